/*
 * Inflates the sign-in page, binds its views with ButterKnife and, in onClick, turns taps into
 * screen changes by view id. Most branches start another activity. The Kakao branch instead
 * forwards the tap to the Kakao SDK's login button, so the SDK runs its own sign-in.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.usermgmt.LoginButton;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;
import com.brilalin.bizplay.collabo.login.LoginActivity;

/**
 * Sign-in page (known from its binder; no screen hosts it): the sign-in button opens the company
 * sign-in, "sign up" the sign-type choice, Kakao taps the Kakao button, Google and Apple open the
 * sign-in screen that handles them.
 */
public class LoginByAllFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before the view is
     * created.
     */
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.progress)
    CustomMaterialProgressBar progress;
    @BindView(R.id.com_kakao_login)
    LoginButton com_kakao_login;
    @BindView(R.id.rl_KakaoLogin)
    RelativeLayout rl_KakaoLogin;
    @BindView(R.id.tv_Join)
    TextView tv_Join;
    @BindView(R.id.startWithApple)
    ConstraintLayout startWithApple;
    @BindView(R.id.tvError)
    TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_by_all_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Dispatches on the tapped view's id; an id that matches no branch does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            startActivity(new Intent(getActivity(), LoginByAll.class));
        } else if (id == R.id.ll_MoveSignUpActivity) {
            startActivity(new Intent(getActivity(), SelectSignTypeActivity.class).putExtra("IS_START_SIGN_UP", true));
        } else if (id == R.id.tv_kakao_login) {
            // performClick runs the bound Kakao LoginButton's own click handling, so the visible
            // text acts as that button.
            com_kakao_login.performClick();
        } else if (id == R.id.startWithGoogle || id == R.id.startWithApple) {
            // Google and Apple share one target, the sign-in screen that handles both.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}

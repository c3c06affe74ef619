/*
 * Inflates the personal sign-up page, binds its views, and routes taps by view id in onClick.
 * Completing sign-up and the Google and Apple buttons all lead to the same sign-in screen. The
 * sign-in link goes to the company sign-in, and the Kakao text goes to the Kakao SDK button.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.usermgmt.LoginButton;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.login.LoginActivity;

/**
 * Personal sign-up page (known from its binder; no screen hosts it): sign-up continues at the
 * sign-in screen that handles Kakao and Google, "sign in" opens the company sign-in, Kakao taps the
 * Kakao button.
 */
public class PrivateSignUpFragment extends BaseFragment {

    /**
     * These fields are bound by ButterKnife.bind in onCreateView and are null until then.
     */
    @BindView(R.id.btn_SignUpComplete)
    Button btn_SignUpComplete;
    @BindView(R.id.com_kakao_login)
    LoginButton com_kakao_login;
    @BindView(R.id.rl_KakaoLogin)
    RelativeLayout rl_KakaoLogin;
    @BindView(R.id.tvError)
    TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.private_sign_up_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * An id that matches no branch falls through all of them and does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_LoginByAll) {
            startActivity(new Intent(getActivity(), LoginByAll.class));
        } else if (id == R.id.tv_kakao_login) {
            // Taps the SDK's login button so that its own Kakao sign-in flow starts.
            com_kakao_login.performClick();
        } else if (id == R.id.btn_SignUpComplete || id == R.id.startWithGoogle || id == R.id.startWithApple) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}

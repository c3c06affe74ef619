/*
 * Shows a pending invitation's project name, inviter name and message, all read from the fragment
 * arguments. onViewClick removes the fragment from its activity. With no arguments the texts stay
 * as inflated, and a missing key shows an empty string.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;

/**
 * A pending invitation as a page (known from its binder; no screen hosts it): project, inviter and
 * message from its arguments (PROJECT_NAME, INVITER_NAME, MESSAGE); OK and cancel close the page.
 */
public class InvitationPendingFragment extends Fragment {

    @BindView(R.id.tv_projectTitle)
    TextView tvProjectName;
    @BindView(R.id.iv_projectUserImg)
    ImageView ivProjectUserImg;
    @BindView(R.id.tv_projectUserName)
    TextView tvProjectUserName;
    @BindView(R.id.tv_projectInfo)
    TextView tvProjectInfo;
    @BindView(R.id.ll_Ok)
    LinearLayout llOk;
    @BindView(R.id.tv_CancelInvitation)
    TextView tvCancelInvitation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invitation_pending_fragment, container, false);
        // Binds to the inflated view, since a fragment has no content view of its own at this
        // point.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            tvProjectName.setText(args.getString("PROJECT_NAME", ""));
            tvProjectUserName.setText(args.getString("INVITER_NAME", ""));
            tvProjectInfo.setText(args.getString("MESSAGE", ""));
        }
        return view;
    }

    public void onViewClick(View view) {
        if (getActivity() != null) {
            // Skipped when detached, because getActivity is null then. commit is asynchronous, so
            // the page goes away after this call returns, not during it.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}

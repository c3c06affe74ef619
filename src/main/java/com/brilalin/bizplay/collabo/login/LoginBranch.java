package com.brilalin.bizplay.collabo.login;

import android.app.Activity;
import android.content.Intent;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Opens the screen a signed-in user lands on, from the branch code and data of the login reply
 * (COLABO2_LOGIN_R003 BRANCH_CODE/BRANCH_DATA): the home screen, which then loads the user's
 * projects. The screen that signed in is closed.
 */
public class LoginBranch {

    private final Activity activity;

    public LoginBranch(Activity activity) {
        this.activity = activity;
    }

    public void route(String branchCode, String branchData) {
        PrintLog.printDebug("LoginBranch", "route >> " + branchCode + " / " + branchData);
        Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

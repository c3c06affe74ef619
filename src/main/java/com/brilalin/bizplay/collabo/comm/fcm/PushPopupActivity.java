package com.brilalin.bizplay.collabo.comm.fcm;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The pop-up a push message shows.
 * Only GAUtils.getScreenName names it (instanceof, for the screen name it reports); the program
 * has no screen of its own here and nothing starts it.
 */
public class PushPopupActivity extends BaseActivity {
}

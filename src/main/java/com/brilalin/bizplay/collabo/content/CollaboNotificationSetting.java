package com.brilalin.bizplay.collabo.content;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The notification settings of one project.
 * Only GAUtils.getScreenName names it (instanceof, for the screen name it reports); the program
 * has no screen of its own here and nothing starts it.
 */
public class CollaboNotificationSetting extends BaseActivity {
}

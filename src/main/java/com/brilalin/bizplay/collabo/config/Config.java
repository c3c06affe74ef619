package com.brilalin.bizplay.collabo.config;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The settings ("more") screen.
 * Only GAUtils.getScreenName names it (instanceof, for the screen name it reports); the program
 * has no screen of its own here and nothing starts it.
 */
public class Config extends BaseActivity {
}

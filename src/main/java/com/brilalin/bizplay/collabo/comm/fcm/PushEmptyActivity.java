package com.brilalin.bizplay.collabo.comm.fcm;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The screen a push's pending intent opens before routing on.
 * Only GAUtils.getScreenName names it (instanceof, for the screen name it reports) and the left-out
 * debug helper TestUtils (as its sample push's tap target); the program has no screen of its own
 * here and nothing in the build starts it.
 */
public class PushEmptyActivity extends BaseActivity {
}

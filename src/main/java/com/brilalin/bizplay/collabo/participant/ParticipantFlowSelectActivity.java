package com.brilalin.bizplay.collabo.participant;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The selection of service users to invite.
 * Only GAUtils.getScreenName names it (instanceof, for the screen name it reports); the program
 * has no screen of its own here and nothing starts it.
 */
public class ParticipantFlowSelectActivity extends BaseActivity {
}

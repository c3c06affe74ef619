package com.brilalin.bizplay.collabo.content.gallery;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The full-size picture view of the project gallery.
 * Only GAUtils.getScreenName names it (instanceof, for the screen name it reports); the program
 * has no screen of its own here and nothing starts it.
 */
public class ProjectPictureView extends BaseActivity {
}

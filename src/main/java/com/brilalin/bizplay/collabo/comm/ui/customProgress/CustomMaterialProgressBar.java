package com.brilalin.bizplay.collabo.comm.ui.customProgress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 화면 로딩 중에 보여주는 진행 표시.
 * Layouts place it by class name (intro, web browser, login and list screens) and the screens only
 * show or hide it, so it adds nothing to the platform's progress bar but the app's own type.
 */
public class CustomMaterialProgressBar extends ProgressBar {

    public CustomMaterialProgressBar(Context context) {
        super(context);
    }

    public CustomMaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

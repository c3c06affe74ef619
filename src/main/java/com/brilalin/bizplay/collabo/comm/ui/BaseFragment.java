package com.brilalin.bizplay.collabo.comm.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /** Colours a fragment's own title bar with the stored theme. */
    public void initHeaderLayout(android.view.View header) {
        if (getActivity() != null) {
            com.brilalin.bizplay.collabo.comm.util.UIUtils.applyHeaderLayout(getActivity(), header);
        }
    }

    /** Shows a title bar button (icon) in the theme's title colour. */
    public void initHeaderButton(android.widget.ImageView button) {
        button.setColorFilter(headerTextColor(button.getContext()));
    }

    /** Shows a title bar text in the theme's title colour. */
    public void initHeaderText(android.widget.TextView text) {
        text.setTextColor(headerTextColor(text.getContext()));
    }

    private int headerTextColor(android.content.Context context) {
        android.widget.TextView probe = new android.widget.TextView(context);
        com.brilalin.bizplay.collabo.comm.util.UIUtils.setToolbarTitle(probe, "",
                com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(context));
        return probe.getCurrentTextColor();
    }
}

package com.brilalin.bizplay.collabo.config;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Language choice of the settings hub: Korean, English, Japanese or Chinese. The choice is stored
 * as the app language (BizPref.Config language code) and the screen that opened the dialog is
 * recreated so it shows the language; tapping the title closes the dialog unchanged.
 */
public class LanguageDialog extends Dialog {

    private final Activity activity;

    @BindView(R.id.tvKorean)
    TextView tvKorean;
    @BindView(R.id.tvEnglish)
    TextView tvEnglish;
    @BindView(R.id.tvJapanese)
    TextView tvJapanese;
    @BindView(R.id.tvChinese)
    TextView tvChinese;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;

    public LanguageDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.language_dialog);
        ButterKnife.bind(this);
    }

    public void onViewClick(View view) {
        String language = null;
        int id = view.getId();
        if (id == R.id.tvKorean) {
            language = "ko";
        } else if (id == R.id.tvEnglish) {
            language = "en";
        } else if (id == R.id.tvJapanese) {
            language = "ja";
        } else if (id == R.id.tvChinese) {
            language = "zh";
        }
        dismiss();
        if (language != null && !language.equals(BizPref.Config.getLanguage(activity))) {
            BizPref.Config.setLanguage(activity, language);
            activity.recreate();
        }
    }
}

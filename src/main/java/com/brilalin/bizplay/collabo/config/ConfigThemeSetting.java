/*
 * Lets the user pick one of six named app themes, each offered as a row with a paired radio
 * button, and saves the choice only after a restart is confirmed. On creation the layout is bound,
 * the toolbar is styled from the saved theme name, and the radio matching that name is checked. A
 * click on a row or radio checks that radio alone, maps it to a theme name and opens a dialog.
 * Confirming saves the name and relaunches from the intro activity; declining or cancelling
 * re-checks the radio of the saved theme. The radios hold only on-screen state, so the saved
 * preference is what resyncs them.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.IntroActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class ConfigThemeSetting extends BaseActivity {

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.llTheme1)
    LinearLayout llTheme1;
    @BindView(R.id.llTheme2)
    LinearLayout llTheme2;
    @BindView(R.id.llTheme3)
    LinearLayout llTheme3;
    @BindView(R.id.llTheme4)
    LinearLayout llTheme4;
    @BindView(R.id.llTheme5)
    LinearLayout llTheme5;
    /**
     * Within this class the radios' checked state is set only through checkThemeButton and
     * refreshThemeButtons, apart from the user's own taps.
     */
    @BindView(R.id.btnTheme1)
    RadioButton btnTheme1;
    @BindView(R.id.btnTheme2)
    RadioButton btnTheme2;
    @BindView(R.id.btnTheme3)
    RadioButton btnTheme3;
    @BindView(R.id.btnTheme4)
    RadioButton btnTheme4;
    @BindView(R.id.btnTheme5)
    RadioButton btnTheme5;
    @BindView(R.id.llTheme6)
    LinearLayout llTheme6;
    @BindView(R.id.btnTheme6)
    RadioButton btnTheme6;

    private void setupViews() {

    }
    /**
     * Must run after ButterKnife.bind, because toolbar, tvToolbarTitle and the radios are null
     * until then. The saved theme name is read once and drives the toolbar styling, the title view
     * and the initially checked radio.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        // getSupportActionBar can return null; the title and up-arrow settings are then skipped,
        // but the theme is still applied below.
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayHomeAsUpEnabled(true);
        }
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);

        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.title_theme_setting, theme);

        refreshThemeButtons(theme);
    }

    /**
     * Checks the radio whose theme string equals theme and unchecks the other five. The
     * literal-first equals is case-sensitive and tolerates null, so a null or unknown name such as
     * "newspaper" leaves all six unchecked.
     */
    private void refreshThemeButtons(String theme) {

        btnTheme1.setChecked("Default".equals(theme));
        btnTheme2.setChecked("Newspaper".equals(theme));
        btnTheme3.setChecked("Broadcast".equals(theme));
        btnTheme4.setChecked("Entertainment".equals(theme));
        btnTheme5.setChecked("Leisure".equals(theme));
        btnTheme6.setChecked("Hyundai".equals(theme));
    }

    /**
     * Nothing is persisted until the positive button is pressed. theme is final so the anonymous
     * callbacks can capture it.
     */
    private void showRestartDialog(final String   theme) {

        new MaterialDialog.Builder(this)
                .content("테마 변경을 위해, 앱을 재시작 합니다")
                .positiveText(R.string.ANOT_A_001)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Save the theme and restart the app from the intro screen
                        BizPref.Config.setThemeName(ConfigThemeSetting.this, theme);
                        startActivity(new Intent(ConfigThemeSetting.this, IntroActivity.class));
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so screens already drawn with the old theme do not stay on the back
                        // stack.
                        ActivityCompat.finishAffinity(ConfigThemeSetting.this);
                    }
                })
                .negativeText(R.string.ANOT_A_002)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Restore the selection of the saved theme
                        refreshThemeButtons(BizPref.Config.getThemeName(ConfigThemeSetting.this));

                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside touch reverts the radios the same way as the negative
                        // button, because checkThemeButton already moved the check before the
                        // dialog opened.
                        refreshThemeButtons(BizPref.Config.getThemeName(ConfigThemeSetting.this));
                    }
                })
                .show();
    }

    /**
     * Clearing all six radios before checking button guarantees exactly one is checked, even when
     * a row rather than its radio was tapped. button must be non-null.
     */
    public void checkThemeButton(RadioButton button){

        btnTheme1.setChecked(false);
        btnTheme2.setChecked(false);
        btnTheme3.setChecked(false);
        btnTheme4.setChecked(false);
        btnTheme5.setChecked(false);
        btnTheme6.setChecked(false);
        button.setChecked(true);

    }

    @OnClick({
            team.flow.gktBizWorks.R.id.btnTheme1,
            R.id.btnTheme2,
            R.id.btnTheme3,
            team.flow.gktBizWorks.R.id.btnTheme4,
            team.flow.gktBizWorks.R.id.btnTheme5,
            team.flow.gktBizWorks.R.id.btnTheme6,
            team.flow.gktBizWorks.R.id.llTheme1,
            team.flow.gktBizWorks.R.id.llTheme2,
            team.flow.gktBizWorks.R.id.llTheme3,
            team.flow.gktBizWorks.R.id.llTheme4,
            team.flow.gktBizWorks.R.id.llTheme5,
            team.flow.gktBizWorks.R.id.llTheme6})
    public void onViewClick(View view) {
        final String theme;

        // Each row and its radio share a case, so tapping either gives the same theme name.
        switch (view.getId()) {
            case R.id.llTheme2:
            case R.id.btnTheme2:
                checkThemeButton(btnTheme2);
                theme      = "Newspaper";
                break;

            case R.id.llTheme3:
            case R.id.btnTheme3:
                checkThemeButton(btnTheme3);
                theme      = "Broadcast";
                break;

            case R.id.llTheme4:
            case R.id.btnTheme4:
                checkThemeButton(btnTheme4);
                theme      = "Entertainment";
                break;

            case R.id.llTheme5:
            case R.id.btnTheme5:
                checkThemeButton(btnTheme5);
                theme      = "Leisure";
                break;

            case R.id.llTheme6:
            case R.id.btnTheme6:
                checkThemeButton(btnTheme6);
                theme      = "Hyundai";
                break;

            // Any id without a case falls through to Default, including btnTheme1, which has no
            // label of its own. For example, tapping btnTheme1 checks btnTheme1 and offers
            // "Default".
            case R.id.llTheme1:
            default:
                checkThemeButton(btnTheme1);
                theme      = "Default";
                break;
        }
        // The dialog opens even when the chosen theme is already saved, so reselecting the current
        // theme still offers a restart.
        showRestartDialog(theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind so the lookups can find the views; setupToolbar
        // then depends on the bound fields.
        setContentView(R.layout.config_theme_setting);
        ButterKnife.bind(this);

        setupViews();
        setupToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

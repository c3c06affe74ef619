/*
 * Shows the display-settings screen. After the layout is inflated and bound, it styles the toolbar
 * from the stored theme key, fills the theme and text-size labels, and highlights the magazine or
 * list button according to the stored view type. The theme, home and text-size rows open their own
 * screens, and onResume re-reads the theme and text size when this screen returns. The two
 * view-type buttons change their highlight and write the choice to BizPref at once.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class ConfigDisplaySetting extends BaseActivity {
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.tvTheme)
    TextView tvTheme;
    @BindView(R.id.ll_EmployeeMenu)
    LinearLayout ll_EmployeeMenu;
    @BindView(R.id.fl_Magazine)
    FrameLayout fl_Magazine;
    @BindView(R.id.iv_MagazineView)
    ImageView iv_MagazineView;
    @BindView(R.id.fl_List)
    FrameLayout fl_List;
    @BindView(R.id.iv_ListView)
    ImageView iv_ListView;
    @BindView(R.id.tv_TextSize)
    TextView tv_TextSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_display_setting);
        // Binding has to follow setContentView because the annotated fields are looked up in the
        // inflated layout, and setUpViews uses those fields straight away.
        ButterKnife.bind(this);
        prepareState();
        setUpViews();
    }

    /**
     * Maps the stored theme key to its label in two steps: key to a number from 1 to 6, then
     * number to label. A key missing from the first switch leaves num at -1, so it gets the same
     * label as "Default". For example, "Broadcast" gives 3 and then the third label.
     */
    private String getThemeName() {
        String name;
        String themeName;
        themeName = BizPref.Config.getThemeName(this);
        int num = -1;
        switch (themeName) {
            case "Default":
                num = 1;
                break;
            case "Newspaper":
                num = 2;
                break;
            case "Broadcast":
                num = 3;
                break;
            case "Entertainment":
                num = 4;
                break;
            case "Leisure":
                num = 5;
                break;
            case "Hyundai":
                num = 6;
                break;
        }

        switch (num) {
            case 1:
                name = "테마1";
                break;
            case 2:
                name = "테마2";
                break;
            case 3:
                name = "테마3";
                break;
            case 4:
                name = "테마4";
                break;
            case 5:
                name = "테마5";
                break;
            case 6:
                name = "테마블루";
                break;
            default:
                name = "테마1";
        }
        return name;
    }

    private void setUpViews() {


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.SETTING_A_099);

        // applyToolbarTheme receives the raw stored key, not the label built by getThemeName.
        String themeName = BizPref.Config.getThemeName(this);

        UIUtils.applyToolbarTheme(this, toolbar, themeName);

        ll_EmployeeMenu.setVisibility(View.VISIBLE);

        tvTheme.setText(getThemeName());

        tv_TextSize.setText(BizPref.Config.getTextSizeName(this));

        String viewType = BizPref.Config.getViewType(this);

        // Only the exact value "0" selects the list layout; any other stored value, including "1",
        // highlights the magazine button.
        boolean forListView = false;
        if (viewType.equals("0")) {
            forListView = true;
        }

        updateViewTypeButtons(forListView);

    }

    /**
     * Uses the same encoding that setUpViews reads back: list is stored as "0" and magazine as
     * "1".
     */
    public void saveViewType(boolean forListView) {

        String viewType = "0";
        if (forListView) {
            viewType = "0";
        } else {
            viewType = "1";
        }

        BizPref.Config.setViewType(this, viewType);

    }

    /**
     * Sets both buttons together so that only one shows the blue frame and the on icon. When
     * forListView is true, the list frame is blue and the magazine frame gray; when it is false,
     * the reverse.
     */
    public void updateViewTypeButtons(boolean forListView) {

        fl_Magazine.setBackgroundResource(forListView ? R.drawable.magazine_outline_gray_frame : R.drawable.magazine_outline_blue_frame);
        iv_MagazineView.setBackgroundResource(forListView ? R.drawable.magazine_type_off : R.drawable.magazine_type_on);

        fl_List.setBackgroundResource(forListView ? R.drawable.magazine_outline_blue_frame : R.drawable.magazine_outline_gray_frame);
        iv_ListView.setBackgroundResource(forListView ? R.drawable.list_type_on : R.drawable.list_type_off);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the labels from stored values that may have changed while this screen was
        // hidden, for example on screens opened from onViewClick.
        if (tvTheme != null)
            tvTheme.setText(getThemeName());

        if (tv_TextSize != null) {
            tv_TextSize.setText(BizPref.Config.getTextSizeName(this));
        }
    }

    private void prepareState() {
    }


    /**
     * Dispatches all five rows by view id. The view-type cases update the highlight themselves,
     * because nothing re-reads the view type from BizPref afterwards.
     */
    @OnClick({R.id.rl_MagazineView, R.id.rl_ListView, R.id.llHome, R.id.llTextSize, R.id.llTheme})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llHome:
                startActivity(new Intent(this, ConfigHomeSetting.class));
                break;
            case R.id.llTextSize:
                startActivity(new Intent(this, TextSizeSetting.class));
                break;
            case R.id.llTheme:
                startActivity(new Intent(this, ConfigThemeSetting.class));
                break;
            case R.id.rl_MagazineView:
                updateViewTypeButtons(false);
                saveViewType(false);
                break;
            case R.id.rl_ListView:
                updateViewTypeButtons(true);
                saveViewType(true);
                break;
        }
    }
}

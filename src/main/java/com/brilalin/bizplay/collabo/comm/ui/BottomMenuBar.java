package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.contact.ContactListActivity;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.mail.MailActivity;
import com.brilalin.bizplay.collabo.notification.NotificationActivity;
import com.brilalin.bizplay.collabo.otto.HomeProvider;
import com.brilalin.bizplay.collabo.otto.event.HomeEvent;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menu of the main screens: the user's home tabs in the order FLOW_HOME_R001 answers
 * (the order the home settings edit), then the settings entry. The last answer is kept in
 * BizPref (Config.getHomeTabs), so a screen shows the bar without a request; the order is read
 * again when the home settings post a HomeEvent and on refreshMenu(). The entry of the screen it
 * sits on is shown selected (updateMenu); the projects entry carries the new-post mark
 * (showBadge/hideBadge) and the unread count stored from the last COLABO2_BUY_R001 reply
 * (refreshBadge); the mail entry carries the mail screen's unread count (setMailBadgeCount).
 */
public class BottomMenuBar extends LinearLayout {

    private static final String PROJECT = "PROJECT";

    private final List<TextView> items = new ArrayList<>();
    private final List<Class<?>> targets = new ArrayList<>();
    private TextView newBadge;
    private TextView countBadge;
    private TextView mailBadge;
    private boolean registered;

    public BottomMenuBar(Context context) {
        this(context, null);
    }

    public BottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        newBadge = badge(context, "N", Gravity.TOP | Gravity.START);
        countBadge = badge(context, "", Gravity.TOP | Gravity.END);
        mailBadge = badge(context, "", Gravity.TOP | Gravity.END);
        buildTabs(BizPref.Config.getHomeTabs(context));
    }

    /** The screen a home tab opens, by its SCRN_CD; null for a code the app has no screen for. */
    private static Class<?> screenOf(String code) {
        switch (code) {
            case PROJECT: return MaterialSlideMenuActivity.class;
            case "CHAT": return ChattingListActivity.class;
            case "MAIL": return MailActivity.class;
            case "TASK": return TaskActivity.class;
            case "NOTIFICATION": return NotificationActivity.class;
            case "CONTACT": return ContactListActivity.class;
            case "FILE": return ProjectFileList.class;
            default: return null;
        }
    }

    /** One cell per stored tab [{SCRN_CD, SCRN_NM, OTPT_SQNC}] in their order, then settings. */
    private void buildTabs(String tabs) {
        removeAllViews();
        items.clear();
        targets.clear();
        detach(newBadge);
        detach(countBadge);
        detach(mailBadge);
        try {
            JSONArray list = TextUtils.isEmpty(tabs) ? new JSONArray() : new JSONArray(tabs);
            for (int i = 0; i < list.length(); i++) {
                JSONObject tab = list.getJSONObject(i);
                Class<?> target = screenOf(tab.optString("SCRN_CD"));
                if (target != null) {
                    FrameLayout cell = addTab(tab.optString("SCRN_NM"), target);
                    if (PROJECT.equals(tab.optString("SCRN_CD"))) {
                        cell.addView(newBadge);
                        cell.addView(countBadge);
                    }
                    if (target == MailActivity.class) {
                        cell.addView(mailBadge);
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        addTab(getContext().getString(R.string.menu_settings), ConfigSetting.class);
        updateMenu();
    }

    private FrameLayout addTab(String label, Class<?> target) {
        Context context = getContext();
        FrameLayout cell = new FrameLayout(context);
        TextView item = new TextView(context);
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 24, 0, 24);
        item.setOnClickListener(v -> open(target));
        cell.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        items.add(item);
        targets.add(target);
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    private static void detach(View view) {
        if (view.getParent() != null) {
            ((FrameLayout) view.getParent()).removeView(view);
        }
    }

    private static TextView badge(Context context, String text, int gravity) {
        TextView badge = new TextView(context);
        badge.setText(text);
        badge.setTextSize(10);
        badge.setVisibility(GONE);
        badge.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return badge;
    }

    private void open(Class<?> target) {
        Context context = getContext();
        if (target.isInstance(context)) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (target == ProjectFileList.class) {
            // All files, as the home menu opens the list.
            intent.putExtra("ISSHOW", "Y");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!registered) {
            HomeProvider.getInstance().register(this);
            registered = true;
        }
        if (TextUtils.isEmpty(BizPref.Config.getHomeTabs(getContext()))) {
            requestHomeTabs();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered) {
            HomeProvider.getInstance().unregister(this);
            registered = false;
        }
        super.onDetachedFromWindow();
    }

    /** The home settings saved a new order of the tabs. */
    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        post(this::requestHomeTabs);
    }

    /** FLOW_HOME_R001: the user's tabs in their order; kept in BizPref and shown. */
    private void requestHomeTabs() {
        Context context = getContext();
        if (TextUtils.isEmpty(BizPref.Config.getUserId(context))) {
            return;
        }
        try {
            TX_FLOW_HOME_R001_REQ req = new TX_FLOW_HOME_R001_REQ(context, "FLOW_HOME_R001");
            req.setUserId(BizPref.Config.getUserId(context));
            req.setRegisterDateTime(BizPref.Config.getRgsnDttm(context));
            ComTran tran = new ComTran(context, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    try {
                        TX_FLOW_HOME_R001_REC records = new TX_FLOW_HOME_R001_RES(context, data, trCode).getRecord();
                        JSONArray tabs = new JSONArray();
                        while (!records.isEnd()) {
                            tabs.put(new JSONObject().put("SCRN_CD", records.getScreenCode())
                                    .put("SCRN_NM", records.getScreenName())
                                    .put("OTPT_SQNC", records.getOutputSequence()));
                            records.moveNext();
                        }
                        BizPref.Config.setHomeTabs(context, tabs.toString());
                        buildTabs(tabs.toString());
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            tran.setShowErrorMessage(false);
            tran.sendRequest("FLOW_HOME_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** New posts arrived on the home list. */
    public void showBadge() {
        newBadge.setVisibility(VISIBLE);
    }

    public void hideBadge() {
        newBadge.setVisibility(GONE);
    }

    /** The unread count stored from the last COLABO2_BUY_R001 reply. */
    public void refreshBadge() {
        String count = BizPref.Config.getBadgeCount(getContext());
        boolean show = !TextUtils.isEmpty(count) && !"0".equals(count) && "Y".equals(BizPref.Config.getBadgeDisplayYn(getContext()));
        countBadge.setText(count);
        countBadge.setVisibility(show ? VISIBLE : GONE);
    }

    /** The mail screen's unread count on the mail entry (BaseActivity.BottomMenuHelper). */
    public void setMailBadgeCount(int count) {
        mailBadge.setText(String.valueOf(count));
        mailBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Marks the entry of the screen the bar sits on. */
    public void updateMenu() {
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            boolean current = context instanceof Activity && targets.get(i).isInstance(context);
            items.get(i).setSelected(current);
            items.get(i).setTextColor(ContextCompat.getColor(context, current ? R.color.menu_selected : R.color.menu_normal));
        }
        refreshBadge();
    }

    /** Re-applies the menu after settings or the plan changed: the tab order is read again. */
    public void refreshMenu() {
        updateMenu();
        requestHomeTabs();
    }

    /** The menu and its badges again (after a screen returned or data changed). */
    public void refresh() {
        updateMenu();
    }

    /** Same as updateMenu(): the current entry and the badges. */
    public void updateMenuState() {
        updateMenu();
    }

    public void updateNotificationBadge() {
        refreshBadge();
    }
}

package com.brilalin.bizplay.collabo.comm.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: holds the application object, the shared app state and the device
 * info, and asks for runtime permissions.
 */
public class BaseActivity extends AppCompatActivity {

    /** Permission kind of {@link #checkPermission(int, int)}: external storage. */
    public static final int PERMISSION_STORAGE = 2;

    private static boolean wentToBackground = false;

    protected Collabo collabo;
    protected AppState appState = AppState.INSTANCE;
    private final DeviceInfo deviceInfo = new DeviceInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collabo = (Collabo) getApplication();
    }

    public Collabo getCollabo() {
        return collabo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** Runs at the end of a screen's onCreate, once its views are bound. */
    protected void afterCreate() {
        wentToBackground = false;
    }

    public static void setWentToBackground(boolean went) {
        wentToBackground = went;
    }

    /**
     * Returns requestCode when the permission of the given kind is already held; otherwise asks
     * for it (the answer arrives in onRequestPermissionsResult with requestCode) and returns -1.
     */
    public int checkPermission(int type, int requestCode) {
        String[] permissions = permissionsOf(type);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return -1;
            }
        }
        return requestCode;
    }

    /** Asks for one permission; the rationale is shown when the user refused it before. */
    public void requestPermission(String permission, String rationale, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            UIUtils.CollaboToast.makeText(this, rationale, android.widget.Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    private String[] permissionsOf(int type) {
        if (type == PERMISSION_STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    /** State shared by all screens of the process. */
    public static class AppState {
        static final AppState INSTANCE = new AppState();

        private int status = 0;
        private String invtKey = "";
        private boolean refreshNeeded = false;

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInvtKey() {
            return invtKey;
        }

        public void setInvtKey(String invtKey) {
            this.invtKey = invtKey;
        }

        public void setRefreshNeeded(boolean refreshNeeded) {
            this.refreshNeeded = refreshNeeded;
        }
    }

    /** Device details that go out with every request (the user agent's device id segment). */
    public class DeviceInfo {
        /** Adds the device id, once stored, to the user agent. */
        public void reload() {
            collabo.appendDeviceId();
        }
    }

    // ---------------------------------------------------------------- theme of self-made title bars

    /** Colours the toolbar for the stored theme. */
    public void applyToolbarTheme(androidx.appcompat.widget.Toolbar toolbar) {
        UIUtils.applyToolbarTheme(this, toolbar, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this));
    }

    /** Text on the themed bar in the theme's text colour. */
    public void applyTextTheme(android.widget.TextView textView) {
        textView.setTextColor(UIUtils.themeTextColor(this, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this)));
    }

    public void setThemeTitleText(android.widget.TextView textView) {
        applyTextTheme(textView);
    }

    public void setThemeBackIconView(android.widget.ImageView imageView) {
        imageView.setColorFilter(UIUtils.themeTextColor(this, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this)));
    }

    /** An icon of a title bar: iconRes (light) on the coloured theme bars, darkIconRes on the default light bar. */
    public void setThemeIconView(android.widget.ImageView imageView, int iconRes, int darkIconRes) {
        String theme = BizPref.Config.getThemeName(this);
        imageView.setImageResource(TextUtils.isEmpty(theme) || "Default".equals(theme) ? darkIconRes : iconRes);
    }

    public void setThemeFloatingButton(android.app.Activity activity, com.github.clans.fab.FloatingActionButton button) {
        int color = UIUtils.themeBarColor(activity, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(activity));
        button.setColorNormal(color);
        button.setColorPressed(color);
    }

    // ---------------------------------------------------------------- listeners of list screens

    /** A task opened from a list was edited (isDelete: removed). */
    public interface TaskListUpdateListener {
        void onTaskListUpdate(boolean isDelete);
    }

    protected BadgeCountChangedListener badgeCountChangedListener;
    protected TaskListUpdateListener taskListUpdateListener;

    /** Permissions the call-overlay banner needs before it asks for the overlay grant. */
    protected String[] readPhoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};

    /** Asks for several permissions at once; the answer arrives in onRequestPermissionsResult. */
    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /** Told when the badge counts of the menus change (mail, alarm, notification, chat, task, group). */
    public interface BadgeCountChangedListener {
        /** The counts of the menus changed. */
        default void badgeCountChanged(String mailBadgeCount, String alarmBadgeCount, String notificationBadgeCount,
                boolean chatBadgeCount, boolean taskBadgeCount, String groupBadgeCount) {
        }

        /** A notification was read or arrived (isPush) while the screen className was open. */
        default void onBadgeCountChanged(String type, String collaboSrno, String chatSrno, boolean isRead,
                boolean isPush, String className) {
        }
    }

    public void setBadgeCountChangedListener(BadgeCountChangedListener listener) {
        badgeCountChangedListener = listener;
    }

    public void setTaskListUpdateListener(TaskListUpdateListener listener) {
        taskListUpdateListener = listener;
    }

    public void setThemeEditText(android.widget.EditText editText) {
        UIUtils.setEditTextTint(editText, UIUtils.themeBarColor(this, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this)));
    }

    // ---------------------------------------------------------------- progress of a screen's requests

    private android.app.Dialog progressDialog;

    /** A modal spinner over the screen until hideProgress. */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new android.app.Dialog(this);
            progressDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar(this));
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    // ---- screen events ----
    // A screen that changes a project, post, comment or count calls the matching notify*; every
    // screen that registered a listener of that kind (the home screen in onCreate) gets it. The
    // listeners are held weakly, so a finished screen drops out.

    public interface OnBadgeUpdateListener {
        void onBadgeUpdate(String tag, String notificationIndex, String count, boolean notification,
                           boolean isActivate, String topActivityName);
    }

    public interface OnDetailViewUpdateListener {
        void onDetailViewUpdate(String type, CollaboDetailViewItem data);
    }

    public interface OnDetailViewActionListener {
        void onDetailViewAction(String type, CollaboDetailViewItem data, String srno);
    }

    public interface OnCommentEventListener {
        void onCommentEvent(String type, PostViewItem data, String srno, String coSrno, boolean isUpdate);
    }

    public interface OnRemarkEventListener {
        void onRemarkEvent(String type, PostViewReplyItem data, String srno, String coSrno, String goSrno);
    }

    public interface OnRefreshListener {
        void onRefresh(int requestCode);
    }

    public interface OnCountUpdateListener {
        void onCountUpdate(String coSrno, int requestCount, int sendienceCount);
    }

    private static final List<WeakReference<Object>> eventListeners = new ArrayList<>();

    private static synchronized void addEventListener(Object listener) {
        eventListeners.add(new WeakReference<>(listener));
    }

    private static synchronized <T> List<T> eventListenersOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Iterator<WeakReference<Object>> it = eventListeners.iterator(); it.hasNext(); ) {
            Object listener = it.next().get();
            if (listener == null) {
                it.remove();
            } else if (type.isInstance(listener)) {
                found.add(type.cast(listener));
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- change notices between screens

    /** The unread counts of the bottom menu changed. */
    public interface BottomMenuBadgeCountChangedListener {
        void onBottomMenuBadgeCountChanged();
    }

    public void setOnBadgeUpdateListener(OnBadgeUpdateListener listener) {
        addEventListener(listener);
    }

    public void setOnDetailViewUpdateListener(OnDetailViewUpdateListener listener) {
        addEventListener(listener);
    }

    public void setOnDetailViewActionListener(OnDetailViewActionListener listener) {
        addEventListener(listener);
    }

    public void setOnCommentEventListener(OnCommentEventListener listener) {
        addEventListener(listener);
    }

    public void setOnRemarkEventListener(OnRemarkEventListener listener) {
        addEventListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        addEventListener(listener);
    }

    public void setOnCountUpdateListener(OnCountUpdateListener listener) {
        addEventListener(listener);
    }

    public static void notifyBadgeUpdate(String tag, String notificationIndex, String count, boolean notification,
                                         boolean isActivate, String topActivityName) {
        for (OnBadgeUpdateListener listener : eventListenersOf(OnBadgeUpdateListener.class)) {
            listener.onBadgeUpdate(tag, notificationIndex, count, notification, isActivate, topActivityName);
        }
    }

    public static void notifyDetailViewUpdate(String type, CollaboDetailViewItem data) {
        for (OnDetailViewUpdateListener listener : eventListenersOf(OnDetailViewUpdateListener.class)) {
            listener.onDetailViewUpdate(type, data);
        }
    }

    public static void notifyDetailViewAction(String type, CollaboDetailViewItem data, String srno) {
        for (OnDetailViewActionListener listener : eventListenersOf(OnDetailViewActionListener.class)) {
            listener.onDetailViewAction(type, data, srno);
        }
    }

    public static void notifyCommentEvent(String type, PostViewItem data, String srno, String coSrno, boolean isUpdate) {
        for (OnCommentEventListener listener : eventListenersOf(OnCommentEventListener.class)) {
            listener.onCommentEvent(type, data, srno, coSrno, isUpdate);
        }
    }

    public static void notifyRemarkEvent(String type, PostViewReplyItem data, String srno, String coSrno, String goSrno) {
        for (OnRemarkEventListener listener : eventListenersOf(OnRemarkEventListener.class)) {
            listener.onRemarkEvent(type, data, srno, coSrno, goSrno);
        }
    }

    public static void notifyRefresh(int requestCode) {
        for (OnRefreshListener listener : eventListenersOf(OnRefreshListener.class)) {
            listener.onRefresh(requestCode);
        }
    }

    public static void notifyCountUpdate(String coSrno, int requestCount, int sendienceCount) {
        for (OnCountUpdateListener listener : eventListenersOf(OnCountUpdateListener.class)) {
            listener.onCountUpdate(coSrno, requestCount, sendienceCount);
        }
    }

    /** The menu may depend on the plan and settings: rebuilds the options menu. */
    public void updateMenuItems() {
        invalidateOptionsMenu();
    }
    // ------------------------------------------------------------ data-change listeners
    // Screens register for changes made on other screens (a post, a reply, a project, a list);
    // a registration lasts until the screen is destroyed. notify... and update... tell every
    // registered screen, on the main thread, with the message id (trCode) of the change.

    public interface PostDataChangedListener {
        void onPostDataChanged(String trCode, com.brilalin.bizplay.collabo.adapter.item.PostViewItem item, String colaboSrno, String commtSrno, boolean isLastPost);
    }

    public interface PostReplyDataChangedListener {
        void onPostReplyDataChanged(String trCode, com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem item, String colaboSrno, String commtSrno, String remarkSrno);
    }

    public interface CollaboDataChangedListener {
        void onCollaboDataChanged(String trCode, com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem item, String colaboSrno);
    }

    public interface FlowProjectDataChangedListener {
        void onFlowProjectDataChanged(String trCode, com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem item);
    }

    public interface RequestListUpdateListener {
        void onRequestListUpdate(int requestCode);
    }

    public interface RequestListBackgroundColorOrAlarmCountChangeListener {
        void onBackgroundColorOrAlarmCountChanged(String colaboSrno, int backgroundColor, int alarmCount);
    }

    private static final java.util.Map<Object, BaseActivity> LISTENER_OWNERS = new java.util.LinkedHashMap<>();

    private void register(Object listener) {
        LISTENER_OWNERS.put(listener, this);
    }

    /** The listeners of a type, less those of the sending screen when it has notifyOwnChanges off. */
    private static <T> java.util.List<T> listenersOf(Class<T> type, android.content.Context sender) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Object listener : new java.util.ArrayList<>(LISTENER_OWNERS.keySet())) {
            BaseActivity owner = LISTENER_OWNERS.get(listener);
            if (owner == sender && owner != null && !owner.notifyOwnChanges) {
                continue;
            }
            if (type.isInstance(listener)) {
                found.add(type.cast(listener));
            }
        }
        return found;
    }

    @Override
    protected void onDestroy() {
        LISTENER_OWNERS.values().removeIf(owner -> owner == this);
        super.onDestroy();
    }

    public void setPostDataChangedListener(PostDataChangedListener listener) {
        register(listener);
    }

    public void setPostReplyDataChangedListener(PostReplyDataChangedListener listener) {
        register(listener);
    }

    public void setCollaboDataChangedListener(CollaboDataChangedListener listener) {
        register(listener);
    }

    public void setFlowProjectDataChangedListener(FlowProjectDataChangedListener listener) {
        register(listener);
    }

    public void setRequestListUpdateListener(RequestListUpdateListener listener) {
        register(listener);
    }

    public void setRequestListBackgroundColorOrAlarmCountChangeListener(RequestListBackgroundColorOrAlarmCountChangeListener listener) {
        register(listener);
    }

    /** A post changed (written, edited, deleted: trCode tells which); listeners reload it themselves. */
    public static void notifyPostDataChanged(android.content.Context context, String trCode, String colaboSrno, String commtSrno) {
        notifyPostDataChanged(context, trCode, null, colaboSrno, commtSrno);
    }

    /** A post changed and the listeners get it as it now is. */
    public static void notifyPostDataChanged(android.content.Context context, String trCode, PostViewItem item, String colaboSrno, String commtSrno) {
        for (PostDataChangedListener listener : listenersOf(PostDataChangedListener.class, context)) {
            listener.onPostDataChanged(trCode, item, colaboSrno, commtSrno, false);
        }
    }

    public static void notifyPostReplyDataChanged(android.content.Context context, com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem item,
                                                  String trCode, String colaboSrno, String commtSrno, String remarkSrno) {
        for (PostReplyDataChangedListener listener : listenersOf(PostReplyDataChangedListener.class, context)) {
            listener.onPostReplyDataChanged(trCode, item, colaboSrno, commtSrno, remarkSrno);
        }
    }

    /**
     * A project changed (trCode tells how): the listeners are told at once, then handed its new
     * state (COLABO2_R103, through updateCollaboData) once the server answers; a project that can no
     * longer be read (deleted, left) gets no second notice.
     */
    public static void notifyCollaboDataChanged(android.content.Context context, String trCode, String colaboSrno) {
        for (CollaboDataChangedListener listener : listenersOf(CollaboDataChangedListener.class, context)) {
            listener.onCollaboDataChanged(trCode, null, colaboSrno);
        }
        try {
            com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ req =
                    new com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ(context, "COLABO2_R103");
            req.setUserId(BizPref.Config.getUserId(context));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(context));
            req.setCollaboSrno(colaboSrno);
            com.brilalin.bizplay.collabo.tran.ComTran comTran = new com.brilalin.bizplay.collabo.tran.ComTran(context,
                    new com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String code, Object data) {
                    updateCollaboData(context, colaboSrno, CollaboDetailViewItem.from(
                            new com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES(context, data, code)));
                }
            });
            comTran.setShowErrorMessage(false);
            comTran.sendRequest("COLABO2_R103", req.getSendMessage(), false);
        } catch (Exception e) {
            com.brilalin.sws.comm.debug.PrintLog.printException(BaseActivity.class.getCanonicalName(), e);
        }
    }

    /** The folders a project is filed in changed (COLABO2_C103): the lists reload. */
    public static void updateCollaboCategory(android.content.Context context, String trCode, String colaboSrno) {
        notifyCollaboDataChanged(context, trCode, colaboSrno);
        for (RequestListUpdateListener listener : listenersOf(RequestListUpdateListener.class, context)) {
            listener.onRequestListUpdate(1);
        }
    }

    public static void updateAlarmCount(android.content.Context context, String colaboSrno, int backgroundColor, int alarmCount) {
        for (RequestListBackgroundColorOrAlarmCountChangeListener listener : listenersOf(RequestListBackgroundColorOrAlarmCountChangeListener.class, context)) {
            listener.onBackgroundColorOrAlarmCountChanged(colaboSrno, backgroundColor, alarmCount);
        }
    }

    /** Toolbar in the user's theme colours. */
    public void applyToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        UIUtils.applyToolbarTheme(this, toolbar, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this));
    }
    /** Whether list screens hold back reloads for changes made elsewhere (e.g. while one is edited). */
    public static class ListUpdateState {
        static final ListUpdateState INSTANCE = new ListUpdateState();

        private boolean suspended = false;

        public boolean isSuspended() {
            return suspended;
        }

        public void setSuspended(boolean suspended) {
            this.suspended = suspended;
        }
    }

    protected final ListUpdateState listUpdateState = ListUpdateState.INSTANCE;
    /** A notice with one OK button. */
    public void showAlert(String message) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A screen's own title bar (not a Toolbar) in the user's theme colour. */
    public void setThemeTitleBar(android.view.View titleBar, android.widget.TextView title) {
        String theme = com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this);
        titleBar.setBackgroundColor(com.brilalin.bizplay.collabo.comm.util.CommonUtil.getThemeColor(this, theme));
        setThemeTitleText(title);
    }

    /** A title-bar button: its icon for a dark (themed) bar, or for the default light one. */
    public void setThemeButton(android.widget.Button button, int iconOnTheme, int iconOnDefault) {
        boolean themed = !"DEFAULT".equals(com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getHeaderColor(this));
        button.setCompoundDrawablesWithIntrinsicBounds(themed ? iconOnTheme : iconOnDefault, 0, 0, 0);
    }

    /**
     * Whether this screen is told of the changes it makes itself (notify... calls from this
     * screen); the gathered-post lists turn it off and patch their rows on their own.
     */
    public void setNotifyEnabled(boolean enabled) {
        notifyOwnChanges = enabled;
    }

    private boolean notifyOwnChanges = true;
    /** Colours a screen's own title bar (a layout in place of a Toolbar) with the theme. */
    public void setupTitleBar(android.widget.RelativeLayout titleBar, android.widget.TextView title) {
        UIUtils.applyHeaderLayout(this, titleBar);
    }

    /** A message dialog with one OK button; the listener (may be null) hears the button. */
    public void showAlert(android.app.Activity activity, String title, String message,
            android.content.DialogInterface.OnClickListener listener, boolean cancelable) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /** The notification the screen works on: its type, project and chat, and the selected bottom menu. */
    public static class NotificationInfo {
        private String notificationType = "";
        private String colaboSrno = "";
        private String chatSrno = "";
        private int selectedMenu = 0;

        public void setNotificationType(String notificationType) {
            this.notificationType = notificationType;
        }

        public String getNotificationType() {
            return notificationType;
        }

        public String getColaboSrno() {
            return colaboSrno;
        }

        public void setColaboSrno(String colaboSrno) {
            this.colaboSrno = colaboSrno;
        }

        public String getChatSrno() {
            return chatSrno;
        }

        public void setChatSrno(String chatSrno) {
            this.chatSrno = chatSrno;
        }

        public int getSelectedMenu() {
            return selectedMenu;
        }

        public void setSelectedMenu(int selectedMenu) {
            this.selectedMenu = selectedMenu;
        }
    }

    /** Told when notifications were marked read or unread. */
    public interface NotificationReadUpdateListener {
        void onNotificationReadUpdated(String type, String collaboSrno, java.util.ArrayList<String> chatList, boolean isRead);
    }

    protected NotificationInfo notificationInfo = new NotificationInfo();
    private NotificationReadUpdateListener notificationReadUpdateListener;
    private boolean notificationBroadcastEnabled = false;

    public void setNotificationReadUpdateListener(NotificationReadUpdateListener listener) {
        notificationReadUpdateListener = listener;
    }

    /** Whether the screen follows incoming push notifications (badge updates). */
    public void setNotificationBroadcastEnabled(boolean enabled) {
        notificationBroadcastEnabled = enabled;
    }

    public boolean isNotificationBroadcastEnabled() {
        return notificationBroadcastEnabled;
    }

    /**
     * Marks notifications read or unread on the server (COLABO2_ALAM_U101): all of them for type
     * "0", else those of the project (and chat). Once stored, the read listener and the badge
     * listener are told.
     */
    public void updateNotificationRead(android.app.Activity activity, String colaboSrno, String chatSrno,
            String type, boolean isRead, String className) {
        try {
            com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U101_REQ req =
                    new com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U101_REQ(activity, "COLABO2_ALAM_U101");
            req.setUserId(com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getUserId(activity));
            req.setCompanyCode(com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getCompanyCode(activity));
            req.setNotificationType(type);
            req.setCollaboSrno(colaboSrno);
            req.setChatSrno(chatSrno);
            req.setReadYn(isRead ? "Y" : "N");
            new com.brilalin.bizplay.collabo.tran.ComTran(activity, new com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    java.util.ArrayList<String> chatList = new java.util.ArrayList<>();
                    if (chatSrno != null && !chatSrno.isEmpty()) {
                        chatList.add(chatSrno);
                    }
                    if (notificationReadUpdateListener != null) {
                        notificationReadUpdateListener.onNotificationReadUpdated(type, colaboSrno, chatList, isRead);
                    }
                    if (badgeCountChangedListener != null) {
                        badgeCountChangedListener.onBadgeCountChanged(type, colaboSrno, chatSrno, isRead, false, className);
                    }
                }
            }).sendRequest("COLABO2_ALAM_U101", req.getSendMessage(), false);
        } catch (Exception e) {
            com.brilalin.sws.comm.debug.PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** Shows a text of the title bar in the theme's title colour. */
    public void setThemeTextView(android.widget.TextView textView) {
        applyTextTheme(textView);
    }

    /** Back to the main screen (the project list), on the given project, position and menu. */
    public void moveToMain(android.app.Activity activity, String colaboSrno, int position, int menu) {
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(activity, "com.brilalin.bizplay.collabo.MaterialSlideMenuActivity");
        intent.putExtra("COLABO_SRNO", colaboSrno);
        intent.putExtra("POSITION", position);
        intent.putExtra("MENU", menu);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        notificationInfo.setSelectedMenu(menu);
    }

    /** Hears the answer to a permission request made for a fragment of the screen. */
    public interface RequestPermissionResult {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private RequestPermissionResult requestPermissionResult;

    public void setOnRequestPermissionResult(RequestPermissionResult listener) {
        requestPermissionResult = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermissionResult != null) {
            requestPermissionResult.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Colours a screen's Toolbar with the stored theme. */
    public void applyToolbarStyle(androidx.appcompat.widget.Toolbar toolbar) {
        UIUtils.applyToolbarTheme(this, toolbar, com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this));
    }
    public void setBottomMenuBadgeCountChangedListener(BottomMenuBadgeCountChangedListener listener) {
        register(listener);
    }

    /** Hands the screens a project's new state (COLABO2_R103). */
    public static void updateCollaboData(Context context, String collaboSrno, CollaboDetailViewItem item) {
        for (CollaboDataChangedListener listener : listenersOf(CollaboDataChangedListener.class, context)) {
            listener.onCollaboDataChanged("COLABO2_R103", item, collaboSrno);
        }
    }

    /** Tells the lists a project's colour index or unread alarm count (-1 = unchanged). */
    public static void notifyProjectChanged(Context context, String collaboSrno, int colorIndex, int alarmCount) {
        if (alarmCount >= 0) {
            AlarmHelper.unreadCounts.put(collaboSrno, alarmCount);
        }
        for (RequestListBackgroundColorOrAlarmCountChangeListener listener
                : listenersOf(RequestListBackgroundColorOrAlarmCountChangeListener.class, context)) {
            listener.onBackgroundColorOrAlarmCountChanged(collaboSrno, colorIndex, alarmCount);
        }
        for (BottomMenuBadgeCountChangedListener listener : listenersOf(BottomMenuBadgeCountChangedListener.class, context)) {
            listener.onBottomMenuBadgeCountChanged();
        }
    }

    /**
     * Tells the screens that alarms of a project were read: the given post's (postSrno, with the
     * read reply serials), or all of them (all = true).
     */
    public static void notifyAlarmChanged(Context context, String collaboSrno, String postSrno, ArrayList<String> replySrnos, boolean all) {
        if (all) {
            AlarmHelper.unreadCounts.put(collaboSrno, 0);
        }
        for (BottomMenuBadgeCountChangedListener listener : listenersOf(BottomMenuBadgeCountChangedListener.class, context)) {
            listener.onBottomMenuBadgeCountChanged();
        }
    }

    /** Marks the shared lists for a reload when the user comes back to them. */
    public void updateCommonData(Activity activity) {
        appState.setRefreshNeeded(true);
    }

    /** The screen lock (passcode) state: change notices wait while the lock screen is up. */
    protected final LockHelper lockHelper = LockHelper.INSTANCE;

    public static class LockHelper {
        static final LockHelper INSTANCE = new LockHelper();

        private boolean locked = false;

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }

    private final AlarmHelper alarmHelper = new AlarmHelper();

    public AlarmHelper getAlarmHelper() {
        return alarmHelper;
    }

    /** The project on screen and the unread alarm counts of the projects. */
    public static class AlarmHelper {
        static final Map<String, Integer> unreadCounts = new HashMap<>();
        private static String currentCollaboSrno = "";

        public static String getCurrentCollaboSrno() {
            return currentCollaboSrno;
        }

        public void setCurrentCollaboSrno(String collaboSrno) {
            currentCollaboSrno = collaboSrno == null ? "" : collaboSrno;
        }

        public void readAllAlarms(String collaboSrno) {
            unreadCounts.put(collaboSrno, 0);
        }

        public static int getUnreadCount(String collaboSrno) {
            Integer count = unreadCounts.get(collaboSrno);
            return count == null ? 0 : count;
        }
    }

    /** Toolbar in the stored theme's colours. */
    public void setToolbarStyle(Toolbar toolbar) {
        UIUtils.applyToolbarTheme(this, toolbar, BizPref.Config.getThemeName(this));
    }

    /** A title bar (or its underline) in the stored theme's bar colour. */
    public void setThemeTitlebar(View titleBar) {
        if (titleBar != null) {
            UIUtils.applyHeaderLayout(this, titleBar);
        }
    }

    /** A toolbar title text in the stored theme's text colour. */
    public void setTitleTextStyle(TextView title) {
        UIUtils.setToolbarTitle(title, title.getText(), BizPref.Config.getThemeName(this));
    }

    /** Shows a short message. */
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            UIUtils.showMessage(this, text);
        }
    }
    // region chat
    public void setOnBadgeCountChangedListener(BadgeCountChangedListener listener) {
        badgeCountChangedListener = listener;
    }

    public com.brilalin.bizplay.collabo.chatting.ChatRoomManager getChatRoomManager() {
        return com.brilalin.bizplay.collabo.chatting.ChatRoomManager.getInstance();
    }
    // endregion
    /** The bottom menu of the main screens (mail marks its menu and its unread badge). */
    protected BottomMenuHelper bottomMenuHelper = new BottomMenuHelper(this);
    private final PushHelper pushHelper = new PushHelper();

    /** The push that opened this screen (its item id). */
    public PushHelper getPushHelper() {
        return pushHelper;
    }

    /** The pressed ripple of a floating button follows its pressed colour. */
    public void applyFabTheme(android.app.Activity activity, com.github.clans.fab.FloatingActionButton fab) {
        fab.setColorRipple(fab.getColorPressed());
    }

    public static class BottomMenuHelper {
        private int activeMenu;
        private int mailBadgeCount;
        private final Activity activity;

        public BottomMenuHelper(Activity activity) {
            this.activity = activity;
        }

        public void setActiveMenu(int menu) {
            this.activeMenu = menu;
        }

        public int getActiveMenu() {
            return activeMenu;
        }

        /** Keeps the mail tab's unread count and draws it on the screen's bottom bar. */
        public void setMailBadgeCount(int count) {
            this.mailBadgeCount = count;
            ((BottomMenuBar) activity.findViewById(com.brilalin.bizplay.collabo.R.id.bottomMenuBar)).setMailBadgeCount(count);
        }

        public int getMailBadgeCount() {
            return mailBadgeCount;
        }
    }

    public static class PushHelper {
        private String pushItemId;

        public void setPushItemId(String pushItemId) {
            this.pushItemId = pushItemId;
        }

        public String getPushItemId() {
            return pushItemId;
        }
    }

    // ---- post screen
    /**
     * Replies of a post were read (their serials; "-1" ends a non-empty list): the post is fetched
     * as it now stands (read) and handed to the post's screens, so its unread marks and counts go.
     */
    public static void updateReadRemarks(android.content.Context context, String colaboSrno, String commtSrno,
                                         java.util.ArrayList<String> remarkSrnos, boolean failed) {
        com.brilalin.bizplay.collabo.tran.ComTran comTran = new com.brilalin.bizplay.collabo.tran.ComTran(context, new com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                try {
                    java.util.ArrayList<PostViewItem> posts = new com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES((org.json.JSONArray) data).getPostList();
                    if (posts.isEmpty()) {
                        return;
                    }
                    for (PostDataChangedListener listener : listenersOf(PostDataChangedListener.class, context)) {
                        listener.onPostDataChanged("COLABO2_ALAM_U002", posts.get(0), colaboSrno, commtSrno, failed);
                    }
                } catch (Exception e) {
                    com.brilalin.sws.comm.debug.PrintLog.printException("BaseActivity", e);
                }
            }
        });
        com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ req = new com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ(context, "COLABO2_R104");
        req.setUserId(BizPref.Config.getUserId(context));
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(context));
        req.setCollaboSrno(colaboSrno);
        req.setCommtSrno(commtSrno);
        comTran.sendRequest("COLABO2_R104", req.getSendMessage(), false);
    }

    /** Data handed between screens of one process: posts kept by their serials, pictures for the viewer. */
    public static class DataManager {
        static final DataManager INSTANCE = new DataManager();

        private final java.util.Map<String, com.brilalin.bizplay.collabo.adapter.item.PostViewItem> posts = new java.util.HashMap<>();
        private java.util.ArrayList<com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData> pictureFiles = new java.util.ArrayList<>();

        public void removePost(String colaboSrno, String commtSrno) {
            posts.remove(colaboSrno + "/" + commtSrno);
        }

        public void setPictureFiles(java.util.ArrayList<com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData> files) {
            pictureFiles = files;
        }

        public java.util.ArrayList<com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData> getPictureFiles() {
            return pictureFiles;
        }
    }

    public DataManager getDataManager() {
        return DataManager.INSTANCE;
    }

    /** The lock screen state under the post screen's name (the same state as lockHelper). */
    protected final LockHelper lockState = LockHelper.INSTANCE;
}

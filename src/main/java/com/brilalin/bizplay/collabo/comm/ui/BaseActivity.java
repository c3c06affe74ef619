package com.brilalin.bizplay.collabo.comm.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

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

    /** Permissions the call-overlay banner needs before it asks for the overlay grant. */
    protected String[] readPhoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};

    private BadgeCountChangedListener badgeCountChangedListener;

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

    /** Colours a title bar view with the theme. */
    public void setThemeTitlebar(android.view.View titleBar) {
        UIUtils.applyHeaderLayout(this, titleBar);
    }

    /** Shows a back icon in the theme's title colour. */
    public void setThemeBackIconView(android.widget.ImageView backIcon) {
        backIcon.setColorFilter(themeTitleColor());
    }

    /** Shows a text of the title bar in the theme's title colour. */
    public void setThemeTextView(android.widget.TextView textView) {
        textView.setTextColor(themeTitleColor());
    }

    private int themeTitleColor() {
        android.widget.TextView probe = new android.widget.TextView(this);
        UIUtils.setToolbarTitle(probe, "", com.brilalin.bizplay.collabo.comm.pref.BizPref.Config.getThemeName(this));
        return probe.getCurrentTextColor();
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
}

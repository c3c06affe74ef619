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
    // ------------------------------------------------------------ area B2: data-change listeners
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
        for (PostDataChangedListener listener : listenersOf(PostDataChangedListener.class, context)) {
            listener.onPostDataChanged(trCode, null, colaboSrno, commtSrno, false);
        }
    }

    public static void notifyPostReplyDataChanged(android.content.Context context, com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem item,
                                                  String trCode, String colaboSrno, String commtSrno, String remarkSrno) {
        for (PostReplyDataChangedListener listener : listenersOf(PostReplyDataChangedListener.class, context)) {
            listener.onPostReplyDataChanged(trCode, item, colaboSrno, commtSrno, remarkSrno);
        }
    }

    public static void notifyCollaboDataChanged(android.content.Context context, String trCode, String colaboSrno) {
        for (CollaboDataChangedListener listener : listenersOf(CollaboDataChangedListener.class, context)) {
            listener.onCollaboDataChanged(trCode, null, colaboSrno);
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

    public void setThemeTitleText(android.widget.TextView title) {
        title.setTextColor(android.graphics.Color.WHITE);
    }

    public void setThemeBackIconView(android.widget.ImageView backIcon) {
        backIcon.setColorFilter(android.graphics.Color.WHITE);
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

    /**
     * Replies of a post were read (their serials; "-1" ends a non-empty list): the post's screens
     * reload it so its unread marks and counts go.
     */
    public static void updateReadRemarks(android.content.Context context, String colaboSrno, String commtSrno,
                                         java.util.ArrayList<String> remarkSrnos, boolean failed) {
        for (PostDataChangedListener listener : listenersOf(PostDataChangedListener.class, context)) {
            listener.onPostDataChanged("COLABO2_ALAM_U002", null, colaboSrno, commtSrno, failed);
        }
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
    }

    public DataManager getDataManager() {
        return DataManager.INSTANCE;
    }

    /** Whether the app's lock screen is up; screens then leave changes from elsewhere for later. */
    public static class LockState {
        static final LockState INSTANCE = new LockState();

        private boolean locked = false;

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }

    protected final LockState lockState = LockState.INSTANCE;
}

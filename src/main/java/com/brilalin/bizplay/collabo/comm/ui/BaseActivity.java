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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

    // ---------------------------------------------------------------- area B1: change notices between screens

    /** A project changed (trCode says how; content is the project's new state, or null). */
    public interface CollaboDataChangedListener {
        void onCollaboDataChanged(String trCode, CollaboDetailViewItem content, String collaboSrno);
    }

    /** A post of a project changed. */
    public interface PostDataChangedListener {
        void onPostDataChanged(String trCode, PostViewItem item, String collaboSrno, String postSrno, boolean isLastPost);
    }

    /** A reply of a post changed. */
    public interface PostReplyDataChangedListener {
        void onPostReplyDataChanged(String trCode, PostViewReplyItem item, String collaboSrno, String postSrno, String replySrno);
    }

    /** The unread counts of the bottom menu changed. */
    public interface BottomMenuBadgeCountChangedListener {
        void onBottomMenuBadgeCountChanged();
    }

    /** A project's colour (index, -1 = unchanged) or unread alarm count (-1 = unchanged) changed. */
    public interface RequestListBackgroundColorOrAlarmCountChangeListener {
        void onBackgroundColorOrAlarmCountChanged(String collaboSrno, int colorIndex, int alarmCount);
    }

    private static final List<WeakReference<Object>> changeListeners = new ArrayList<>();

    /** Registers a listener of the change notices (kept until it is collected or its screen is destroyed). */
    private static void addChangeListener(Object listener) {
        synchronized (changeListeners) {
            for (WeakReference<Object> ref : changeListeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            changeListeners.add(new WeakReference<>(listener));
        }
    }

    private static <T> List<T> changeListenersOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        synchronized (changeListeners) {
            Iterator<WeakReference<Object>> it = changeListeners.iterator();
            while (it.hasNext()) {
                Object listener = it.next().get();
                if (listener == null) {
                    it.remove();
                } else if (type.isInstance(listener)) {
                    found.add(type.cast(listener));
                }
            }
        }
        return found;
    }

    private void removeChangeListenersOfThisScreen() {
        synchronized (changeListeners) {
            Iterator<WeakReference<Object>> it = changeListeners.iterator();
            while (it.hasNext()) {
                Object listener = it.next().get();
                if (listener == null || listener == this) {
                    it.remove();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        removeChangeListenersOfThisScreen();
        super.onDestroy();
    }

    public void setCollaboDataChangedListener(CollaboDataChangedListener listener) {
        addChangeListener(listener);
    }

    public void setPostDataChangedListener(PostDataChangedListener listener) {
        addChangeListener(listener);
    }

    public void setPostReplyDataChangedListener(PostReplyDataChangedListener listener) {
        addChangeListener(listener);
    }

    public void setBottomMenuBadgeCountChangedListener(BottomMenuBadgeCountChangedListener listener) {
        addChangeListener(listener);
    }

    public void setRequestListBackgroundColorOrAlarmCountChangeListener(RequestListBackgroundColorOrAlarmCountChangeListener listener) {
        addChangeListener(listener);
    }

    /** Tells the screens that a project changed through trCode (e.g. left, deleted, participants). */
    public static void notifyCollaboDataChanged(Context context, String trCode, String collaboSrno) {
        for (CollaboDataChangedListener listener : changeListenersOf(CollaboDataChangedListener.class)) {
            listener.onCollaboDataChanged(trCode, null, collaboSrno);
        }
    }

    /** Hands the screens a project's new state (COLABO2_R103). */
    public static void updateCollaboData(Context context, String collaboSrno, CollaboDetailViewItem item) {
        for (CollaboDataChangedListener listener : changeListenersOf(CollaboDataChangedListener.class)) {
            listener.onCollaboDataChanged("COLABO2_R103", item, collaboSrno);
        }
    }

    /** Tells the lists a project's colour index or unread alarm count (-1 = unchanged). */
    public static void notifyProjectChanged(Context context, String collaboSrno, int colorIndex, int alarmCount) {
        if (alarmCount >= 0) {
            AlarmHelper.unreadCounts.put(collaboSrno, alarmCount);
        }
        for (RequestListBackgroundColorOrAlarmCountChangeListener listener
                : changeListenersOf(RequestListBackgroundColorOrAlarmCountChangeListener.class)) {
            listener.onBackgroundColorOrAlarmCountChanged(collaboSrno, colorIndex, alarmCount);
        }
        for (BottomMenuBadgeCountChangedListener listener : changeListenersOf(BottomMenuBadgeCountChangedListener.class)) {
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
        for (BottomMenuBadgeCountChangedListener listener : changeListenersOf(BottomMenuBadgeCountChangedListener.class)) {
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

    /** A screen's handler of project actions from other screens (type, project, serial). */
    public interface OnDetailViewActionListener {
        void onDetailViewAction(String type, CollaboDetailViewItem data, String srno);
    }

    /** A screen's handler of bottom-menu badge updates. */
    public interface OnBadgeUpdateListener {
        void onBadgeUpdate(String tag, String notificationIndex, String count, boolean notification, boolean isActivate, String topActivityName);
    }

    protected OnDetailViewActionListener onDetailViewActionListener;
    protected OnBadgeUpdateListener onBadgeUpdateListener;

    public void setOnDetailViewActionListener(OnDetailViewActionListener listener) {
        onDetailViewActionListener = listener;
    }

    public void setOnBadgeUpdateListener(OnBadgeUpdateListener listener) {
        onBadgeUpdateListener = listener;
    }
}

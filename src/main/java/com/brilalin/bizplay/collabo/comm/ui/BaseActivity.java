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

    /** The bottom menu of the main screens (area C: mail marks its menu and its unread badge). */
    protected BottomMenuHelper bottomMenuHelper = new BottomMenuHelper();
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

        public void setActiveMenu(int menu) {
            this.activeMenu = menu;
        }

        public int getActiveMenu() {
            return activeMenu;
        }

        public void setMailBadgeCount(int count) {
            this.mailBadgeCount = count;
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
}

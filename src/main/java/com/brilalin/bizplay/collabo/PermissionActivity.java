/*
 * Lists the permission topics and, on a confirm click, asks for a set of runtime permissions that
 * depends on the Android version. It closes once the system reports back. The titles array drives
 * the list, onViewClick builds the request, and the shared request code ties it to
 * onRequestPermissionsResult.
 */
package com.brilalin.bizplay.collabo;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Explains the device permissions the app uses (storage for files, camera for photos, contacts for
 * invitations, notifications for push) and, on confirm, asks for them and closes.
 */
public class PermissionActivity extends BaseActivity {

    /**
     * Request code sent with the permission request and checked in the result, so only this
     * screen's own request closes it.
     */
    private static final int PERMISSION_REQUEST = 100;

    RecyclerView rvContents;
    View horizontalLine;
    TextView tvHowToUse;
    TextView tvNeedPermission;

    /**
     * Rows of the list, in order. getItemCount and onBindViewHolder both read this array, so
     * adding a string resource here adds a row.
     */
    private final int[] titles = {R.string.permission_storage, R.string.permission_camera,
            R.string.permission_contacts, R.string.permission_notifications};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        ButterKnife.bind(this);

        rvContents.setLayoutManager(new LinearLayoutManager(this));
        rvContents.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // simple_list_item_1 has a TextView as its root, which is why onBindViewHolder can
                // cast itemView to TextView.
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(titles[position]);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
    }

    public void onViewClick(View view) {
        List<String> permissions = new ArrayList<>();
        // Below Android 13 (TIRAMISU) the storage write permission is asked. From 13 on it is
        // swapped for the notification permission, which exists only there. Camera and contacts
        // are asked on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_CONTACTS);
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The screen closes whatever the user granted or denied.
        if (requestCode == PERMISSION_REQUEST) {
            finish();
        }
    }
}

/*
 * A bottom sheet that lists schedule groups in a RecyclerView. The constructor sets the content
 * layout and then binds scheduleGroupContainer through ButterKnife, so the field exists before
 * showScheduleGroups creates the adapter and shows the sheet.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.mail.adapter.ScheduleGroupAdapter;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

import io.realm.RealmList;

/**
 * 스케줄 그룹 리스트 Dialog
 */
public class ScheduleGroupDialog extends BottomSheetDialog {

    @BindView(R.id.scheduleGroupContainer)
    RecyclerView scheduleGroupContainer;

    private ScheduleGroupAdapter scheduleGroupAdapter;

    private Activity activity;

    public ScheduleGroupDialog(@NonNull Context context) {
        super(context);

        this.setContentView(R.layout.schedule_group_bottom_dialog);
        // The binding must follow setContentView, because the lookup searches the window's views.
        ButterKnife.bind(this);
    }

    /**
     * Each call replaces the layout manager and adapter. Reverse layout puts the first group at
     * the bottom, and the adapter gets the selected position and listener before it is attached.
     */
    public void showScheduleGroups(Activity activity, RealmList<RealmScheduleGroup> groups, int selectedPosition, Mail.ScheduleGroupSelectListener listener){
        this.activity = activity;

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager)layoutManager).setReverseLayout(true);
        scheduleGroupAdapter = new ScheduleGroupAdapter(groups);
        scheduleGroupAdapter.setScheduleGroupSelectListener(listener);
        scheduleGroupAdapter.setSelectedPosition(selectedPosition);

        scheduleGroupContainer.setLayoutManager(layoutManager);
        scheduleGroupContainer.setAdapter(scheduleGroupAdapter);

        show();
    }

}

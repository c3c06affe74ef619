/*
 * Shows the attendee list of the schedule currently held by the ScheduleManager singleton in a
 * vertical RecyclerView under a toolbar with up navigation.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.calendar.ScheduleManager;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.ScheduleAttendAdapter;
import com.brilalin.bizplay.collabo.databinding.ScheduleAttendActivityBinding;

public class ScheduleAttendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflates the layout as the content view and returns the generated binding, which gives
        // typed access to toolbar and recyclerView.
        ScheduleAttendActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.schedule_attend_activity);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns non-null only after setSupportActionBar, so these two calls
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyToolbarTheme(binding.toolbar);

        // ScheduleManager must already hold schedule info with attendees. A null at either step
        // throws NullPointerException here.
        ScheduleAttendAdapter adapter = new ScheduleAttendAdapter(this, ScheduleManager.getInstance()
                .getScheduleInfo().attendees.list);
        binding.recyclerView.setAdapter(adapter);
        // RecyclerView lays out no items without a layout manager. LinearLayoutManager defaults to
        // a vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

}

/*
 * Binds each ScheduleData to a row by slicing its yyyyMMdd day and yyyyMMddHHmm times into short
 * labels, and on a tap builds the intent for the matching detail screen. The list reference can be
 * null or swapped through setItems. Each change of the list or of the empty view re-checks the
 * empty view's visibility, so the two stay in step.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;

import java.util.ArrayList;

/**
 * The calendar's month list of schedules: day, time, title and place of each; with showProject
 * (the calendar of all projects) also who registered it. The empty view shows when the list is
 * empty. A tapped schedule opens its groupware (EWS) item in ScheduleDetailActivity when it has one,
 * else its post in PostDetailView.
 */
public class CalendarScheduleListAdapter extends RecyclerView.Adapter<CalendarScheduleListAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held as given, not copied; null counts as zero rows.
     */
    private ArrayList<ScheduleData> items;
    private final boolean showProject;
    /**
     * Optional; until it is set, updateEmptyView does nothing.
     */
    private View emptyView;

    public CalendarScheduleListAdapter(Activity activity, ArrayList<ScheduleData> items, boolean showProject) {
        this.activity = activity;
        this.items = items;
        this.showProject = showProject;
    }

    public void setItems(ArrayList<ScheduleData> items) {
        this.items = items;
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the empty view matches the new count.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.calendar_schedule_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScheduleData item = items.get(position);
        String day = item.getSolarDate();
        // Characters 4–7 of the day become "MM.dd"; a null or shorter value shows nothing instead
        // of throwing.
        holder.tvDay.setText(day != null && day.length() >= 8 ? day.substring(4, 6) + "." + day.substring(6, 8) : "");
        // An all-day schedule ("Y") shows the SCHD_A_901 text instead of times. Otherwise start
        // and end become "HH:mm - HH:mm", e.g. "14:30 - 15:30".
        holder.tvTime.setText("Y".equals(item.getAllDayYn()) ? activity.getString(R.string.SCHD_A_901) : timeOf(item.getStartDateTime()) + " - " + timeOf(item.getEndDateTime()));
        holder.tvTitle.setText(item.getTitle());
        // The typed place wins and the picked location is the fallback; the line hides when both
        // are empty.
        String place = !TextUtils.isEmpty(item.getPlace()) ? item.getPlace() : item.getLocation();
        holder.tvPlace.setText(place);
        holder.tvPlace.setVisibility(TextUtils.isEmpty(place) ? View.GONE : View.VISIBLE);
        holder.tvRegistrant.setText(item.getRegistrantName());
        // Visible only in the all-projects calendar, and only when there is a name.
        holder.tvRegistrant.setVisibility(showProject && !TextUtils.isEmpty(item.getRegistrantName()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the row may have moved since it was bound.
            // NO_POSITION, as while the row is being removed, makes the tap do nothing.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            ScheduleData schedule = items.get(pos);
            Intent intent;
            // A non-empty groupware item id selects ScheduleDetailActivity; otherwise the
            // schedule's project and post serials open the post.
            if (!TextUtils.isEmpty(schedule.getScheduleItemId())) {
                intent = new Intent(activity, ScheduleDetailActivity.class);
                intent.putExtra("SCHEDULE_ITEM_ID", schedule.getScheduleItemId());
            } else {
                Extra_PostDetailView extras = new Extra_PostDetailView(activity);
                extras.param.setCollaboSrno(schedule.getColaboSrno());
                extras.param.setCommtSrno(schedule.getColaboCommtSrno());
                // Opens the post without focusing input and without scrolling to the replies.
                extras.param.setFocusYn("N");
                extras.param.setScrollToReply(false);
                intent = new Intent(activity, PostDetailView.class);
                intent.putExtras(extras.getBundle());
            }
            activity.startActivity(intent);
        });
    }

    /** "HH:mm" of a yyyyMMddHHmm(ss) time. */
    private static String timeOf(String dateTime) {
        // Fewer than 12 characters cannot hold an hour and minute, so "" is returned; a value
        // whose characters 8–11 are "1430" gives "14:30".
        if (dateTime == null || dateTime.length() < 12) {
            return "";
        }
        return dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDay;
        final TextView tvTime;
        final TextView tvTitle;
        final TextView tvPlace;
        final TextView tvRegistrant;

        ViewHolder(View view) {
            super(view);
            tvDay = view.findViewById(R.id.tv_schedule_day);
            tvTime = view.findViewById(R.id.tv_schedule_time);
            tvTitle = view.findViewById(R.id.tv_schedule_title);
            tvPlace = view.findViewById(R.id.tv_schedule_place);
            tvRegistrant = view.findViewById(R.id.tv_schedule_registrant);
        }
    }
}

/*
 * A ListView adapter that keeps its own copy of the participants. setItems and its aliases
 * updateItems and updateList replace that copy, redraw, count the rows whose isChecked is true,
 * and send the count through both listener methods. getView reuses convertView but rebinds every
 * field each time, including clearing the photo, so a recycled row keeps nothing from its previous
 * participant.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * The participant rows of the contact pickers' ListViews: photo, name, department and position, and a
 * check mark when the list is checkable. The hosts toggle Participant.setChecked themselves and hand the
 * list back (updateItems/setItems/updateList); the listener then hears how many rows are checked.
 */
public class ProfileAdapter extends BaseAdapter {

    /** Told the number of checked rows after the list changed (the pickers use either name). */
    public interface ChangeBadgeParticipantCountEventListener {
        /**
         * The empty default bodies let a host implement only the name it uses.
         */
        default void onChangeBadgeParticipantCount(int participantCount) {
        }

        default void onChangeBadgeCount(int badgeCount) {
        }
    }

    private final Activity activity;
    /**
     * The constructor and setItems copy into this list, so later changes to the caller's list are
     * not shown until the list is handed back.
     */
    private final List<Participant> items = new ArrayList<>();
    private boolean checkable;
    private ChangeBadgeParticipantCountEventListener changeBadgeListener;

    public ProfileAdapter(Activity activity, List<Participant> items) {
        this.activity = activity;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setChangeBadgeListener(ChangeBadgeParticipantCountEventListener listener) {
        changeBadgeListener = listener;
    }

    /**
     * Sets the same field as setChangeBadgeListener; whichever is called last wins.
     */
    public void setChangeBadgeParticipantCountEventListener(ChangeBadgeParticipantCountEventListener listener) {
        changeBadgeListener = listener;
    }

    /** Shows the check mark of each row. */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void updateItems(List<Participant> participants) {
        setItems(participants);
    }

    public void updateList(List<Participant> participants) {
        setItems(participants);
    }

    public void setItems(List<Participant> participants) {
        // Skipping the copy when this same list is passed in prevents clear from emptying the
        // source before addAll copies it; a null argument leaves the list empty.
        if (participants != items) {
            items.clear();
            if (participants != null) {
                items.addAll(participants);
            }
        }
        notifyDataSetChanged();
        if (changeBadgeListener != null) {
            // Counts across the new list: 5 rows with 2 checked send 2 to both methods.
            int checked = 0;
            for (Participant participant : items) {
                if (participant.isChecked()) {
                    checked++;
                }
            }
            // Both methods are called on every setItems, even when the count has not changed.
            changeBadgeListener.onChangeBadgeParticipantCount(checked);
            changeBadgeListener.onChangeBadgeCount(checked);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Participant getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.profile_list_item, parent, false);
        }
        Participant participant = items.get(position);
        ((TextView) view.findViewById(R.id.tv_ProfileName)).setText(participant.getName());

        String department = participant.getDepartmentName();
        String title = participant.getPositionName();
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(department)) {
            info.append(department);
        }
        if (!TextUtils.isEmpty(title)) {
            // The separator is added only when both parts are present: "Sales" and "Manager" give
            // "Sales / Manager", and either one alone shows without it.
            if (info.length() > 0) {
                info.append(" / ");
            }
            info.append(title);
        }
        ((TextView) view.findViewById(R.id.tv_ProfileInfo)).setText(info);

        ImageView photo = view.findViewById(R.id.iv_ProfilePhoto);
        if (!TextUtils.isEmpty(participant.getProfileImage())) {
            Glide.with(activity).load(participant.getProfileImage()).into(photo);
        } else {
            // Clearing cancels any pending load into the reused view, so the previous
            // participant's photo cannot arrive late.
            Glide.with(activity).clear(photo);
            photo.setImageDrawable(null);
        }

        CheckBox check = view.findViewById(R.id.cb_ProfileCheck);
        check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The check state is set even while the box is hidden, so it is already right when
        // setCheckable(true) redraws the list.
        check.setChecked(participant.isChecked());
        return view;
    }
}

/*
 * Binds one department's contents using two layouts chosen by Participant.getViewType: department
 * rows and user rows. Check state is stored on each Participant through setSelected, so it
 * survives recycling and is read back on bind. The two chat-invite flags decide whether the
 * department select button and the user check box show, and which listener a check goes to. The
 * depth counter only holds what the host sets through setDepth; the adapter never changes it.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.callback.Employee;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation chart's list of one department: its sub-departments (a tap opens one) and its
 * employees. For a department chat invite each department row has a choose button
 * (onDvsnSelected); unless only departments may be chosen, employees can be checked for the chat
 * (onChattingMemberChecked). Otherwise employees are checked as participants (onParticipantChecked).
 */
public class DepartmentVerticalAdapter extends RecyclerView.Adapter<DepartmentVerticalAdapter.ViewHolder> {

    private final Activity activity;
    private ArrayList<Participant> items;
    private boolean inviteChattingDvsn;
    private boolean onlyInviteChattingDvsn;
    /**
     * -1 means no list has been opened, so getListSize returns 0; setDepth(0) makes it 1.
     */
    private int depth = -1;
    private Employee.ClickListener clickListener;
    private Employee.UserClickListener userClickListener;
    private Employee.ChattingMemberInviteClickListener chattingMemberInviteClickListener;
    private Employee.DvsnInviteClickListener dvsnInviteClickListener;

    public DepartmentVerticalAdapter(Activity activity, ArrayList<Participant> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<Participant> items) {
        // Passing the adapter's own list just refreshes it; any other list is copied, so later
        // changes to the caller's list are not seen until setItems is called again.
        if (items != this.items) {
            this.items = new ArrayList<>(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The lists opened down to the shown one: the top list and one per department the screen has
     * set the depth to. Not zero once a department is shown, even one with no sub-departments.
     */
    public int getListSize() {
        return depth + 1;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /** Marks the listed people as checked in the rows shown. */
    public void setCheckedParticipants(List<Participant> checked) {
        // Only ever sets true, so rows missing from checked keep their current state. Matching
        // uses contains, so Participant equality decides. Nothing is redrawn here: rows already on
        // screen update only when they are rebound.
        for (Participant item : items) {
            if (checked.contains(item)) {
                item.setSelected(true);
            }
        }
    }

    public void setInviteChattingDvsn(boolean inviteChattingDvsn) {
        this.inviteChattingDvsn = inviteChattingDvsn;
    }

    public void setOnlyInviteChattingDvsn(boolean onlyInviteChattingDvsn) {
        this.onlyInviteChattingDvsn = onlyInviteChattingDvsn;
    }

    public void setClickListener(Employee.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUserClickListener(Employee.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public void setChattingMemberInviteClickListener(Employee.ChattingMemberInviteClickListener listener) {
        this.chattingMemberInviteClickListener = listener;
    }

    public void setDvsnInviteClickListener(Employee.DvsnInviteClickListener dvsnInviteClickListener) {
        this.dvsnInviteClickListener = dvsnInviteClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The participant decides the type; onCreateViewHolder maps VIEW_TYPE_DVSN to the
        // department layout and every other value to the user layout.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == Participant.VIEW_TYPE_DVSN ? R.layout.department_vertical_dvsn_item : R.layout.department_vertical_user_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Participant participant = items.get(position);
        if (participant.getViewType() == Participant.VIEW_TYPE_DVSN) {
            // EmplActivity names its department rows with setName.
            holder.tvName.setText(TextUtils.isEmpty(participant.getDvsnNm()) ? participant.getUserName() : participant.getDvsnNm());
            holder.tvSub.setText(participant.getDvsnMemberCount());
            // The select button shows only in department chat invite mode.
            holder.btnSelect.setVisibility(inviteChattingDvsn ? View.VISIBLE : View.GONE);
            holder.btnSelect.setOnClickListener(v -> {
                if (dvsnInviteClickListener != null) {
                    // Only the department code is passed on, not the Participant.
                    dvsnInviteClickListener.onDvsnSelected(participant.getDvsnCd());
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onParticipantClick(participant);
                }
            });
            // Returning here keeps department rows out of the check box code below.
            return;
        }
        holder.tvName.setText(participant.getUserName());
        String sub = participant.getDvsnNm();
        if (!TextUtils.isEmpty(participant.getJobPosition())) {
            // A department "Sales" and a position "Manager" give "Sales · Manager"; with no
            // department the text is just "Manager", and with no position it is the department
            // alone.
            sub = TextUtils.isEmpty(sub) ? participant.getJobPosition() : sub + " · " + participant.getJobPosition();
        }
        holder.tvSub.setText(sub);
        // Users can be checked in every mode except the one where only departments may be chosen.
        boolean checkable = !onlyInviteChattingDvsn;
        holder.cbCheck.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The old listener is removed before the state is restored; otherwise setChecked on a
        // recycled holder would fire the previous row's listener and change another participant.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(participant.isSelected());
        holder.cbCheck.setOnCheckedChangeListener((button, isChecked) -> {
            // The state is stored before the listener runs, so the listener already sees the new
            // isSelected. In chat invite mode only the chat listener is told, even if a user
            // listener is set.
            participant.setSelected(isChecked);
            if (inviteChattingDvsn) {
                if (chattingMemberInviteClickListener != null) {
                    chattingMemberInviteClickListener.onChattingMemberChecked(participant);
                }
            } else if (userClickListener != null) {
                userClickListener.onParticipantChecked(participant);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (checkable) {
                // Toggling the box fires the check listener above, so a row tap and a box tap act
                // the same; when users can't be checked, a row tap does nothing.
                holder.cbCheck.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvSub;
        final View btnSelect;
        final CheckBox cbCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_Name);
            tvSub = itemView.findViewById(R.id.tv_Sub);
            btnSelect = itemView.findViewById(R.id.btn_Select);
            cbCheck = itemView.findViewById(R.id.cb_Check);
        }
    }

    /** Both listeners at once (the participant picker EmplActivity). */
    public void setListeners(Employee.ClickListener clickListener, Employee.UserClickListener userClickListener) {
        this.clickListener = clickListener;
        this.userClickListener = userClickListener;
    }

    /** Flips the check of the shown row of a user picked elsewhere (matched by e-mail). */
    public void updateCheckedUser(com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER user) {
        // Scans every row and flips each one whose e-mail matches, so calling it twice for the
        // same user restores the marks. An empty user e-mail matches nothing.
        for (int i = 0; i < items.size(); i++) {
            Participant item = items.get(i);
            if (!TextUtils.isEmpty(user.EMAIL) && user.EMAIL.equals(item.getEmail())) {
                item.setSelected(!item.isSelected());
                // Only the flipped rows are redrawn.
                notifyItemChanged(i);
            }
        }
    }
}

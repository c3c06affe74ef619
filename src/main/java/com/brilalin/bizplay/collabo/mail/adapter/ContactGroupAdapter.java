/*
 * Shows a list of contact groups as selectable rows and reports which one the user taps.
 * onBindViewHolder fills each row with the group name and picks the selected or unselected icon by
 * comparing the row position with selectedPosition. A tap on a row reaches the holder's
 * onViewClick. That method looks up the group at the holder's current adapter position and passes
 * it, with that position, to the listener set by setSelectListener. The adapter never moves the
 * selection itself; that is left to the caller.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.mail.Mail;

import java.util.List;

public class ContactGroupAdapter extends RecyclerView.Adapter<ContactGroupAdapter.ContactGroupViewHolder> {

    private List<ContactGroupObject> contactGroups;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private Mail.ContactGroupSelectListener selectListener;

    public ContactGroupAdapter(List<ContactGroupObject> contactGroups) {
        this.contactGroups = contactGroups;
    }

    public ContactGroupObject getItem(int position) {
       return contactGroups.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactGroupViewHolder holder, int position) {
        ContactGroupObject object = contactGroups.get(position);

        holder.tvContactGroup.setText(object.name); //그룹이름

        if(selectedPosition == position) {
            holder.ivSelect.setImageResource(R.drawable.btn_select_s);
        } else {
            holder.ivSelect.setImageResource(R.drawable.btn_select);
        }
    }

    @NonNull
    @Override
    public ContactGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_group_view, parent, false));
    }

    public void setSelectListener(Mail.ContactGroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only stores the value; rows change their icon when they are next bound, since no notify call
     * is made here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return contactGroups == null ? 0 : contactGroups.size();
    }

    class ContactGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contactGroup)
        LinearLayout contactGroup;
        @BindView(R.id.tvContactGroup)
        TextView tvContactGroup;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;

        ContactGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.contactGroup)
        public void onViewClick() { //연락처 그룹 클릭 이벤트
            if(selectListener != null) {
                int position = getAdapterPosition();
                // getAdapterPosition gives NO_POSITION for a row being removed or whose place is
                // not yet known after a data change, so such taps are ignored.
                if(position == RecyclerView.NO_POSITION) return;
                selectListener.onContactGroupSelected(contactGroups.get(position), position);
            }
        }
    }
}

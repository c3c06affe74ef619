/*
 * Backs the e-mail rows of the invitation screen. The screen owns the list of EmailInviteItem and
 * the row changes: the adapter only reports them through addEmailRow, removeEmptyEmailRow and
 * updateInviteColor. Each Holder's TextWatcher writes typed text into the item it is bound to. A
 * null bound item or a released activity makes the watcher do nothing. Calling release when the
 * screen is destroyed stops any further callbacks.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.InvitationEmployeeActivity;
import com.brilalin.bizplay.collabo.config.adapter.item.EmailInviteItem;

import java.util.ArrayList;

/**
 * The e-mail rows of the employee invitation. Typing into a row stores the address in its item,
 * adds a blank row once every row holds text, removes a row that is emptied (when it is not the
 * only one) and updates the colour (enabled state) of the invite button.
 */
public class EmailInviteAdapter extends RecyclerView.Adapter<EmailInviteAdapter.Holder> {

    /**
     * Set to null by release; each call through it is guarded against that.
     */
    private InvitationEmployeeActivity activity;
    private ArrayList<EmailInviteItem> items;

    public EmailInviteAdapter(InvitationEmployeeActivity activity, ArrayList<EmailInviteItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the list, redraws every row and, while a screen is attached, updates the invite
     * button.
     */
    public void setItems(ArrayList<EmailInviteItem> items) {
        this.items = items;
        notifyDataSetChanged();
        if (activity != null) {
            activity.updateInviteColor();
        }
    }

    /**
     * Reports only one insertion at position 0, so the new list must equal the old one with
     * exactly one item added at the front.
     */
    public void refreshItems(ArrayList<EmailInviteItem> items) {
        this.items = items;
        notifyItemInserted(0);
    }

    /** Drops the reference to the screen when it is destroyed. */
    public void release() {
        activity = null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.email_invite_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // bound is cleared while the text is set, so the watcher ignores this programmatic change;
        // only then is the row tied to its item.
        holder.bound = null;
        holder.etEmail.setText(items.get(position).email);
        holder.bound = items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Inner, not static, so the watcher can reach the adapter's items and activity.
     */
    class Holder extends RecyclerView.ViewHolder {
        final EditText etEmail;
        EmailInviteItem bound;

        Holder(View view) {
            super(view);
            etEmail = view.findViewById(R.id.etEmail);
            etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips changes made during binding, changes after the row was detached from
                    // its item, and all changes after release.
                    if (bound == null || activity == null) {
                        return;
                    }
                    // The trimmed text is stored, so an address of only spaces counts as empty.
                    bound.email = s.toString().trim();
                    if (TextUtils.isEmpty(bound.email)) {
                        // The only remaining row is kept even when emptied, so the list never
                        // becomes empty.
                        if (items.size() > 1) {
                            // The index is found before bound is cleared; clearing it means later
                            // text events from this view do not touch the removed item.
                            int index = items.indexOf(bound);
                            bound = null;
                            activity.removeEmptyEmailRow(index);
                        }
                    } else {
                        // Called on every non-empty change, not only on the first character; the
                        // screen decides whether a row is added.
                        activity.addEmailRow();
                    }
                    activity.updateInviteColor();
                }
            });
        }
    }
}

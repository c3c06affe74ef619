/*
 * Shows phone contacts in a RecyclerView and keeps the check marks as a set of e-mail addresses
 * instead of on the rows, so a mark survives row recycling and contacts sharing one address are
 * checked together. A row tap and toggleUser both flip membership in that set, but only the row
 * tap reports to the listener.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.contact.data.Contact;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Phone contacts for the mail recipient picker: name and e-mail with a check mark. A tap
 * toggles the mark and tells the listener the user (name, e-mail).
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {

    private final Activity activity;
    private final List<Contact> contacts;
    /**
     * Keyed by e-mail, so two contacts with the same address share one mark.
     */
    private final Set<String> checkedEmails = new HashSet<>();
    private Employee.UserClickListener userClickListener;

    public ContactAdapter(Activity activity, List<Contact> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    public void setUserClickListener(Employee.UserClickListener listener) {
        this.userClickListener = listener;
    }

    /** Toggles the mark of the contact with the user's e-mail (a pick made in the search). */
    public void toggleUser(EWS_SEND_USER user) {
        // A missing user or e-mail is ignored, so this path never puts a null key into the set.
        if (user == null || user.EMAIL == null) {
            return;
        }
        // remove returns false when the address was absent, so one call picks the direction:
        // present means unchecked, absent means checked, and toggling the same address twice
        // leaves the set as it was.
        if (!checkedEmails.remove(user.EMAIL)) {
            checkedEmails.add(user.EMAIL);
        }
        // Refreshes every row because the rows showing this address are not looked up.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Contact contact = contacts.get(position);
        holder.tvName.setText(contact.name);
        holder.tvEmail.setText(contact.email);
        // The mark is read from the set on every bind, so a recycled holder never keeps the
        // previous contact's mark.
        holder.cbCheck.setChecked(checkedEmails.contains(contact.email));
        // The listener gets a new EWS_SEND_USER on both check and uncheck, so it has to work out
        // the direction itself.
        holder.itemView.setOnClickListener(v -> {
            if (!checkedEmails.remove(contact.email)) {
                checkedEmails.add(contact.email);
            }
            // Only this holder is redrawn; other rows with the same address catch up on their next
            // bind.
            holder.cbCheck.setChecked(checkedEmails.contains(contact.email));
            if (userClickListener != null) {
                userClickListener.onUserChecked(new EWS_SEND_USER(contact.name, contact.email));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return contacts == null ? 0 : contacts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvEmail;
        final CheckBox cbCheck;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvEmail = view.findViewById(R.id.tvEmail);
            cbCheck = view.findViewById(R.id.cbCheck);
        }
    }
}

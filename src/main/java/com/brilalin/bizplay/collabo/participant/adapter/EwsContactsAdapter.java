/*
 * Collects company contacts page by page: addItems appends a page and notifies only the new range,
 * and clear empties the list for a new search. Rows reuse the contact_item layout with its check
 * box hidden, and the name with company and the first e-mail are built on bind.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Company (Exchange) contacts page by page: name, company and first e-mail. A tap goes to the
 * callback, except in read-only mode.
 */
public class EwsContactsAdapter extends RecyclerView.Adapter<EwsContactsAdapter.Holder> {

    /** Told when a contact row is tapped. */
    public interface Callback {
        void onContactClick(ContactListObject contact);
    }

    private final Callback callback;
    /**
     * The adapter owns this list and addItems copies each page into it, so a caller can reuse its
     * page list.
     */
    private final List<ContactListObject> items = new ArrayList<>();
    /**
     * Read on every bind, so a change affects only rows bound after it; rows already shown keep
     * their tap handling until they are rebound.
     */
    private boolean readOnly = false;

    public EwsContactsAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void addItems(List<ContactListObject> contacts) {
        // The start is taken before appending so the range begins at the first new row: 20 rows
        // plus a page of 10 notifies positions 20 to 29.
        int start = items.size();
        items.addAll(contacts);
        notifyItemRangeInserted(start, contacts.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ContactListObject contact = items.get(position);
        // Shows "name (company)", or just the name when the company is null or empty.
        holder.tvName.setText(contact.company == null || contact.company.isEmpty()
                ? contact.name : contact.name + " (" + contact.company + ")");
        // With no e-mails the text is empty; when there are several, only the first entry is
        // shown.
        holder.tvEmail.setText(contact.emails == null ? "" : contact.emails.entries.get(0).value);
        // Hidden on every bind because this layout is shared with ContactAdapter, which shows the
        // box.
        holder.itemView.findViewById(R.id.cbCheck).setVisibility(View.GONE);
        // Setting null in read-only mode also removes a listener left over from a recycled row.
        holder.itemView.setOnClickListener(readOnly ? null : v -> callback.onContactClick(contact));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvEmail;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvEmail = view.findViewById(R.id.tvEmail);
        }
    }
}

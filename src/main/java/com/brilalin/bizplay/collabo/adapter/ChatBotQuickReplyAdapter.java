/*
 * Turns a list of quick reply objects into plain text buttons and hands the tapped object back to
 * the listener unchanged.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick replies under a chat bot answer, one button each; a tap sends the reply through the
 * {@link ChatBotQuickReplyEventListener}.
 */
public class ChatBotQuickReplyAdapter extends RecyclerView.Adapter<ChatBotQuickReplyAdapter.ViewHolder> {

    /** Told of the quick reply the user tapped. */
    public interface ChatBotQuickReplyEventListener {
        void onQuickReplyClick(Object quickReply);
    }

    private final ChatBotQuickReplyEventListener listener;
    /**
     * Never null, because setQuickReplies replaces a null list with an empty one; getItemCount can
     * therefore read its size directly.
     */
    private List<Object> quickReplies = new ArrayList<>();

    public ChatBotQuickReplyAdapter(ChatBotQuickReplyEventListener listener) {
        this.listener = listener;
    }

    public void setQuickReplies(List<Object> quickReplies) {
        // A non-null list is kept by reference, so later edits by the caller show only after
        // another notify.
        this.quickReplies = quickReplies == null ? new ArrayList<>() : quickReplies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return quickReplies.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 8 dp converted to pixels for the screen; for example, density 2.0 gives 16 px on each
        // side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Object reply = quickReplies.get(position);
        holder.text.setText(String.valueOf(reply));
        // The reply is captured at each bind, so a recycled row reports the reply it currently
        // shows. With a null listener, taps do nothing.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQuickReplyClick(reply);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}

package com.brilalin.bizplay.collabo.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a chat bot carousel (set on a ViewPager2): one card per page, at most maxWidth wide, in
 * the room's text size. A tap on a card goes to the {@link ChatBotCarouselEventListener}; the
 * first carousel of a row keeps the row's {@link ChatBotCarouselRefreshListener}.
 */
public class ChatBotCarouselPagerAdapter extends RecyclerView.Adapter<ChatBotCarouselPagerAdapter.ViewHolder> {

    /** Asked to redraw the carousel row at a position. */
    public interface ChatBotCarouselRefreshListener {
        void refreshChatBotCarousel(int position);
    }

    /** Told of the card the user tapped. */
    public interface ChatBotCarouselEventListener {
        void onCarouselCardClick(Object card, ChatMessageItem messageItem);
    }

    private final ChatBotCarouselEventListener eventListener;
    private final ChatBotCarouselRefreshListener refreshListener;
    private List<Object> cards = new ArrayList<>();
    private ChatMessageItem messageItem;
    private int maxWidth;
    private int position;
    private boolean lastItem;
    private int textSize;

    public ChatBotCarouselPagerAdapter(ChatBotCarouselEventListener eventListener, ChatBotCarouselRefreshListener refreshListener) {
        this.eventListener = eventListener;
        this.refreshListener = refreshListener;
    }

    public ChatBotCarouselPagerAdapter(ChatBotCarouselEventListener eventListener) {
        this(eventListener, null);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The cards of one line; messageItem is the answer whose time is shown under the last card, or null. */
    public void setCards(List<Object> cards, ChatMessageItem messageItem) {
        this.cards = cards == null ? new ArrayList<>() : cards;
        this.messageItem = messageItem;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (maxWidth > 0) {
            int available = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.setPaddingRelative(0, 0, Math.max(0, available - maxWidth), 0);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Object card = cards.get(position);
        holder.text.setText(String.valueOf(card));
        if (textSize > 0) {
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        holder.text.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onCarouselCardClick(card, messageItem);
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

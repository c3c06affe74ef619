/*
 * Shows two kinds of suggestion rows, mentions and tags, in one list. getItemViewType picks the
 * row kind from Suggestion.type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to that holder. Both holders route row clicks to the
 * clickHandler given at construction. List updates go through ListAdapter with MentionDiffUtil.
 */
package com.brilalin.bizplay.collabo.content.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.databinding.ItemMentionSuggestionBinding
import com.brilalin.bizplay.collabo.databinding.ItemTagSuggestionBinding

/**
 * clickHandler is shared by both view holders through the inner-class reference to this adapter.
 */
class MentionAdapter(val clickHandler: MentionClickInterface) :
    ListAdapter<Suggestion, RecyclerView.ViewHolder>(
        MentionDiffUtil()
    ) {

    /**
     * Only MENTION_TYPE (2) gets the mention layout; every other value falls back to the tag
     * layout.
     */
    companion object {
        const val TAG_TYPE = 1
        const val MENTION_TYPE = 2
    }

    override fun getItemViewType(position: Int): Int {
        val suggestion = currentList[position]
        // Any type other than 2 maps to TAG_TYPE, so an unknown type such as 0 still renders as a
        // tag row.
        return if (suggestion.type != MENTION_TYPE) TAG_TYPE else MENTION_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class rather than view type; both branches read the same list
        // position.
        if (holder is MentionViewHolder) {
            val mentionSuggestion = currentList[position]
            holder.bind(mentionSuggestion)
        } else if (holder is TagViewHolder) {
            val tagSuggestion = currentList[position]
            holder.bind(tagSuggestion)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The viewType here is the value getItemViewType returned, so only 2 inflates
        // item_mention_suggestion.
        return if (viewType == MENTION_TYPE) {
            val binding = DataBindingUtil.inflate<ItemMentionSuggestionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_mention_suggestion,
                parent,
                false
            )
            MentionViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemTagSuggestionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_tag_suggestion,
                parent,
                false
            )
            TagViewHolder(binding)
        }
    }

    inner class MentionViewHolder(val binding: ItemMentionSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * item is forwarded to the click handler; the view argument is not used.
         */
        fun handleClick(adapter: MentionAdapter, item: Suggestion, view: View) {
            adapter.clickHandler.clickItem(item)
        }

        fun bind(item: Suggestion) {
            binding.suggestion = item
            // The default profile drawable shows while loading and also on a failed or null photo,
            // cropped to a circle.
            Glide.with(binding.root.context)
                .load(item.prflPhtg)
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .circleCrop()
                .into(binding.ivProfile)
            // The listener is reset on each bind, so a recycled row reports the item it currently
            // shows.
            binding.root.setOnClickListener {
                handleClick(this@MentionAdapter, item, it)
            }

            // Applies the new suggestion binding immediately so the row is current before it is
            // drawn.
            binding.executePendingBindings()
        }
    }

    inner class TagViewHolder(val binding: ItemTagSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun handleClick(adapter: MentionAdapter, item: Suggestion, view: View) {
            adapter.clickHandler.clickItem(item)
        }

        fun bind(item: Suggestion) {
            binding.suggestion = item
            // Like the mention row, the tag row sets a fresh listener on each bind so recycled
            // views report the right item.
            binding.root.setOnClickListener {
                handleClick(this@MentionAdapter, item, it)
            }
            binding.executePendingBindings()
        }
    }
}

/*
 * Binds link rows to link_list_item views and reports a tap by its link alone. setLinkList swaps
 * in the list and shows the empty view when it is empty.
 */
package com.brilalin.bizplay.collabo.chatting.linklist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem
import com.brilalin.bizplay.collabo.comm.util.FormatUtil

/**
 * Rows of the link list: the link, and who shared it when. A tap hands the link to onLinkClick; the
 * empty view shows while there are no links.
 */
class LinkListAdapter(private val onLinkClick: (String) -> Unit) :
    RecyclerView.Adapter<LinkListAdapter.LinkViewHolder>() {

    private var linkList: List<ChatMessageItem> = ArrayList()
    /**
     * Shown or hidden only inside setLinkList, so it must be set before the first list arrives to
     * take effect then.
     */
    private var emptyView: View? = null

    fun setLinkList(list: List<ChatMessageItem>) {
        // Holds the given list itself; LinkListViewModel publishes a fresh copy each time.
        linkList = list
        emptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    fun getLinkList(): List<ChatMessageItem> = linkList

    fun setEmptyView(view: View?) {
        emptyView = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.link_list_item, parent, false)
        return LinkViewHolder(view)
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val item = linkList[position]
        holder.tvLink.text = item.getCHAT_PREVIEW_LINK()
        // Sender name, two spaces, then the share time formatted by FormatUtil.
        holder.tvLinkInfo.text = item.getRGSR_NM() + "  " +
            FormatUtil.formatChatTime(holder.itemView.context, item.getRGSN_DTTM(), true)
        // The callback gets only the matched link, not the whole message text.
        holder.itemView.setOnClickListener { onLinkClick(item.getCHAT_PREVIEW_LINK()) }
    }

    override fun getItemCount(): Int = linkList.size

    class LinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLink: TextView = view.findViewById(R.id.tvLink)
        val tvLinkInfo: TextView = view.findViewById(R.id.tvLinkInfo)
    }
}

/*
 * Shows a chat's links in a paged list. onCreate binds the layout to this activity and a
 * LinkListViewModel, registers observers, sets up the toolbar and list, then gives the intent's
 * chat extras to the view model and requests the first page. Each link-list update replaces the
 * adapter's data, and the loading flag shows or hides a progress overlay. Scrolling to the last
 * row requests the next page, keyed by the last item's room chat serial number, and tapping a row
 * opens its URL.
 */
package com.brilalin.bizplay.collabo.chatting.linklist

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.linklist.adapter.LinkListAdapter
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.databinding.LinkListActivityBinding
import com.brilalin.sws.comm.debug.PrintLog

class LinkListActivity : BaseActivity() {

    private val linkListViewModel: LinkListViewModel by lazy {
        // Built with a plain constructor on first access, so each activity instance makes its own.
        LinkListViewModel()
    }

    private lateinit var binding: LinkListActivityBinding

    private val linkListAdapter: LinkListAdapter by lazy {
        LinkListAdapter {
            // The adapter's callback passes the tapped link, which is opened from this activity.
            CommonUtil.openUrl(this@LinkListActivity, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.link_list_activity)
            binding.apply {
                activity = this@LinkListActivity
                viewModel = this@LinkListActivity.linkListViewModel
                lifecycleOwner = this@LinkListActivity
            }

            // Observers and the list are set up before loadLinks issues the first request.
            observeViewModel()
            setupRecyclerView()
            loadLinks()
        } catch (e: Exception) {
            // Any setup failure is only logged and the activity stays open.
            PrintLog.printException(LinkListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Passes the chat extras from the intent to the view model and requests the first page of links.
     */
    private fun loadLinks() {
        val extra = Extra_Chat(this@LinkListActivity, intent)
        // The chat extra is set before the request that follows it.
        linkListViewModel.getChatExtra().setValue(extra)
        linkListViewModel.requestLinks()
    }

    private fun observeViewModel() {

        // 링크 리스트
        linkListViewModel.getLinkList().observe(
            this,
            Observer {
                linkListAdapter.setLinkList(it)
                // Every update redraws all rows.
                linkListAdapter.notifyDataSetChanged()
            }
        )

        // 로딩
        linkListViewModel.getLoading().observe(
            this,
            Observer {
                binding.flProgressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        )

    }

    private fun setupRecyclerView() {
        val linkListRecyclerView = binding.linkList
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.LINKS_A_002))
        linkListAdapter.setEmptyView(findViewById(R.id.ll_EmptyView))

        with(linkListRecyclerView) {
            adapter = linkListAdapter
            layoutManager = LinearLayoutManager(this@LinkListActivity)
            setHasFixedSize(true)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val visibleItemCount = linkListRecyclerView.childCount
                    val totalItemCount = linkListRecyclerView.layoutManager?.itemCount
                    val firstVisibleItem = (linkListRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val linkList = linkListAdapter.getLinkList()

                    // No paging on an empty list, which also keeps linkList[size - 1] in range.
                    if (linkList.isEmpty()) return

                    // Request the next page once the end of the list is reached
                    if (totalItemCount != null) {
                        // Example: with 20 items, 6 visible rows from position 14 give 14 + 6 =
                        // 20, so the last row is on screen.
                        if (visibleItemCount + firstVisibleItem == totalItemCount) {
                            // Skipped while a page is loading, so repeated scroll events send one
                            // request.
                            if (linkListViewModel.getPageInfo().isLoading())
                                return
                            linkListViewModel.run {
                                if (getPageInfo().hasNext()) {
                                    // The last loaded item's serial number marks where the next
                                    // page starts.
                                    requestLinks(linkList[linkList.size - 1].getROOM_CHAT_SRNO())
                                }
                            }
                        }
                    }
                }
            })
        }
    }
}

/*
 * Lets the user search for people and pick participants, then hands the picked list back to the
 * caller. Each edit to the search field cancels and reschedules a one-second timer task. When it
 * fires, the task clears the results and sends a paged COLABO2_SENDIENCE_R102 request, and the
 * response appends rows to searchResults and shows the search container. Scrolling to the end asks
 * for the next page while the shared Pagination is not loading and still has a next page. The
 * selections come from the launching intent and from the adapter callbacks, and go back in the
 * result intent on invite or on back.
 */
package com.brilalin.bizplay.collabo.search

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.databinding.FlowUserSearchActivityBinding
import com.brilalin.bizplay.collabo.participant.Participant
import com.brilalin.bizplay.collabo.participant.adapter.FlowProfileAdapter
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.tran.BizInterface
import com.brilalin.sws.comm.util.ComUtil

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask


/**
 * Serves as the BizInterface for lazyComTran, so responses to sendTranRequest come back to
 * msgTrRecv, and as the adapter's listener for adding and removing selections.
 */
class FlowUserSearchActivity : BaseActivity(),
	BizInterface, FlowProfileAdapter.OnItemSelectedListener {

	private lateinit var binding: FlowUserSearchActivityBinding

	/**
	 * The task and timer of the pending search; replacing both on every edit means only text left
	 * unchanged for 1000 ms reaches the server.
	 */
	private var searchTask: TimerTask? = null
	private var searchTimer: Timer? = null
	/**
	 * Shared by requestSearch, sendTranRequest and the scroll listener; its loading flag keeps a
	 * second page request from starting while one is in flight.
	 */
	private val pagination: Pagination = Pagination()

	/**
	 * A var because setupSearchList swaps in a new list and passes it to the adapter through
	 * updateItems.
	 */
	private var searchResults: ArrayList<Participant> = ArrayList()
	/**
	 * A val so the adapter, the intent loader and both result intents all work on the same list
	 * instance.
	 */
	private val selectedParticipants: ArrayList<Participant> = ArrayList()
	private val participantAdapter: Lazy<FlowProfileAdapter> =
		lazy {
			FlowProfileAdapter(this, searchResults, selectedParticipants).apply {
				setOnItemSelectedListener(this@FlowUserSearchActivity)
			}
		}
	private var searchText: String = ""

	/**
	 * The ComTran last built by requestSearch, kept so setupSearchList can cancel that request.
	 */
	private var tran: ComTran? = null
	private val lazyComTran = lazy { ComTran(this, this) }

	private fun initViews() {
		if (Conf.useDefaultSearchHint) {
			binding.searchEditText.setHint(R.string.PRJDETAIL_A_126)
		} else {
			// The hint string is formatted with the app name string.
			binding.searchEditText.setHint(
				getString(R.string.PRJATTENDEE_A_042).format(getString(Conf.getAppNameRes()))
			)
		}

		// 초대하기
		binding.btnInviteParticipant.setOnClickListener {
			// INVITE_CLICKED marks this exit; onBackPressed returns the same list without that
			// flag.
			val resultIntent = Intent().apply {
				putExtra("INVITE_CLICKED", true)
				putParcelableArrayListExtra("com.brilalin.bizplay.collabo.search.SELECTED_PARTICIPANT", selectedParticipants)
			}

			setResult(Activity.RESULT_OK, resultIntent)
			finish()
		}

		setSupportActionBar(binding.toolbar)
		supportActionBar?.let {
			it.setDisplayShowTitleEnabled(false)
			it.setDisplayHomeAsUpEnabled(true)

			val themeName = BizPref.Config.getThemeName(this)
			UIUtils.setToolbarColor(this, findViewById<Toolbar>(R.id.toolbar), themeName)
		}

		binding.toolbar.setNavigationOnClickListener {
			onBackPressed()
		}

		binding.searchEditText.setTextColor(Color.parseColor("#ffffff"))
		// A hint alpha of 7f makes the hint text half-transparent white.
		binding.searchEditText.setHintTextColor(Color.parseColor("#7fffffff"))
		binding.searchEditText.requestFocus()
		ComUtil.showKeyboard(this, binding.searchEditText)

		binding.clearImage.setImageResource(R.drawable.btn_clear_white)
		// Setting empty text fires afterTextChanged with empty input, which restores the
		// participant list view.
		binding.clearImage.setOnClickListener {
			binding.emptyView.setVisibility(View.GONE)
			binding.searchEditText.setText("")
		}

		binding.searchEditText.addTextChangedListener(
			object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
				}

				override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				}

				override fun afterTextChanged(s: Editable) {
					// Empty text only cancels the pending task; a request already sent is not
					// cancelled here.
					if (TextUtils.isEmpty(s)) {
						searchTask?.cancel()
						binding.participantSearchContainer.setVisibility(View.GONE)
						binding.participantListContainer.setVisibility(View.VISIBLE)
						binding.clearImage.setVisibility(View.GONE)
						searchText = ""
						getParticipantAdapterInstance().updateItems(searchResults)
					} else {
						// New text resets paging, so the next request starts again from the first
						// page.
						pagination.initialize()
						binding.clearImage.setVisibility(View.VISIBLE)
						searchText = s.toString()

						// 입력이 멈춘 뒤 1초 후에 검색 요청
						searchTask?.cancel()
						searchTask = object : TimerTask() {
							override fun run() {
								try {
									// The TimerTask runs on the Timer's thread, so the work is
									// posted to the UI thread; exceptions thrown inside the posted
									// block happen later and are not caught here.
									runOnUiThread {
										setupSearchList()
										requestSearch()
									}
								} catch (e: Exception) {
									ErrorUtils.showError(this@FlowUserSearchActivity, "오류가 발생하였습니다", e)
								}
							}
						}
						searchTimer?.cancel()
						// The previous timer is cancelled before a new one is made, so at most one
						// pending timer remains; onDestroy cancels the last one.
						searchTimer = Timer().apply { schedule(searchTask, 1000) }
					}
				}
			}
		)
	}

	private fun setupSearchList() {
		// Cancelling the earlier request first keeps a late response for old text from appending
		// to the new list.
		tran?.cancelRequest("COLABO2_SENDIENCE_R102")

		searchResults = ArrayList()
		getParticipantAdapterInstance().updateItems(searchResults)
		val lm = LinearLayoutManager(this)

		binding.participantSearchList.setHasFixedSize(true)
		binding.participantSearchList.setOverScrollMode(View.OVER_SCROLL_NEVER)
		binding.participantSearchList.setLayoutManager(lm)
		binding.participantSearchList.setAdapter(getParticipantAdapterInstance())
	}

	private fun requestSearch() {
		try {
			// Each search builds a fresh ComTran with its own callback. Its responses fill
			// participantSearchList and searchEmptyView and switch to the search container.
			val tran = ComTran(this, object : BizInterfaceAdapter() {
				override fun msgTrRecv(tranCd: String, obj: Any) {
					try {
						val res =
							TX_COLABO2_SENDIENCE_R102_RES(this@FlowUserSearchActivity, obj, tranCd)
						showSearchResult(
							res, binding.participantSearchList, getParticipantAdapterInstance(), searchResults, pagination, binding.searchEmptyView
						)

						binding.participantSearchContainer.setVisibility(View.VISIBLE)
						binding.participantListContainer.setVisibility(View.GONE)
						pagination.setLoading(false)

						updateInviteButton()
					} catch (e: Exception) {
						ErrorUtils.showError(this@FlowUserSearchActivity, "오류가 발생하였습니다", e)
					}
				}

				// On error only the loading flag is cleared, and the page number stays the same,
				// so the next scroll to the end asks for that page again.
				override fun msgTrError(tranCd: String) {
					pagination.setLoading(false)
				}
			})
			this.tran = tran
			tran.setShowProgress(false)

			val req = TX_COLABO2_SENDIENCE_R102_REQ(this, "COLABO2_SENDIENCE_R102")
			req.setUserId(BizPref.Config.getUserId(this))
			req.setSessionKey(BizPref.Config.getSessionKey(this))
			req.setPageNo(pagination.getPageNo())
			req.setSearchWord(searchText)

			// Set before sending and cleared in msgTrRecv or msgTrError.
			pagination.setLoading(true)
			// The last argument is true only while the page number is 1 or less, that is, for the
			// first page of a search.
			this.tran?.sendRequest("COLABO2_SENDIENCE_R102", req.getSendMessage(), pagination.getPageNo().toInt() <= 1)
		} catch (e: Exception) {
			ErrorUtils.showError(this, "오류가 발생하였습니다", e)
		}
	}

	/**
	 * The button shows only while at least one participant is selected; with none it is hidden.
	 */
	private fun updateInviteButton() {
		binding.btnInviteParticipant.setVisibility(View.VISIBLE)

		if (selectedParticipants.size > 0) {
			binding.btnInviteParticipant.setText("초대")
		} else if (selectedParticipants.isEmpty()) {
			binding.btnInviteParticipant.setVisibility(View.GONE)
		}
	}

	private fun showSearchResult(
		resMsg: TX_COLABO2_SENDIENCE_R102_RES,
		listView: RecyclerView,
		adapter: FlowProfileAdapter,
		list: MutableList<Participant>,
		page: Pagination,
		emptyView: View
	) {
		try {
			val resRecord = resMsg.getRecord()
			// The cursor is rewound so reading starts from the first returned row.
			resRecord.moveFirst()
			// isEOR is checked before reading, so an empty record adds no rows; rows are appended,
			// so pages accumulate in the list.
			do {
				if (resRecord.isEOR()) {
					break
				}

				val participant = Participant()
				participant.setUserId(resRecord.getUserId())
				participant.setUserName(resRecord.getUserName())
				participant.setCompanyName(resRecord.getCompanyName())
				participant.setDepartmentName(resRecord.getDepartmentName())
				participant.setPositionName(resRecord.getPositionName())
				participant.setProfileImage(resRecord.getProfileImage())
				participant.setEmail(resRecord.getEmail())
				participant.setPhoneNumber(resRecord.getPhoneNumber())
				participant.setCompanyId(resRecord.getCompanyId())
				participant.setStatusMessage(resRecord.getStatusMessage())
				participant.setChecked(false)
				list.add(participant)
				resRecord.moveNext()
			} while (true)

			adapter.setEmptyView(emptyView)
			// The adapter is attached on the first result; later results only refresh its items.
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter)
			} else {
				PrintLog.printDebugLog("dev", "flowuserinvite. : $list")
				adapter.updateItems(list)
			}

			// Any nextYn other than exactly "N", including a missing one, keeps paging on. The
			// page then advances after every response, even an empty one.
			page.setHasNext(resMsg.getNextYn() != "N")
			page.nextPage()
		} catch (e: Exception) {
			ErrorUtils.showError(this, "오류가 발생하였습니다", e)
		}
	}

	private fun hideKeyboard() {
		ComUtil.hideKeyboard(this, binding.searchEditText)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.flow_user_search_activity)

		initViews()

		loadSelectedParticipants()

		setupScrollListener()
	}

	/**
	 * Runs once in onCreate. The pre-selected participants go into the same list the adapter
	 * reads, so they show as selected.
	 */
	private fun loadSelectedParticipants() {
		intent?.let {
			val preSelectedParticipants =
				it.getParcelableArrayListExtra<Participant>("com.brilalin.bizplay.collabo.participant.EXTRA_ALREADY_SELECTED_PARTICIPANTS")
			preSelectedParticipants?.let { participants ->
				selectedParticipants.addAll(participants)
			}
		}
	}

	private fun setupScrollListener() {
		binding.participantSearchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				// Example: the first visible position is 15 and 5 children are shown out of 20
				// items, so 15 + 5 == 20 counts as the end. The next page is then requested if
				// results exist, nothing is loading and hasNext is true.
				val visibleItemCount = recyclerView.childCount
				val totalItemCount = recyclerView.layoutManager!!.itemCount
				val firstVisibleItem =
					(recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
				if (searchResults.size == 0) {
				} else if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (pagination.isLoading()) {
					} else {
						if (pagination.hasNext()) {
							requestSearch()
						}
					}
				}
			}
		})
	}

	private fun getComTran(): ComTran {
		return lazyComTran.value
	}

	private fun getParticipantAdapterInstance(): FlowProfileAdapter {
		return participantAdapter.value
	}

	fun addSelectedParticipant(param: Participant?) {
		try {
			// The contains check keeps duplicates out. A null param fails contains, then throws at
			// !!, and the exception goes to showError.
			if (!selectedParticipants.contains(param)) {
				selectedParticipants.add(param!!)
			}

			updateInviteButton()
		} catch (e: Exception) {
			ErrorUtils.showError(this, "오류가 발생하였습니다", e)
		}
	}

	override fun onParticipantRemoved(item: Participant?) {
		removeSelectedParticipant(item)
	}

	/**
	 * Removing an item that is not in the list leaves it unchanged; the button is still refreshed.
	 */
	fun removeSelectedParticipant(item: Participant?) {
		try {
			selectedParticipants.remove(item)
			updateInviteButton()
		} catch (e: Exception) {
			ErrorUtils.showError(this, "오류가 발생하였습니다", e)
		}
	}

	override fun onParticipantAdded(item: Participant?) {
		addSelectedParticipant(item)
	}

	/**
	 * Sends the same request through lazyComTran, so the response is handled by msgTrRecv below,
	 * not by requestSearch's callback.
	 */
	fun sendTranRequest(tranCd: String?) {
		try {
			if (tranCd == "COLABO2_SENDIENCE_R102") {
				val req = TX_COLABO2_SENDIENCE_R102_REQ(this, tranCd!!)
				req.setUserId(BizPref.Config.getUserId(this))
				req.setSessionKey(BizPref.Config.getSessionKey(this))
				req.setPageNo(pagination.getPageNo())
				req.setSearchWord(searchText)

				pagination.setLoading(true)
				getComTran().sendRequest(tranCd, req.getSendMessage(), pagination.getPageNo().toInt() <= 1)
			}
		} catch (e: Exception) {
			ErrorUtils.showError(this, "오류가 발생하였습니다", e)
		}
	}

	/**
	 * Appends to searchResults and binds participantList and emptyView. Unlike requestSearch's
	 * callback, it does not switch containers or update the invite button.
	 */
	override fun msgTrRecv(tranCd: String, obj: Any) {
		try {
			if (tranCd == "COLABO2_SENDIENCE_R102") {
				val res = TX_COLABO2_SENDIENCE_R102_RES(this, obj, tranCd)
				showSearchResult(
					res, binding.participantList, getParticipantAdapterInstance(), searchResults, pagination, binding.emptyView
				)

				pagination.setLoading(false)
			}
		} catch (e: Exception) {
			ErrorUtils.showError(this, "오류가 발생하였습니다", e)
		}
	}

	override fun onDestroy() {
		// Stops the timer so a pending search cannot run after the activity is destroyed.
		searchTimer?.cancel()
		super.onDestroy()
	}

	/**
	 * Returns the current selections with RESULT_OK and finishes without calling the superclass
	 * method.
	 */
	override fun onBackPressed() {
		val resultIntent = Intent().apply {
			putParcelableArrayListExtra("com.brilalin.bizplay.collabo.search.SELECTED_PARTICIPANT", selectedParticipants)
		}
		setResult(Activity.RESULT_OK, resultIntent)

		finish()
	}
}

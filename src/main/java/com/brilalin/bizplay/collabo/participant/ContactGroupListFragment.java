/*
 * Shows the signed-in user's contact groups as a checkable list inside the participant selection
 * screen, with a search box that fetches matching groups from the server. On view creation it
 * sends the "b2bccstm34" request through participantTran; the response comes back to msgTrRecv,
 * and fillParticipants turns each record into a "CG" Participant. Each search keystroke instead
 * cancels the pending search, builds a fresh list and adapter, and sends the same request with a
 * search word through a new searchTran. Checking or unchecking a row is reported to
 * ParticipantSelectActivity, which holds the selection that updateInviteButton and sendInvites
 * read back.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactGroupListFragment extends Fragment implements BizInterface {

	public static final String TAG = "contact_group_list_fragment";

	private View rootView;

	/**
	 * Backing list for the main group list; it stays null until initParticipantList runs, which is
	 * why clearLists checks it first.
	 */
	private List<Participant> participants = null;
	/**
	 * Holds only the results of the latest search, because resetSearchList replaces it on every
	 * keystroke.
	 */
	private List<Participant> searchParticipants = null;
	/**
	 * Used for the initial group load and for sending invites, with this fragment as the callback,
	 * so every response arrives in msgTrRecv.
	 */
	private ComTran participantTran;
	/**
	 * Replaced by requestSearch for each search; resetSearchList cancels the previous one's
	 * pending request before a new one starts.
	 */
	private ComTran searchTran;
	private Button toggleUserButton;
	private Button inviteButton;
	private EditText searchEditText;
	private ListView participantListView;
	private ListView searchListView;

	/**
	 * Handed to both adapters but does nothing with the count.
	 */
	public ProfileAdapter.ChangeBadgeParticipantCountEventListener changeBadgeListener= new  ProfileAdapter.ChangeBadgeParticipantCountEventListener(){
		@Override
		public void onChangeBadgeParticipantCount(int participantCount){
		}
	};
	private ProfileAdapter participantAdapter = null;
	private ProfileAdapter searchAdapter = null;
	/**
	 * Refilled from the activity by updateInviteButton; showConfirmThenOpenUsers and sendInvites
	 * read whatever it last fetched.
	 */
	private ArrayList<Participant> selectedParticipants = new ArrayList<>();
	private LinearLayout searchCloseLayout;
	private FirebaseAnalytics analytics;

	private void bindParticipantListClick(){
		// Toggles the tapped group, mirrors the change into the activity's selection, then redraws
		// the row and the invite button so both match the new state.
		participantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					Participant participant  = participants.get(position);
					participant.setChecked(!participant.isChecked());

					if (participant.isChecked()){
						((ParticipantSelectActivity) getActivity()).addSelectedParticipant(participants.get(position));
					}else{
						((ParticipantSelectActivity) getActivity()).removeSelectedParticipant(participants.get(position));
					}
					participantAdapter.updateItems(participants);
					updateInviteButton();
				}catch(Exception e){
					ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
				}
			}
		});

	}

	private void bindSearchListClick(){
		// 그룹 클릭
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					Participant participant  = searchParticipants.get(position);
					participant.setChecked(!participant.isChecked());

					if (participant.isChecked()){
						((ParticipantSelectActivity) getActivity()).addSelectedParticipant(searchParticipants.get(position));
					}else{
						((ParticipantSelectActivity) getActivity()).removeSelectedParticipant(searchParticipants.get(position));
					}
					searchAdapter.updateItems(searchParticipants);
					updateInviteButton();
				}catch(Exception e){
					ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
				}
			}
		});
	}

	/**
	 * Sets up the adapter but leaves the list view without one, so fillParticipants attaches it on
	 * the first response.
	 */
	private void initParticipantList() {

		participants = new ArrayList<>();

		participantAdapter = new ProfileAdapter(getActivity(), participants);
		participantAdapter.setChangeBadgeListener(changeBadgeListener);
		participantAdapter.setCheckable(true);
		// With no adapter set, fillParticipants takes its first branch and attaches
		// participantAdapter once data arrives.
		participantListView.setAdapter(null);

		((TextView) rootView.findViewById(R.id.tv_EmptyMessage)).setText(getString(R.string.mycontact_group_list_empty));
		((TextView) rootView.findViewById(R.id.tv_SearchEmptyMessage)).setText(getString(R.string.mycontact_group_search_list_empty));
	}

	/**
	 * Must run before each requestSearch, so results from a new query never append to the old list
	 * or reach an abandoned request's callback.
	 */
	private void resetSearchList(){
		if(searchTran != null) {
			searchTran.cancelRequest("b2bccstm34");
		}

		searchParticipants = new ArrayList<>();
		searchAdapter = new ProfileAdapter(getActivity(), searchParticipants);

		searchAdapter.setChangeBadgeListener(changeBadgeListener);
		searchAdapter.setCheckable(true);


		// Clearing the adapter empties the visible results at once and makes fillParticipants
		// attach the new searchAdapter when results come back.
		searchListView.setAdapter(null);

	}

	private void requestSearch(String searchWord){
		try{

			// A separate anonymous callback keeps search responses out of msgTrRecv, so they fill
			// the search list and not the main one.
			searchTran = new ComTran(getActivity(), new BizInterface() {
				@Override
				public void msgTrRecv(String trcode, Object responseData) {
					try{
						TX_b2bccstm34_RES resData = new TX_b2bccstm34_RES(getActivity(), responseData, trcode);

						fillParticipants(resData, searchListView, searchAdapter, searchParticipants, rootView.findViewById(R.id.ll_SearchEmptyView));

						rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);

					}catch(Exception e){
						ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
					}
				}

				@Override
				public void msgTrCancel(String trcode) {
				}

				@Override
				public void msgTrError(String trcode) throws Exception{
					rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
				}

				@Override
				public void msgTrSend(String trcode) {
				}
			});
			// The fragment's own progress bar is shown instead of the transaction's, and it is
			// hidden again on both receive and error.
			searchTran.setShowProgress(false);

			rootView.findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);

			TX_b2bccstm34_REQ reqData = new TX_b2bccstm34_REQ(getActivity(), "b2bccstm34");
			reqData.setServerId(BizPref.Config.getServerId(getActivity()));
			reqData.setUserId(BizPref.Config.getUserId(getActivity()));
			reqData.setContractYn(BizPref.Config.getContractYn(getActivity()));
			reqData.setLoginUserId(BizPref.Config.getUserId(getActivity()));

			// Apart from the search word, the request fields are the same as the initial load in
			// msgTrSend.
			reqData.setAllYn("Y");
			reqData.setSearchWord(searchWord);

			searchTran.sendRequest(BizPref.Config.getGroupwareGatewayUrl(getActivity()), "b2bccstm34", reqData.getSendMessage(), false);

		}catch(Exception e){
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Appends one Participant per response record to list, without clearing it first, then shows
	 * the data through the adapter. Group id and name go into the user id and name fields, and
	 * type "CG" marks each entry as a contact group. For example, a response with two groups adds
	 * two unchecked rows; an empty response adds none, so the empty view appears.
	 */
	private void fillParticipants(TX_b2bccstm34_RES resData, ListView listView, ProfileAdapter adapter, List list, View emptyView){
		try{

			TX_b2bccstm34_RES_REC resRecord = resData.getRecord();
			resRecord.moveFirst();

			while (!resRecord.isEOR()) {
				Participant participant = new Participant();
				participant.setUserId(resRecord.getGroupId());
				participant.setUserName(resRecord.getGroupName());
				participant.setName(resRecord.getGroupName());
				participant.setType("CG");
				participant.setDescription("");
				participant.setChecked(false);

				list.add(participant);

				resRecord.moveNext();
			}

			// The first fill attaches the adapter; later fills only push the updated list into the
			// adapter already attached.
			if(listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			}
			else {
				adapter.updateItems(list);
			}

			// Set after every fill, so the given empty view shows whenever the list holds no rows.
			listView.setEmptyView(emptyView);

		}catch(Exception e){
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Switches between the main list and search results as the search text changes, and starts one
	 * server search for every non-empty change.
	 */
	class SearchWordTextChanged implements TextWatcher {

		private Activity activity;
		public SearchWordTextChanged(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Cleared text brings back the main list and hides the close button; the search
			// results stay in memory until the next reset.
			if(TextUtils.isEmpty(s)){
				rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
				rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);
				searchCloseLayout.setVisibility(View.GONE);

				participantAdapter.updateItems(participants);
			}else{
				rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE);
				searchCloseLayout.setVisibility(View.VISIBLE);
				// Each change cancels the previous search and starts a new one. Typing "abc" sends
				// three requests, and only the one for "abc" is left uncancelled.
				try{
					resetSearchList();
					requestSearch(s.toString());
				}catch(Exception e){
					ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
				}

			}

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * The button text follows the activity's current selection. With three selected, lastIndex is
	 * 2, so the text names the third (last) entry and passes "2" as the count of others. With one
	 * selected, lastIndex is 0 and only that name is shown. With none, lastIndex is -1 and the
	 * button is hidden.
	 */
	private void updateInviteButton(){
		inviteButton.setVisibility(View.VISIBLE);

		selectedParticipants = ((ParticipantSelectActivity)getActivity()).getSelectedParticipants();
		int lastIndex = selectedParticipants.size() - 1;

		if (lastIndex == 0){
			inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_032), selectedParticipants.get(lastIndex).getName()));
		} else if (lastIndex > 0){
			inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_033), selectedParticipants.get(lastIndex).getName(), Integer.toString(lastIndex)));
		} else if (selectedParticipants.isEmpty()) {
			inviteButton.setVisibility(View.GONE);
		}
	}

	public void openContactUserList(){
		ContactUserListFragment fragment = new ContactUserListFragment();
		((ParticipantSelectActivity)getActivity()).replaceFragment(fragment, "contact_user_list_fragment");

		GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.OPEN_CONTACT_USER);
	}

	/**
	 * If the last fetched selection is not empty, a confirm dialog asks first, and its positive
	 * button sends the invites before switching to the contact user list. Otherwise the fragment
	 * switches straight away.
	 */
	public void showConfirmThenOpenUsers(){
		if (selectedParticipants.size() > 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.PRJATTENDEE_A_041).setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					sendInvites();
					openContactUserList();
				}
			}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.cancel();
				}
			});
			builder.show();
		} else {
			openContactUserList();
		}
	}

	/**
	 * Null checks let this run before the view exists. The lists are emptied in place, so the
	 * adapters are refreshed with the same instances.
	 */
	public void clearLists(){
		if(participants != null){
			participants.clear();
		}
		if(participantAdapter != null){
			participantAdapter.updateItems(participants);
		}

		if(searchParticipants != null){
			searchParticipants.clear();
		}
		if(searchAdapter != null){
			searchAdapter.updateItems(searchParticipants);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.participant_select_activity_fragment, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The order matters. The transaction, views and adapters must exist before msgTrSend sends
		// the initial request, because its response fills participantAdapter. inviteButton must be
		// found before updateInviteButton runs.
		try {
			analytics = FirebaseAnalytics.getInstance(getActivity());
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(getActivity()));
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "참여자선택-연락처그룹리스트");
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
			participantTran = new ComTran(getActivity(), this);

            participantListView = (ListView)rootView.findViewById(R.id.lv_participant);
			searchListView = (ListView)rootView.findViewById(R.id.lv_participantSearch);

			searchEditText = rootView.findViewById(R.id.searchBar);
			searchEditText.addTextChangedListener(new SearchWordTextChanged(getActivity()));
			searchCloseLayout = (LinearLayout) rootView.findViewById(R.id.ll_SearchClose);
			// Setting empty text fires SearchWordTextChanged, which restores the main list.
			searchCloseLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					searchEditText.setText("");
					searchCloseLayout.setVisibility(View.GONE);
				}
			});

			toggleUserButton = (Button)rootView.findViewById(R.id.toggle_User);
			toggleUserButton.setText(getString(R.string.text_contact_person));
			toggleUserButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.person_btn, 0, 0, 0);
			rootView.findViewById(R.id.toggle_User).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showConfirmThenOpenUsers();
				}
			});

			inviteButton = (Button)rootView.findViewById(R.id.btn_InviteParticipant);
			inviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ParticipantSelectActivity)getActivity()).inviteParticipants();
				}
			});

			initParticipantList();
			resetSearchList();
			bindParticipantListClick();
			bindSearchListClick();
			// Calling the send callback directly is how the initial group load is started.
			msgTrSend("b2bccstm34");
			updateInviteButton();
		} catch(Exception e) {
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Finds the participant with indexOf, so matching follows Participant's equals. It clears the
	 * check mark in whichever list holds it, and redraws only the lists that changed.
	 */
	public void unselectParticipant(Participant participant){
		try{
			int pos = participants.indexOf(participant);
			if (pos >= 0){
				participants.get(pos).setChecked(false);
				participantAdapter.updateItems(participants);
			}

			pos = searchParticipants.indexOf(participant);
			if (pos >= 0){
				searchParticipants.get(pos).setChecked(false);
				searchAdapter.updateItems(searchParticipants);
			}
		}catch(Exception e){
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrError(String trcode) throws Exception {

	}

	@Override
	public void msgTrRecv(String trcode, Object responseData) {
		try {
			// Only the group list response is handled; the invite response sent from sendInvites
			// reaches here and is ignored.
			if (trcode.equals("b2bccstm34")) {
				TX_b2bccstm34_RES resData = new TX_b2bccstm34_RES(getActivity(), responseData, trcode);
				fillParticipants(resData, participantListView, participantAdapter, participants, rootView.findViewById(team.flow.gktBizWorks.R.id.ll_EmptyView));
			}
		}catch(Exception e){
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrCancel(String trcode) {

	}

	@Override
	public void msgTrSend(String trcode) {

		try {

			if (trcode.equals("b2bccstm34")) {

				TX_b2bccstm34_REQ reqData = new TX_b2bccstm34_REQ(getActivity(), trcode);
				reqData.setServerId(BizPref.Config.getServerId(getActivity()));
				reqData.setUserId(BizPref.Config.getUserId(getActivity()));
				reqData.setContractYn(BizPref.Config.getContractYn(getActivity()));
				reqData.setLoginUserId(BizPref.Config.getUserId(getActivity()));

				reqData.setAllYn("Y");

				// Unlike the search request, this one carries no search word, so it loads the full
				// group list.
				participantTran.sendRequest(BizPref.Config.getGroupwareGatewayUrl(getActivity()), trcode, reqData.getSendMessage(), true);
			}

		}catch(Exception e){
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Copies the current selection, clears it, and converts each entry through ContactUtils into a
	 * receiver id, name and type. Nothing is sent when the selection is empty. Failures are only
	 * logged, not shown to the user.
	 */
	public void sendInvites(){
		try {

			ArrayList<Participant> contactParticipants = new ArrayList<>();
			// The copy is taken before the clear, so the loop below still sees every selected
			// participant.
			contactParticipants.addAll(selectedParticipants);

			selectedParticipants.clear();

			ArrayList<ParticipantParam> participantParams = new ArrayList<>();
			for (Participant participant : contactParticipants) {
				ParticipantParam participantParam = ContactUtils.toParticipantParam(participant);
				participantParams.add(participantParam);
			}

			PrintLog.printDebug("sds", "add info size >> " + participantParams.size());

			if (participantParams.size() == 0){
				return;
			}

			TX_COLABO2_SENDIENCE_C001_REQ reqData = new TX_COLABO2_SENDIENCE_C001_REQ(getActivity(), "COLABO2_SENDIENCE_C001");
			reqData.setLoginUserId(BizPref.Config.getUserId(getActivity()));
			reqData.setUserKey(BizPref.Config.getUserKey(getActivity()));
			reqData.setProjectSrno(((ParticipantSelectActivity)getActivity()).extraData.param.getProjectSrno());

			JSONArray participantsOfJson = new JSONArray();

			JSONObject jsonObject;
			// Each receiver becomes one JSON object with RCVR_ID, RCVR_NM and RCVR_GB keys, for
			// example three selected groups produce a three-element array.
			for (ParticipantParam participant : participantParams) {
				jsonObject = new JSONObject();
				jsonObject.put("RCVR_ID", participant.receiverId);
				jsonObject.put("RCVR_NM", participant.receiverName);
				jsonObject.put("RCVR_GB", participant.receiverGb);
				participantsOfJson.put(jsonObject);

				PrintLog.printDebug("sds", "participant.RCVR_ID >> " + participant.receiverId);
				PrintLog.printDebug("sds", "participant.RCVR_NM >> " + participant.receiverName);
				PrintLog.printDebug("sds", "participant.RCVR_GB >> " + participant.receiverGb);
			}

			reqData.setReceiverList(participantsOfJson);
			// The invite goes through participantTran, so its reply comes back to this fragment's
			// msgTrRecv.
			participantTran.sendRequest( "COLABO2_SENDIENCE_C001", reqData.getSendMessage(), false);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}
}

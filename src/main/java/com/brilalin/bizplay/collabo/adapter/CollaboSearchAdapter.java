/*
 * Adapts a list of search results into RecyclerView rows of two kinds: single-line project rows
 * and content rows that carry a nested list of post entries. getItemViewType picks the kind from
 * each item's search type, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills it, marking every occurrence of the current search word in a highlight color. Tapping a
 * row opens the detail screen for its serial; tapping a nested post opens either the post detail
 * screen or a restriction screen. An optional empty view is shown or hidden through a data
 * observer that is registered when that view is set.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListPostItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboSearchItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.sws.comm.util.Convert;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 설명 : 검색 화면 프로젝트 목록 어댑터
 */
public class CollaboSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/* 리스트 뷰 type 설정 */
	public final static int TYPE_PROJECT = 0;
	/**
	 * These two values are what getItemViewType returns and what onCreateViewHolder switches on,
	 * so any new row kind needs a case in both.
	 */
	public final static int TYPE_CONTENT = 1;

	private Activity activity = null;
	/**
	 * Stays null until setEmptyView is given a non-null view; updateEmptyView does nothing while
	 * it is null.
	 */
	private View emptyView = null;
	/* item 데이터 담는 array */
	private ArrayList<CollaboSearchItem> items = new ArrayList<>();
	// 하이라이트 할 키워드
	private String searchWord = "";
	private boolean enabled = true;

	/**
	 * 설명 : 생성자
	 */
	public CollaboSearchAdapter(Activity activity, ArrayList<CollaboSearchItem> items) {

		this.activity = activity;
		// Keeps the caller's list itself rather than a copy, so addItems appends into that same
		// list and the caller sees the added items.
		this.items = items;
	};

	/**
	 * 설명 : 검색 키워드 글씨 하이라이트 메소드
	 *
	 * @return Spanned
	 */
	private Spanned highlightKeyword(String text, String keyword) {
		String highlightedText, reStr;
		String subStr;

		// html 태그인지 아닌지 구분하기 위한 처리
		subStr = text.replace("<", "&lt;").replace(">", "&gt;");
		// Both text and keyword are escaped the same way so a keyword containing angle brackets
		// still matches the escaped text. For example, text "a<b" with keyword "b" becomes
		// "a&lt;<font color='#6964D2'>b</font>", which renders as "a<b" with the b colored. With
		// an empty keyword, String.replace puts empty font tags between every character, and these
		// render as nothing.
		reStr = keyword.replace("<", "&lt;").replace(">", "&gt;");

		// replace(text : 검색어가 변경된 문장, place : 검색어가 변경되어야 할 문장, replacement : 새로 변경할 문장)
		highlightedText = subStr.replace(reStr, "<font color='#6964D2'>" + reStr + "</font>");

		PrintLog.debug("sds", "KeyWordHighlight // html >> " + highlightedText + " // searchWord >> " + reStr + " // text >> " + text);

		// Html.fromHtml turns the escaped entities back into literal brackets and the font tags
		// into color spans.
		return Html.fromHtml(highlightedText);
	}

	/* 어제 날짜 구하기 메소드 */
	private String getYesterday() {
		String yesterday;

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();

		// Calendar.add carries the change across month and year boundaries, so on the first day of
		// a month this gives the last day of the previous month.
		calendar.add(Calendar.DATE, -1);


		yesterday = dateFormat.format(calendar.getTime());

		return yesterday;
	}

	private void openDetailView(String colaboSrno) {


		Extra_DetailView mIntentData = new Extra_DetailView(activity);
		mIntentData.param.setColaboSrno(colaboSrno);

		Intent mIntent = new Intent(activity, DetailView.class);
		mIntent.putExtras(mIntentData.getBundle());
		activity.startActivity(mIntent);
	}

	private void openPostDetailView(CollaboListPostItem postItem) {
		// An empty post sequence or the value "-1" falls back to the plain detail screen, using
		// the post id as the serial.
		if (TextUtils.isEmpty(postItem.getPostSeq()) || "-1".equals(postItem.getPostSeq())) {
			openDetailView(postItem.getPostId());
		} else {
			Extra_PostDetailView mIntentData = new Extra_PostDetailView(activity);

			mIntentData.param.setSearchYn("Y");
			mIntentData.param.setCollaboSrno(postItem.getPostId());
			mIntentData.param.setCommtSrno(postItem.getPostSeq());
			mIntentData.param.setFocusYn("N");
			mIntentData.param.setScrollToReply(false);

			Intent mIntent = new Intent(activity, PostDetailView.class);
			mIntent.putExtras(mIntentData.getBundle());
			activity.startActivity(mIntent);
		}

	}

	private void bindProjectViewHolder(ProjectViewHolder holder, CollaboSearchItem collaboSearchItem) {

		// Project rows show only a highlighted title; the click handler for the whole row is
		// attached afterwards in onBindViewHolder.
		holder.tvTitle.setText(highlightKeyword(collaboSearchItem.getCollaboItem().getRegistrantIdDecoded(), searchWord), TextView.BufferType.SPANNABLE);

		PrintLog.debug("sds", "ttl3 >> " + collaboSearchItem.getCollaboItem().getRegistrantIdDecoded());
		PrintLog.debug("sds", "ttl4 >> " + highlightKeyword(collaboSearchItem.getCollaboItem().getRegistrantIdDecoded(), searchWord));
	}

	private void bindContentViewHolder(ContentViewHolder holder, CollaboSearchItem collaboSearchItem) {

			CollaboListItem collaboItem = collaboSearchItem.getCollaboItem();

			holder.tvSubject.setText(highlightKeyword(collaboItem.getRegistrantIdDecoded(), searchWord), TextView.BufferType.SPANNABLE);
			PrintLog.debug("sds", "ttl >> " +collaboItem.getRegistrantIdDecoded());
			PrintLog.debug("sds", "ttl2>> " +highlightKeyword(collaboItem.getRegistrantIdDecoded(), searchWord));
			// Recycled holders still hold the post views from their last binding, so these are
			// cleared before new ones are inflated; without this, posts would pile up across
			// rebinds.
			holder.llListReply.removeAllViews();
			int count = 0;

			for (CollaboListPostItem responseData : collaboSearchItem.getPostList()) {
				View viewPostItem = View.inflate(activity, R.layout.content_search_list_item_post_item, null);

				ImageView ivUserPhoto = viewPostItem.findViewById(R.id.iv_UserPhoto);
				TextView tvUserName = viewPostItem.findViewById(R.id.tv_UserName);
				TextView tvContent = viewPostItem.findViewById(R.id.tv_content);
				TextView tvRegDateTime = viewPostItem.findViewById(R.id.tv_RegDateTime);
				ImageView ivSeperatorLine = viewPostItem.findViewById(R.id.iv_SeperatorLine);

				// The first post, with count 0, hides its separator line and every later post
				// shows one, so a line appears only between entries.
				if (count == 0) {
					UIUtils.setGone(ivSeperatorLine, true);
				} else {
					UIUtils.setGone(ivSeperatorLine, false);
				}

				// The photo falls back to the circle person icon when loading fails.
				Glide.with(activity).load(responseData.getReplyTotal())
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.transform(new CircleTransform(activity))
									.error(R.drawable.person_icon_circle)
									.into(ivUserPhoto);
				tvUserName.setText(responseData.getContents());
				tvContent.setText(highlightKeyword(responseData.getWriterId(), searchWord), TextView.BufferType.SPANNABLE);

				// The first eight characters of getCommentTotal are read as a yyyyMMdd date, with
				// the rest passed to formatTime for today's entries. The string is expected to
				// start with an eight-digit date.
				String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

				if (responseData.getCommentTotal().substring(0, 4).equals(currentYear)) {
					// Today shows only the time, yesterday shows a fixed string resource, and any
					// other day this year shows the formatted date without its first five
					// characters.
					if (Convert.ComDate.getToday().equals(responseData.getCommentTotal().substring(0, 8))) {
						tvRegDateTime.setText(FormatUtil.formatTime(activity, responseData.getCommentTotal().substring(8)));
					} else if (getYesterday().equals(responseData.getCommentTotal().substring(0, 8))){
						tvRegDateTime.setText(activity.getString(R.string.HOME_A_042));
					} else {
						tvRegDateTime.setText(FormatUtil.formatDate(responseData.getCommentTotal().substring(0, 8)).substring(5));
					}
				} else {
					// For dates from other years, only the first two characters of the formatted
					// date are dropped, which keeps more of the date visible.
					tvRegDateTime.setText(FormatUtil.formatDate(responseData.getCommentTotal().substring(0, 8)).substring(2));
				}




				viewPostItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A getExtra value of exactly "Y" opens the restriction screen with a
						// fixed image, name and highlighted description. Any other value opens the
						// post detail.
						if (responseData.getExtra().equals("Y")) {
							Intent mIntent = new Intent(activity, RestrictionActivity.class);
							mIntent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
							mIntent.putExtra("RESTRICTION_NAME", activity.getString(R.string.UPGRADE_A_006));
							mIntent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(activity.getString(R.string.UPGRADE_A_007), activity.getString(R.string.UPGRADE_A_008), "#216DD9"));
							activity.startActivity(mIntent);
						} else {
							openPostDetailView(responseData);
						}
					}
				});

				// Each post view gets its own click listener, so a tap on a post is handled there
				// and does not reach the row listener set in onBindViewHolder.
				holder.llListReply.addView(viewPostItem);
				count += 1;
			}
	}



	public void updateEmptyView() {
		if (emptyView != null) {
			// The empty view is visible only when the item count is zero.
			emptyView.setVisibility(getItemCount() == 0
					? View.VISIBLE
					: View.GONE);
		}
	}

	/**
	 * onChanged fires for notifyDataSetChanged. The range notifications, such as the one addItems
	 * sends, go to other observer callbacks that this observer does not override.
	 */
	final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			updateEmptyView();
		}
	};

	public void addItems(ArrayList<CollaboSearchItem> collaboSearchItems) {

		/* 어레이 노난 아이템 담음 */
		int start = items.size();
		items.addAll(collaboSearchItems);

		// Only the newly appended positions are announced, starting at the old size. For example,
		// adding 3 items to a list of 5 reports insertions at positions 5 through 7.
		notifyItemRangeInserted(start, collaboSearchItems.size());
	}

	public void registerObserver() {

		registerAdapterDataObserver(dataObserver);
	}

	public void setEmptyView(View view) {

		// A null view is ignored and leaves any earlier empty view and observer as they are.
		if (view != null) {
			emptyView = view;
			registerObserver();
		}
	}

	/**
	 * 설명 : 위치 값을 id로 반환한다.
	 */
	@Override
	public long getItemId(int position) {

		// Ids are plain positions, so an item's id changes whenever items are inserted before it.
		return position;
	}

	/**
	 * 설명 : 뷰 사이즈를 반환한다.
	 *
	 * @return int
	 */
	@Override
	public int getItemCount() {

		return items.size();
	}

	public class ProjectViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_Title)
		TextView tvTitle;

		ProjectViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public class ContentViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_Subject)
		TextView tvSubject;
		@BindView(R.id.ll_ListReply)
		LinearLayout llListReply;

		ContentViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * 설명 : 뷰홀더를 생성해서 반환한다.
	 *
	 * @return RecyclerView.ViewHolder
	 */
	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder mRecyclerViewHolder = null;
		View mItemView;

		switch (viewType) {
			/******************************************************************************
			 프로젝트 명 리스트*
			 *******************************************************************************/
			case TYPE_PROJECT:
				mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_search_project_list_item, parent, false);
				mRecyclerViewHolder = new ProjectViewHolder(mItemView);
				break;
			/******************************************************************************
			 콘텐츠 명 리스트*
			 *******************************************************************************/
			case TYPE_CONTENT:
				mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_search_list_item, parent, false);
				mRecyclerViewHolder = new ContentViewHolder(mItemView);
				break;
		}
		// Only the two TYPE values have cases here.
		return mRecyclerViewHolder;
	}

	/**
	 * 설명 : 뷰 타입을 커스터마이징 한다.
	 *
	 * @return int
	 */
	@Override
	public int getItemViewType(int position) {

		// Only a search type of exactly "M" gives a project row; every other value gives a content
		// row.
		return items.get(position).getSearchType().equals("M") ? TYPE_PROJECT : TYPE_CONTENT;
	}

	public void setSearchWord(String searchWord) {

		this.searchWord = searchWord;
	}

	public void setEnabled(boolean enabled) {

		this.enabled = enabled;
	}

	/**
	 * 설명 : 넘겨졌던 item을 화면에 출력되도록 하면서 onclick을 달아준다.
	 *
	 * @return void
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		// The serial for the row click is captured when the row is bound, so a tap opens the item
		// that was shown at bind time.
		final CollaboListItem item = items.get(position).getCollaboItem();

		/******************************************************************************
		 뷰홀더 화면 공통 부분*
		 *******************************************************************************/
		if (holder instanceof ProjectViewHolder) {
			bindProjectViewHolder((ProjectViewHolder) holder, items.get(position));
		} else if (holder instanceof ContentViewHolder) {
			bindContentViewHolder((ContentViewHolder) holder, items.get(position));
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDetailView(item.getColaboSrno());
			}
		});
	}
}

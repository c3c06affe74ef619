/*
 * Backs the post list of a collabo detail screen with two row kinds: participant join/leave
 * notices (comment type "A") and posts. Posts are drawn as full PostViewLayout cards when the
 * filter is "F" and as compact list rows otherwise. getView reuses recycled rows through holder
 * objects kept in tags, and it throws away a recycled post row whose layout belongs to the other
 * mode. The one-shot attachRefreshPending flag is consumed by the next card bind.
 * notifyDataSetChanged also refreshes the host DetailView footer once
 * setDetailRefreshEnabled(true) has been called.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;

public class DetailViewPostAdapter extends BaseAdapter{
	//콜라보 상세 조회에서 게시글 목록 관련 adapter
	
	private Activity activity;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so changes the
	 * caller makes to that list show after notifyDataSetChanged.
	 */
	private ArrayList<PostViewItem> items = new ArrayList<PostViewItem>();
	private CommentViewHolder commentViewHolder;
	private final int VIEW_TYPE_COMMENT = 0;
	private final int VIEW_TYPE_ITEM = 1;
	private boolean bottomMarginApplied = false;
	/**
	 * When true and the activity is a DetailView, every notifyDataSetChanged also calls
	 * updateFooterVisibility.
	 */
	private boolean detailRefreshEnabled = false;
	/**
	 * One-shot flag set by requestAttachRefresh. Only the first card-mode post bound afterwards
	 * receives true in bindPost, because getView clears it right after that bind.
	 */
	private boolean attachRefreshPending = false;
	private View.OnClickListener attachClickListener;

	/**
	 * True selects the full card layout for posts and false selects the compact list row. It
	 * starts in card mode until setFilter is called.
	 */
	private boolean postListMode = true;
	private FragmentManager fragmentManager;

	public DetailViewPostAdapter(Activity activity, View.OnClickListener attachClickListener, ArrayList<PostViewItem> items, FragmentManager fragmentManager) {
		super();
		this.activity = activity;
		this.attachClickListener = attachClickListener;
		this.items = items;
		this.fragmentManager = fragmentManager;
	}

	private void applyBottomMargin(PostViewLayout postViewLayout) {
		if (getCount() == 1) {
			LinearLayout.LayoutParams postViewLayoutParams = ((LinearLayout.LayoutParams) postViewLayout.getLayoutParams());
			postViewLayoutParams.setMargins(0, 0, 0, CommonUtil.dpToPx(activity, 51));
			postViewLayout.setLayoutParams(postViewLayoutParams);

			bottomMarginApplied = true;
		} else if (bottomMarginApplied && getCount() != 1) {
			LinearLayout.LayoutParams postViewLayoutParams = ((LinearLayout.LayoutParams) postViewLayout.getLayoutParams());
			postViewLayoutParams.setMargins(0, 0, 0, 0);
			postViewLayout.setLayoutParams(postViewLayoutParams);

			bottomMarginApplied = false;
		}
	}

	public void setDetailRefreshEnabled(boolean enabled) {
		this.detailRefreshEnabled = enabled;
	}

	public void requestAttachRefresh() {
		attachRefreshPending = true;
	}

	// "F" 인 경우에만 게시글 카드 모드, 그 외는 목록 모드
	public void setFilter(String filter) {
		// Uses an exact match, so null or any other filter switches to list mode. The notify makes
		// visible rows rebind in the new mode.
		this.postListMode = "F".equals(filter);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Comment rows and post rows get separate recycle pools, so a comment view is never handed
		// back for a post. Card rows and list rows share the post type, which is why getView
		// checks the tag.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		// Only comment type "A" is a join/leave notice. Any other value, including null, is drawn
		// as a post.
		if ("A".equals(items.get(position).getCommentType()))
			return VIEW_TYPE_COMMENT;	// 코멘트
		else
			return VIEW_TYPE_ITEM;		// 포스트

	}

	/**
	 * These holders are shared fields that each getView call overwrites before binding. They are
	 * only valid for the row being bound in that call.
	 */
	private ListViewHolder listViewHolder;
	private PostViewLayout postViewLayout;
	private PostViewLayout.PostViewHolder postViewHolder;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			// List rows carry a ListViewHolder tag on the root view, while card rows keep their
			// holder on the inner postViewLayout. A tag match equal to postListMode therefore
			// means a mismatch. For example, in card mode a recycled ListViewHolder row gives true
			// == true and is dropped.
			if (convertView != null && getItemViewType(position) == VIEW_TYPE_ITEM
					&& (convertView.getTag() instanceof ListViewHolder) == postListMode) {
				// 현재 모드와 다른 레이아웃의 재사용 view는 새로 inflate
				convertView = null;
			}
			if (convertView == null) {
				if(getItemViewType(position) == VIEW_TYPE_COMMENT) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.detail_view_participant_inout_comment, parent, false);

					commentViewHolder = new CommentViewHolder();
					commentViewHolder.inOutIcon = convertView.findViewById(R.id.iv_InOutCommt);
					commentViewHolder.contentText = convertView.findViewById(R.id.tv_ParticipantInOutComment);

					convertView.setTag(commentViewHolder);
				} else {
					//cardMode 여부에 따라 view 다르게 inflate
					if(postListMode){
						convertView = LayoutInflater.from(activity).inflate(R.layout.content_detail_view_post_item, parent, false);
						postViewLayout = convertView.findViewById(R.id.postViewLayout);
						postViewHolder = new PostViewLayout.PostViewHolder(convertView);
						// The card holder is stored on postViewLayout, not on convertView. The
						// reuse branch reads it back from there.
						postViewLayout.setTag(postViewHolder);
					}else {//gallery mode
						convertView = LayoutInflater.from(activity).inflate(R.layout.detail_view_list_item, parent, false);
						listViewHolder = new ListViewHolder();
						listViewHolder.container = convertView.findViewById(R.id.ll_Item);
						listViewHolder.readYnIcon = convertView.findViewById(R.id.iv_New);
						listViewHolder.iconText   = convertView.findViewById(R.id.tv_PostType);
						listViewHolder.titleText  = convertView.findViewById(R.id.tv_PostTitle);
						listViewHolder.replyCountText = convertView.findViewById(R.id.tv_RemarkCount);
						listViewHolder.authorText     = convertView.findViewById(R.id.tv_Name);
						listViewHolder.dateText       = convertView.findViewById(R.id.tv_Date);
						// The listener captures the position of this bind. The reuse branch
						// registers a new one each time, so a recycled row opens the post now at
						// its position.
						listViewHolder.container.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the post detail with focus "N", read flag "N" and no
								// scroll to replies. The whole item is also passed under its
								// class's simple name.
								Extra_PostDetailView extras = new Extra_PostDetailView(activity);
								extras.param.setFocusYn("N");
								extras.param.setCollaboSrno(items.get(position).getColaboSrno());
								extras.param.setCommtSrno(items.get(position).getCommentSrno());
								extras.param.setScrapUser(items.get(position).getScrapUser());
								extras.param.setReadFlag("N");
								extras.param.setScrollToReply(false);
								extras.param.setFileKey(items.get(position).getFileKey());

								Intent intent = new Intent(activity, PostDetailView.class);
								intent.putExtras(extras.getBundle());

								intent.putExtra(PostViewItem.class.getSimpleName(), items.get(position));
								// SINGLE_TOP reuses a PostDetailView that is already on top of the
								// task instead of stacking a second one.
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								activity.startActivity(intent);
							}
						});
						convertView.setTag(listViewHolder);
					}
				}
			}else{
				if(getItemViewType(position) == VIEW_TYPE_COMMENT) {
					commentViewHolder = (CommentViewHolder)convertView.getTag();
				} else{
					if(postListMode) {
						postViewLayout = convertView.findViewById(R.id.postViewLayout);
						postViewHolder = (PostViewLayout.PostViewHolder)postViewLayout.getTag();
					}else {
						listViewHolder = (ListViewHolder)convertView.getTag();
						// This replaces the listener left from the row's earlier position, so a
						// tap opens the post now shown in this row.
						listViewHolder.container.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Extra_PostDetailView extras = new Extra_PostDetailView(activity);
								extras.param.setFocusYn("N");
								extras.param.setCollaboSrno(items.get(position).getColaboSrno());
								extras.param.setCommtSrno(items.get(position).getCommentSrno());
								extras.param.setScrapUser(items.get(position).getScrapUser());
								extras.param.setReadFlag("N");
								extras.param.setScrollToReply(false);
								extras.param.setFileKey(items.get(position).getFileKey());

								Intent intent = new Intent(activity, PostDetailView.class);
								intent.putExtras(extras.getBundle());

								intent.putExtra(PostViewItem.class.getSimpleName(), items.get(position));
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								activity.startActivity(intent);
							}
						});
					}
				}
			}

			if(getItemViewType(position) == VIEW_TYPE_COMMENT) {
				// Only "IN" gets the entry icon. Any other value, including null, shows the exit
				// icon.
				if("IN".equals(items.get(position).getCommentInOut())) // 참여자 입장
					commentViewHolder.inOutIcon.setBackgroundResource(R.drawable.icon_detail_in);
				else
					commentViewHolder.inOutIcon.setBackgroundResource(R.drawable.icon_detail_out);
				commentViewHolder.contentText.setText(items.get(position).getUnescapedContent());

			} else {
				if(postListMode){
					// Card mode always shows posts fully expanded.
					items.get(position).setExpanded(true);
					postViewLayout.setOnAttachFileItemClickListener( attachClickListener );
					postViewLayout.bindPost(items.get(position),
							postViewHolder, false, attachRefreshPending, fragmentManager, items.get(position).getSubTaskProvider());
					// Clearing the flag here keeps the rows bound after this one from also getting
					// the refresh.
					attachRefreshPending = false;
				}else {//gallery mode 적용
					// A read post ("Y") hides the new badge and greys its title to #777777. Unread
					// posts keep the badge and a #111111 title.
					listViewHolder.readYnIcon.setVisibility("Y".equals(items.get(position).getReadYn()) ? View.GONE : View.VISIBLE);
					// When the title is null or empty, the row falls back to the first line of the
					// content.
					listViewHolder.titleText.setText(TextUtils.isEmpty(items.get(position).getCommentTitle()) ? items.get(position).getFirstLineContent() : items.get(position).getCommentTitle());
					listViewHolder.titleText.setTextColor(Color.parseColor("Y".equals(items.get(position).getReadYn()) ? "#777777" : "#111111"));
					listViewHolder.dateText.setText(FormatUtil.formatListDate(activity, items.get(position).getRegistrationTime()));
					listViewHolder.authorText.setText(items.get(position).getRegistrantName());
					// The label follows a priority order: notice, then schedule, then attachment,
					// then to-do. A post with both schedules and files is labelled as a schedule.
					// Notices and plain posts share the same label string.
					if ("1".equals(items.get(position).getNoticeType())) {
						// 공지사항
						listViewHolder.iconText.setText(R.string.COMM_A_067);
					} else if (items.get(position).getSchedules().size() > 0) {
						//일정
						listViewHolder.iconText.setText(R.string.COMM_A_069);
					} else if (items.get(position).getAttachFiles().size() > 0) {
						//파일등록
						listViewHolder.iconText.setText(R.string.COMM_A_068);
					} else if ("Y".equals(items.get(position).getTodoYn())) {
						//할일
						listViewHolder.iconText.setText(R.string.COMM_A_070);
					} else {
						//게시글
						listViewHolder.iconText.setText(R.string.COMM_A_067);
					}

					// The count is compared as a string, so only exactly "0" hides the view. A
					// count of "3" shows "(3)".
					if ("0".equals(items.get(position).getRemarkCount())) {
						//댓글 개수가 0개인 경우 text view 미 노출
						listViewHolder.replyCountText.setVisibility(View.GONE);
					} else {
						listViewHolder.replyCountText.setVisibility(View.VISIBLE);
						listViewHolder.replyCountText.setText("(" + items.get(position).getRemarkCount() + ")");
					}
				}
			}
		} catch (Exception e) {
			// Any exception while inflating or binding is logged, and the row view is returned as
			// far as it got built.
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Observers are notified first, and only then is the footer visibility updated.
		super.notifyDataSetChanged();

		if (detailRefreshEnabled && activity instanceof DetailView) {
			((DetailView) activity).updateFooterVisibility();
		}
	}

	/**
	 * Tag object for join/leave notice rows.
	 */
	public class CommentViewHolder {
		public TextView contentText;
		public ImageView inOutIcon;
	}

	/**
	 * Tag object for compact list rows. getView also uses this type as the marker for the list
	 * layout.
	 */
	public class ListViewHolder {
		private LinearLayout container;
		private ImageView readYnIcon;
		private TextView iconText;
		private TextView titleText;
		private TextView replyCountText;
		private TextView authorText;
		private TextView dateText;
	}
}

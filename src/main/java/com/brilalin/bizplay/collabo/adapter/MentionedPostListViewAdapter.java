/*
 * Lists posts in which the user was mentioned, across collabos, so each post shows its collabo
 * title. In gather mode (the default) each post is a full PostViewLayout card with a tappable
 * collabo title and its replies built inline. Otherwise it is a compact row with the same title
 * header. The card number in the detail extra's param decides how a post is shown. A non-empty
 * number collapses posts, marks them as in a card, hides the title and skips replies. Holder
 * fields and the one-shot rebindPending flag are shared across getView calls.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;

import java.util.ArrayList;

public class MentionedPostListViewAdapter extends BaseAdapter {
	
	private Activity activity;
	private View.OnClickListener attachClickListener;
	/**
	 * Only its param's card number is read here. An empty string means the posts are not inside a
	 * card; any other value, null included, counts as in a card.
	 */
	private Extra_DetailView detailExtra;					// 상세 조회에 사용된 intent 유지
	
	private FragmentManager fragmentManager;
	private ArrayList<PostViewItem> postItems = new ArrayList<PostViewItem>();
	/**
	 * Shared holder fields are overwritten on each getView call and only describe the row
	 * currently being bound.
	 */
	private ViewHolder viewHolder = null;

	/**
	 * One-shot flag from requestRebind. The next gather-mode bind passes it to bindPost and then
	 * clears it, so later rows get false.
	 */
	private boolean rebindPending = false;
	//포스트 탭 노출 방식( 가제트/갤러리 ) 기본 모드는 가제트
	private boolean gatherMode = true;

	private ListViewHolder listViewHolder = null;
	
	public MentionedPostListViewAdapter(
			Activity activity, View.OnClickListener attachClickListener, ArrayList<PostViewItem> postItems, Extra_DetailView detailExtra, FragmentManager fragmentManager) {
		
		this.activity = activity;
		this.attachClickListener = attachClickListener;
		
		this.postItems = postItems;
		this.detailExtra = detailExtra;
		this.fragmentManager = fragmentManager;

	}

	@Override
	public PostViewItem getItem(int position) {
		return postItems.get(position);
	}

	public void requestRebind() {
		rebindPending = true;
	}

	/**
	 * Only stores the flag. Rows already built keep their layout until the list requests views
	 * again.
	 */
	public void setGatherMode(boolean mode) {
		this.gatherMode = mode;
	}

	@Override
	public int getCount() {
		return postItems.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the item's hashCode rather than from its position.
		return postItems.get(position).hashCode();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		PostViewLayout postViewLayout = null;

		if (convertView == null) {
			if (!gatherMode) {
				//일반 리스트 모드
				convertView = LayoutInflater.from(activity).inflate(R.layout.detail_view_list_item, parent, false);
				listViewHolder = new ListViewHolder();
				listViewHolder.container = convertView.findViewById(R.id.ll_Item);
				listViewHolder.headerLayout = convertView.findViewById(R.id.ll_CollaboTitle);
				listViewHolder.readYnIcon = convertView.findViewById(R.id.iv_New);
				listViewHolder.iconText   = convertView.findViewById(R.id.tv_PostType);
				listViewHolder.titleText  = convertView.findViewById(R.id.tv_PostTitle);
				listViewHolder.replyCountText = convertView.findViewById(R.id.tv_RemarkCount);
				listViewHolder.authorText     = convertView.findViewById(R.id.tv_Name);
				listViewHolder.dateText       = convertView.findViewById(R.id.tv_Date);
				listViewHolder.projectTitleText = convertView.findViewById(R.id.tv_CollaboTitle);

				listViewHolder.headerLayout.setVisibility(View.VISIBLE);

				// The listener captures this bind's position. The reuse branch replaces it so that
				// a recycled row opens the post it now shows.
				listViewHolder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Extra_PostDetailView extras = new Extra_PostDetailView(activity);
						extras.param.setFocusYn("N");
						extras.param.setCollaboSrno(postItems.get(position).getColaboSrno());
						extras.param.setCommtSrno(postItems.get(position).getCommentSrno());
						extras.param.setScrapUser(postItems.get(position).getScrapUser());
						extras.param.setReadFlag("N");
						extras.param.setScrollToReply(false);
						extras.param.setFileKey(postItems.get(position).getFileKey());

						// SINGLE_TOP reuses a PostDetailView already on top instead of opening
						// another one.
						Intent intent = new Intent(activity, PostDetailView.class);
						intent.putExtras(extras.getBundle());

						intent.putExtra(PostViewItem.class.getSimpleName(), postItems.get(position));
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						activity.startActivity(intent);
					}
				});
				convertView.setTag(listViewHolder);
			} else {
				// Inflated with no parent, so the root layout parameters are not resolved against
				// the list.
				convertView = View.inflate(activity, R.layout.gatherview_mentioned_post_list_view_item, null);

				postViewLayout = convertView.findViewById(R.id.postViewLayout);
				viewHolder = new ViewHolder();
				// The card holder is built once when the view is created. It is stored on
				// postViewLayout and read back when the view is reused.
				viewHolder.postLayoutHolder = postViewLayout.createViewHolder(postViewLayout); // Holder init.. 뷰 생성 시점.

				postViewLayout.setTag(viewHolder);
			}
		} else {
			if (!gatherMode) {
				listViewHolder = (ListViewHolder)convertView.getTag();
				// A reused row gets its header shown again and its click target reset to the
				// current position.
				listViewHolder.headerLayout.setVisibility(View.VISIBLE);
				listViewHolder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Extra_PostDetailView extras = new Extra_PostDetailView(activity);
						extras.param.setFocusYn("N");
						extras.param.setCollaboSrno(postItems.get(position).getColaboSrno());
						extras.param.setCommtSrno(postItems.get(position).getCommentSrno());
						extras.param.setScrapUser(postItems.get(position).getScrapUser());
						extras.param.setReadFlag("N");
						extras.param.setScrollToReply(false);
						extras.param.setFileKey(postItems.get(position).getFileKey());

						Intent intent = new Intent(activity, PostDetailView.class);
						intent.putExtras(extras.getBundle());

						intent.putExtra(PostViewItem.class.getSimpleName(), postItems.get(position));
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						activity.startActivity(intent);
					}
				});
			} else {
				postViewLayout = convertView.findViewById(R.id.postViewLayout);
				viewHolder = (ViewHolder)postViewLayout.getTag();
			}
		}

		if (gatherMode) {
			// A non-empty card number (including null) collapses the post and marks it "Y" as in a
			// card. An empty number expands it and marks it "N".
			if (!"".equals(detailExtra.param.getCardNo())) {//카드 안의 글
				postItems.get(position).setExpanded(false);
				postItems.get(position).setInCardYn("Y");
			}else {
				postItems.get(position).setExpanded(true);
				postItems.get(position).setInCardYn("N");
			}

			postViewLayout.setOnAttachFileItemClickListener( attachClickListener );
			// Unlike the collabo detail adapter, this passes true as the third argument, and the
			// pending rebind flag is consumed here.
			postViewLayout.bindPost(
					postItems.get(position), viewHolder.postLayoutHolder, true, rebindPending, fragmentManager, postItems.get(position).getSubTaskProvider());
			rebindPending = false;

			// The title and reply container are looked up again on every bind instead of at
			// creation time.
			viewHolder.titleText = convertView.findViewById(R.id.tv_CollaboTitle);
			viewHolder.replyContainer = convertView.findViewById(R.id.ll_ListReply);

			if (!"".equals(detailExtra.param.getCardNo())) //카드 안의 글인 경우
				viewHolder.titleText.setVisibility(View.GONE);

			viewHolder.titleText.setText(postItems.get(position).getColaboTitle());
			// Tapping the collabo title opens that post's collabo detail, using its collabo number
			// and kind.
			viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Extra_DetailView extra_detailView = new Extra_DetailView(activity);
					extra_detailView.param.setCollaboNo(postItems.get(position).getColaboSrno());
					extra_detailView.param.setCollaboKind(postItems.get(position).getColaboGb());

					Intent intent = new Intent(activity, DetailView.class);
					intent.putExtras(extra_detailView.getBundle());
					activity.startActivity(intent);
				}
			});

			// Replies are built only outside a card. Removing all views first stops a recycled row
			// from piling up replies. A post with 3 replies gets 3 rows, and with none the
			// container is hidden.
			if ("".equals(detailExtra.param.getCardNo())) { // 카드 모드 아닐 경우
				viewHolder.replyContainer.removeAllViews();

				UIUtils.setVisible(viewHolder.replyContainer, postItems.get(position).getReplies().size() > 0);

				ArrayList<PostViewReplyItem> replyItems = postItems.get(position).getReplies();

				for (int i = 0; i < replyItems.size(); i++) {
					PostViewReplyItem replyItem = replyItems.get(i);

					View replyViewItem = View.inflate(activity, R.layout.content_post_detail_view_reply_item, null);

					ImageView ivUserPhoto = replyViewItem.findViewById(R.id.iv_UserPhoto);
					TextView tvWriterName = replyViewItem.findViewById(R.id.tv_WriterName);
					TextView tvWriteDateTime = replyViewItem.findViewById(R.id.tv_WriteDateTime);
					TextView tvReplyContent = replyViewItem.findViewById(R.id.tv_ReplyContent);

					// A global config switch can turn off text selection for reply content.
					if(Conf.DISABLE_TEXT_SELECTION) tvReplyContent.setTextIsSelectable(false);

					// Loads the author photo cropped to a circle. The person icon is shown while
					// loading and if the load fails.
					Glide.with(activity)
							.load(replyItem.getPhotoUrl())
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CircleTransform(activity))
							.placeholder(R.drawable.person_icon_circle)
							.error(R.drawable.person_icon_circle)
							.into(ivUserPhoto);

					tvWriterName.setText(replyItem.getWriterName());
					tvWriteDateTime.setText(FormatUtil.formatListDate(activity, replyItem.getRegisterDateTime()));

					// Tapping either the photo or the name opens the reply author's name card.
					ivUserPhoto.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, replyItem.getUserId()));
					tvWriterName.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, replyItem.getUserId()));

					// Mentions are formatted first, then link spans are applied.
					// LinkMovementMethod makes both kinds of span clickable. The text size is
					// applied in pixels from the user's font preference.
					SpannableStringBuilder messageBuilder = new SpannableStringBuilder(replyItem.getContents());
					messageBuilder = UIUtils.Mention.format(activity, messageBuilder);
					tvReplyContent.setText(UIUtils.applyLinkSpan(activity, messageBuilder), TextView.BufferType.SPANNABLE);
					tvReplyContent.setMovementMethod(LinkMovementMethod.getInstance()); //Mention, 링크 지원
					tvReplyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getFontSize(activity));

					viewHolder.replyContainer.addView(replyViewItem);
				}
			}

		}else {
			//gallery mode
			//datasetchange timing 에 bind view 동작을 위한 코드
			listViewHolder.projectTitleText.setText(postItems.get(position).getColaboTitle());
			// A read post ("Y") hides the new badge. The title falls back to the first content
			// line when the title is null or empty.
			listViewHolder.readYnIcon.setVisibility("Y".equals(postItems.get(position).getReadYn()) ? View.GONE : View.VISIBLE);
			listViewHolder.titleText.setText(TextUtils.isEmpty(postItems.get(position).getCommentTitle()) ? postItems.get(position).getFirstLineContent() : postItems.get(position).getCommentTitle());
			listViewHolder.dateText.setText(FormatUtil.formatListDate(activity, postItems.get(position).getRegistrationTime()));
			listViewHolder.authorText.setText(postItems.get(position).getRegistrantName());
			// The label follows a priority order: notice, then schedule, then attachment, then
			// to-do. Notices and plain posts share one label string.
			if ("1".equals(postItems.get(position).getNoticeType())) {
				// 공지사항
				listViewHolder.iconText.setText(R.string.COMM_A_067);
			} else if (postItems.get(position).getSchedules().size() > 0) {
				//일정
				listViewHolder.iconText.setText(R.string.COMM_A_069);
			} else if (postItems.get(position).getAttachFiles().size() > 0) {
				//파일등록
				listViewHolder.iconText.setText(R.string.COMM_A_068);
			} else if ("Y".equals(postItems.get(position).getTodoYn())) {
				//할일
				listViewHolder.iconText.setText(R.string.COMM_A_070);
			} else {
				//게시글
				listViewHolder.iconText.setText(R.string.COMM_A_067);
			}

			// Only exactly "0" hides the count. "5" is shown as "(5)".
			if ("0".equals(postItems.get(position).getRemarkCount())) {
				//댓글 개수가 0개인 경우 text view 미 노출
				listViewHolder.replyCountText.setVisibility(View.GONE);
			} else {
				listViewHolder.replyCountText.setVisibility(View.VISIBLE);
				listViewHolder.replyCountText.setText(String.format("(%s)", postItems.get(position).getRemarkCount()));
			}
		}
		return convertView;
	}
	
	/**
	 * Gather-mode tag object. titleText and replyContainer are filled in during each bind, not at
	 * creation.
	 */
	private class ViewHolder {
		public TextView titleText;
		public LinearLayout replyContainer;
		//카드 통합 홀더
		public PostViewLayout.PostViewHolder postLayoutHolder;
	}

	/**
	 * Compact-row tag object. It adds the collabo header and its title to the usual row fields.
	 */
	public class ListViewHolder {
		private LinearLayout container;
		private LinearLayout headerLayout;
		private ImageView readYnIcon;
		private TextView iconText;
		private TextView titleText;
		private TextView replyCountText;
		private TextView authorText;
		private TextView dateText;
		private TextView projectTitleText;
	}
}

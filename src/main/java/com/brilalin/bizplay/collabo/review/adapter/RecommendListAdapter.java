/*
 * Renders review participants as list rows: a photo, name, department, a row of up to five stars,
 * and review text cut to five lines with a more link. Rows are recycled through a ViewHolder kept
 * in the view's tag. The expanded state of a review is stored on the participant itself, because
 * each bind resets a recycled row to five lines and only that flag restores the full text.
 */
package com.brilalin.bizplay.collabo.review.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

	private final int maxCollapsedLines = 5; // 최대 출력 라인수
	/**
	 * Holds the caller's list object itself, not a copy, and getCount and getItem read from it.
	 */
	private List<ReviewParticipant> participants = new ArrayList<>();
	private Context		context;
	/**
	 * holder and pointViews are reassigned on every getView call and describe only the row bound
	 * last, so code that runs later must use a captured copy.
	 */
	private ReviewViewHolder holder = null;
	private ImageView[] pointViews = null;


	/**
	 * 생성자
	 * @param context 컨텍스트
	 * @param participants 어댑터에 넣을 데이터
	 */
	public RecommendListAdapter(Context context, List<ReviewParticipant> participants) {
		this.context		= context;

		this.participants    = participants;
	}

	@Override
	public int getCount() {
		return participants.size();
	}

	@Override
	public Object getItem(int position) {
		return participants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @param position 포지션 정보
	 * @param convertView virtual view
	 * @param parent parent information
	 * @return view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/**
		 * 데이터 세팅
		 */

		final ReviewParticipant participant = participants.get(position);


		// A new row is inflated and its subviews are looked up once. A recycled row gets the same
		// holder back from its tag.
		if ( convertView == null ) {
			holder = new ReviewViewHolder();
			convertView = View.inflate(context, R.layout.review_user_list_item, null);

			holder.photoView = (ImageView) convertView.findViewById(R.id.iv_ReviewUserPhoto);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_ReviewUserName);
			holder.companyView = (TextView) convertView.findViewById(R.id.tv_ReviewUserCompany);
			holder.point1View = (ImageView) convertView.findViewById(R.id.iv_ReviewPoint1);
			holder.point2View = (ImageView) convertView.findViewById(R.id.iv_ReviewPoint2);
			holder.point3View = (ImageView) convertView.findViewById(R.id.iv_ReviewPoint3);
			holder.point4View = (ImageView) convertView.findViewById(R.id.iv_ReviewPoint4);
			holder.point5View = (ImageView) convertView.findViewById(R.id.iv_ReviewPoint5);
			holder.relationView = (TextView) convertView.findViewById(R.id.tv_RelationWithMe);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_ReviewContent);
			holder.moreContentView = (TextView) convertView.findViewById(R.id.tv_ReviewMoreContent);

			pointViews = new ImageView[5];
			pointViews[0] = holder.point1View;
			pointViews[1] = holder.point2View;
			pointViews[2] = holder.point3View;
			pointViews[3] = holder.point4View;
			pointViews[4] = holder.point5View;

			convertView.setTag(holder);
		} else {
			holder = (ReviewViewHolder) convertView.getTag();
			// 재사용된 뷰의 점수 이미지로 다시 설정
			pointViews = new ImageView[]{holder.point1View, holder.point2View, holder.point3View,
					holder.point4View, holder.point5View};
		}

		// 비동기 콜백에서 현재 행의 뷰 홀더를 쓰도록 고정
		final ReviewViewHolder rowHolder = holder;

		// Glide shows the person circle icon while the photo loads and when the URL fails, and
		// applies CircleTransform to the loaded image.
		Glide.with(context)
				.load(participant.getProfileImageUrl())
				.transform(new CircleTransform(context))
				.placeholder(R.drawable.person_icon_circle)
				.error(R.drawable.person_icon_circle)
				.into(holder.photoView);

		holder.nameView.setText(participant.getUserName());
		// An empty or null department hides the field; otherwise the department is shown after a
		// separator.
		if (TextUtils.isEmpty(participant.getDepartment())) {
			holder.companyView.setVisibility(View.GONE);
		} else {
			holder.companyView.setText(" | " + participant.getDepartment());
			holder.companyView.setVisibility(View.VISIBLE);
		}

		// Stars up to the score are shown and the rest are hidden. A score of 3 shows stars 1 to
		// 3, a score of 0 or less shows none, and 5 or more shows all five.
		int point = participant.getScore();
		for (int i = 0; i < pointViews.length; i++) {
			if (i < point) {
				pointViews[i].setVisibility(View.VISIBLE);
			} else {
				pointViews[i].setVisibility(View.GONE);
			}
		}
		holder.relationView.setVisibility(View.GONE);

		// The line limit is reset on every bind because a recycled row may still carry the
		// unlimited setting from another participant.
		holder.contentView.setMaxLines(maxCollapsedLines);
		holder.contentView.setText(participant.getContent());

		// The line count is known only after layout, so the check is posted. More than five
		// laid-out lines means the text was cut, unless this participant was already expanded.
		holder.contentView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if( rowHolder.contentView.getLineCount() > maxCollapsedLines ){
					if( participant.isSelected() ){
						rowHolder.contentView.setMaxLines( Integer.MAX_VALUE );
						rowHolder.moreContentView.setVisibility(View.GONE);
					} else {
						rowHolder.moreContentView.setVisibility(View.VISIBLE);
					}
				} else {
					rowHolder.moreContentView.setVisibility(View.GONE);
				}
			}
		});
		// The listener is replaced on every bind, so it always expands the participant shown now.
		// Setting selected keeps the row expanded when it scrolls back into view.
		holder.moreContentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rowHolder.contentView.setMaxLines( Integer.MAX_VALUE );
				rowHolder.moreContentView.setVisibility(View.GONE);
				participant.setSelected(true);
			}
		});
		return convertView;
	}

	/**
	 * View Holder Class
	 */
	class ReviewViewHolder {
		ImageView photoView;
		TextView nameView;
		TextView companyView;
		ImageView point1View;
		ImageView point2View;
		ImageView point3View;
		ImageView point4View;
		ImageView point5View;
		TextView relationView;
		TextView contentView;
		TextView moreContentView;
	}
}

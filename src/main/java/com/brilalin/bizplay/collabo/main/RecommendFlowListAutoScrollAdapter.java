/*
 * Feeds a ViewPager with pages that repeat the given list of collaboration items many times, so
 * the pager appears to scroll without end. Each page is inflated fresh, shows the item's thumbnail
 * through Glide and its title, and is removed from the container when the pager discards it.
 */
package com.brilalin.bizplay.collabo.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;

import java.util.ArrayList;

/**
 * description : 추천 플로우 리스트 자동스크롤 어댑터
 */
public class RecommendFlowListAutoScrollAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<CollaboListItem> items = new ArrayList<CollaboListItem>();

    public RecommendFlowListAutoScrollAdapter(Activity activity, ArrayList<CollaboListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * With 3 items the pager reports 300000 pages; an empty list gives 0 pages, so instantiateItem
     * and its modulo are never reached.
     */
    @Override
    public int getCount() {
        // 무한 스크롤처럼 만들기 위해 곱함
        return items.size() * 100000;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The position wraps onto the list: with 3 items, page 7 gives 7 % 3 = 1, the second item.
        CollaboListItem item = items.get(position % items.size());

        // Inflating with no parent ignores the root layout params from XML; the view is attached
        // by addView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.recommend_flow_list_item, null);
        ImageView iv_ProjectImage = view.findViewById(R.id.iv_ProjectImage);
        TextView tv_ProjectTitle = view.findViewById(R.id.tv_ProjectTitle);

        Glide.with(activity)
            .load(item.getThumbnail())
            .centerCrop()
            .into(iv_ProjectImage);
        tv_ProjectTitle.setText(item.getTitleText());

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}

/*
 * Takes the picture list from the shared DataManager and the start position and count from the
 * intent extra. It then builds a ViewPager whose adapter creates one Glide-loaded ImageView per
 * page. The page listener and the first display both go through showPosition, which sets the file
 * name and counter. The pictures field is read by both the adapter and showPosition, so it is
 * filled before the adapter is attached.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The full-size picture viewer: PostDetailView opens it on a photo tap, after handing the post's
 * pictures over through BaseActivity's DataManager. It pages through them starting at the tapped
 * one (Extra_ProjectPicture's position) and shows the file name and "position / count".
 */
public class ProjectPictureView extends BaseActivity {

    /**
     * Read from getDataManager as is; pages and the title index into it only below total.
     */
    private ArrayList<ProjectFileData> pictures;
    private TextView tv_PictureTitle;
    private TextView tv_PicturePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_picture_view);

        Extra_ProjectPicture extra = new Extra_ProjectPicture(this, getIntent());
        pictures = getDataManager().getPictureFiles();
        // A positive count from the extra is capped at the list size, e.g. count 10 with 6
        // pictures gives 6; a zero or negative count falls back to the list size. This keeps the
        // adapter from asking for a picture past the list end.
        int total = extra.param.getTotalCount() > 0 ? Math.min(extra.param.getTotalCount(), pictures.size()) : pictures.size();

        tv_PictureTitle = findViewById(R.id.tv_PictureTitle);
        tv_PicturePosition = findViewById(R.id.tv_PicturePosition);
        findViewById(R.id.iv_PictureClose).setOnClickListener(v -> finish());

        ViewPager pager = findViewById(R.id.vp_Picture);
        pager.setAdapter(new PicturePagerAdapter(total));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position, total);
            }
        });
        // Clamps the start into 0..total-1; e.g. position 8 with total 6 starts at 5. With an
        // empty list, min gives -1 and max turns that into 0.
        int start = Math.max(0, Math.min(extra.param.getPosition(), total - 1));
        pager.setCurrentItem(start, false);
        // Called directly because the listener is not enough for the first page: when the start is
        // 0 the pager's current item does not change, so no page-selected event fires.
        showPosition(start, total);
    }

    private void showPosition(int position, int total) {
        // Guards the empty list, where start is 0 and total is 0; without it pictures.get(0) would
        // throw.
        if (position >= total) {
            return;
        }
        tv_PictureTitle.setText(pictures.get(position).getFileName());
        // The counter is 1-based: page index 2 of 6 is shown with 3 and 6 through the
        // picture_position format.
        tv_PicturePosition.setText(getString(R.string.picture_position, position + 1, total));
    }

    private class PicturePagerAdapter extends PagerAdapter {
        private final int count;

        PicturePagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page builds a fresh ImageView and returns the view itself as the page key. That
            // is why isViewFromObject compares by identity and destroyItem can cast the key to a
            // View.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ProjectPictureView.this)
                    .load(UIUtils.getFileUrl(ProjectPictureView.this, pictures.get(position).getViewUrl()))
                    .into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}

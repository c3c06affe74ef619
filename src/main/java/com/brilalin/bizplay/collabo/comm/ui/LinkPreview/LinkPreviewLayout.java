/*
 * Shows one link preview from a layout, comm_link_preview_layout, that holds a small and a big
 * variant. Callers set data with setLinkPreviewData, and may set the view type and remove
 * listener, then call showPreview. showPreview lets bindViews pick the variant and point the view
 * fields into it, populateViews fill it, and then shows the root; with no data it hides the root.
 * WRITE mode, an empty thumbnail or a "size2" mark choose the small variant; otherwise the big one
 * is used. Values are read through LinkPreviewData getters whose names differ from the slots the
 * fetcher filled.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class LinkPreviewLayout extends LinearLayout {

    /**
     * WRITE forces the small variant and hands removeListener to the click handler; CONTENT is the
     * default.
     */
    public enum ViewTYPE {
        WRITE, CONTENT
    }

    private ViewTYPE viewType = ViewTYPE.CONTENT;

    @Nullable
    private Activity activity;
    private Context context;

    // The root view
    private View rootView;

    /**
     * These point into whichever variant bindViews chose last, and stay null until showPreview
     * runs with data.
     */
    private ImageView closeButton;
    private ImageView imageView;
    private FrameLayout imageGroup;
    private TextView titleView;
    private TextView descriptionView;
    private TextView urlView;
    private ImageView playButton;
    private ImageView failImage;

    /**
     * When null, showPreview hides the root instead of binding.
     */
    private LinkPreviewData previewData;

    private OnRemoveLinkPreviewLayoutListener removeListener;


    public LinkPreviewLayout(Context context) {
        super(context);
        init(context);
    }

    public LinkPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The type sits in the favicon-URL slot. "video" shows the play icon and hides the fail image;
     * any other type shows the fail image.
     */
    private void updatePlayIcon(){
        if("video".equals(previewData.getFaviconUrl())){

            playButton.setVisibility(View.VISIBLE);
            failImage.setVisibility(View.INVISIBLE);

        } else {

            playButton.setVisibility(View.GONE);
            failImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The choice reads previewData, so data must be set first. The close button is hidden in both
     * variants.
     */
    private void bindViews() {

        if(this.viewType == ViewTYPE.WRITE || isImageHidden()) {

            closeButton = rootView.findViewById(R.id.iv_SmallViewClose);
            imageView = rootView.findViewById(R.id.iv_SmallViewImage);
            imageGroup = rootView.findViewById(R.id.fl_SmallViewImageGroup);
            titleView = rootView.findViewById(R.id.tv_SmallViewTitle);
            descriptionView = rootView.findViewById(R.id.tv_SmallViewDescription);
            urlView = rootView.findViewById(R.id.tv_SmallViewUrl);
            playButton = rootView.findViewById(R.id.iv_SmallViewPlay);
            failImage = rootView.findViewById(R.id.iv_SmallFailImg);

            rootView.findViewById(R.id.fl_smallView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fl_bigView).setVisibility(View.GONE);
        } else {

            closeButton = rootView.findViewById(R.id.iv_BigViewClose);
            imageView = rootView.findViewById(R.id.iv_BigViewImage);
            imageGroup = rootView.findViewById(R.id.fl_BigViewImageGroup);
            titleView = rootView.findViewById(R.id.tv_BigViewTitle);
            descriptionView = rootView.findViewById(R.id.tv_BigViewDescription);
            urlView = rootView.findViewById(R.id.tv_BigViewUrl);
            playButton = rootView.findViewById(R.id.iv_BigViewPlay);
            failImage = rootView.findViewById(R.id.iv_BigFailImg);

            rootView.findViewById(R.id.fl_smallView).setVisibility(View.GONE);
            rootView.findViewById(R.id.fl_bigView).setVisibility(View.VISIBLE);
        }

        closeButton.setVisibility(View.GONE);
    }


    /**
     * The root starts GONE so that nothing shows until showPreview has data.
     */
    private void init(Context context) {

        if(context instanceof Activity) {
            activity = (Activity) context;
            this.context = context;
        } else {
            this.context = context;
        }

        rootView = View.inflate(context, R.layout.comm_link_preview_layout, null);
        rootView.setVisibility(View.GONE);
        addView(rootView);
    }

    /**
     * Returns true when the thumbnail slot (description) is empty or the size mark (title) is
     * "size2". For fetcher data "nopic" always comes with an empty thumbnail, so only "size1"
     * leads to the big variant.
     */
    private boolean isImageHidden() {
        if (TextUtils.isEmpty(previewData.getDescription())) {
            return true;
        }

        return "size2".equals(previewData.getTitle()) ? true : false;
    }

    private void populateViews() {
        // The title, content and URL come from the site-name, URL and image-URL slots.
        titleView.setText(previewData.getSiteName()); //Title
        descriptionView.setText(previewData.getUrl()); //Content
        urlView.setText(previewData.getImageUrl()); //Url

        if (TextUtils.isEmpty(previewData.getDescription())) { //ThumbNail Image
            imageGroup.setVisibility(View.GONE);
        } else {
            // The fail image is hidden while loading, and the listener shows it again only if the
            // load fails.
            failImage.setVisibility(View.INVISIBLE);
            imageGroup.setVisibility(View.VISIBLE);

            // Loads at half size with a tenth-size thumbnail shown first, caches the source data
            // on disk and crops to fill the view.
            Glide.with(context)
                    .load(previewData.getDescription())
                    .sizeMultiplier(0.5f)
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            failImage.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on updating imageView as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            failImage.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(imageView);
        }

        updatePlayIcon();
        // Both handlers get the page URL from the image-URL slot and the activity; only WRITE mode
        // adds the remove listener.
        if (this.viewType == ViewTYPE.WRITE) {
            rootView.setOnClickListener(new UIUtils.UrlClickableSpan(activity, previewData.getImageUrl(), removeListener));
        } else {
            rootView.setOnClickListener(new UIUtils.UrlClickableSpan(activity, previewData.getImageUrl()));
        }
    }

    public void showPreview() {
        // Nothing changes while the activity is finishing.
        if(activity.isFinishing()) {
            return;
        }

        if (previewData == null) {
            rootView.setVisibility(View.GONE);
        } else {
            // The variant is chosen again on each call, so changing the data or view type and
            // calling again can switch it.
            bindViews();
            populateViews();
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect only at the next showPreview.
     */
    public void setLinkPreviewData(LinkPreviewData previewData) {
        this.previewData = previewData;
    }

    public void setOnRemoveLinkPreviewLayout(OnRemoveLinkPreviewLayoutListener listener){
        // Used only in WRITE mode and read during showPreview, so set it before that call.
        removeListener = listener;
    }

    public void setViewType(ViewTYPE viewTYPE) {
        this.viewType = viewTYPE;
    }

    public interface OnRemoveLinkPreviewLayoutListener {

        void onLinkPreviewRemoved();
    }
}

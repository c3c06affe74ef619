/*
 * Bottom bar of a project room, inflated from its layout. The file and gallery entries open their
 * screens with the project's extras bundle plus IS_DETAILVIEW=true. A badge shows the project's
 * unread alarm count from BaseActivity.AlarmHelper. Call setExtra_DetailView first: until then,
 * taps do nothing and the badge stays hidden.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;

/**
 * The bottom bar of a project room: opens the project's file box and image gallery, and shows
 * the project's unread alarm count.
 */
public class DetailBottomMenuBar extends LinearLayout {

    /**
     * This is null until setExtra_DetailView is called. It gates both open() and the badge count.
     */
    private Extra_DetailView detailExtra;
    private CollaboDetailViewItem detailViewItem;
    private final TextView badge;

    public DetailBottomMenuBar(Context context) {
        this(context, null);
    }

    public DetailBottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.detail_bottom_menu_bar, this);
        badge = findViewById(R.id.tv_DetailMenuBadge);
        findViewById(R.id.ll_DetailMenuFile).setOnClickListener(v -> open(ProjectFileList.class));
        findViewById(R.id.ll_DetailMenuGallery).setOnClickListener(v -> open(ProjectGallery.class));
    }

    /** The project's extras, handed to the screens the bar opens. */
    public void setExtra_DetailView(Extra_DetailView detailExtra) {
        this.detailExtra = detailExtra;
        // The badge is recomputed as soon as the project is known, so it reflects the new
        // project's count.
        updateBadgeCount();
    }

    public void setCollaboDetailViewItem(CollaboDetailViewItem detailViewItem) {
        this.detailViewItem = detailViewItem;
    }

    /** Shows the project's unread alarm count (hidden at 0). */
    public void updateBadgeCount() {
        // Without extras, the count is 0. For example, 0 sets the text "0" but hides the badge,
        // while 3 shows "3".
        int count = detailExtra == null ? 0
                : BaseActivity.AlarmHelper.getUnreadCount(detailExtra.param.getCollaboSrno());
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void open(Class<?> screen) {
        // A tap before the project's extras are set is ignored.
        if (detailExtra == null) {
            return;
        }
        Intent intent = new Intent(getContext(), screen);
        // The room's bundle is copied so that the opened screen reads the same project number as
        // the room.
        intent.putExtras(detailExtra.getBundle());
        intent.putExtra("IS_DETAILVIEW", true);
        getContext().startActivity(intent);
    }
}

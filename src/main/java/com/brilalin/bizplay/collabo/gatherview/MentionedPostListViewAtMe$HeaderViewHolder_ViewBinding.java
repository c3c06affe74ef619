/*
 * Binds the three views of a MentionedPostListViewAtMe.HeaderViewHolder by resource id when
 * constructed from its root view, and releases them on unbind. Utils.findRequiredViewAsType looks
 * up each id under source and casts it to the field's type, and the quoted field name is used in
 * the error it raises when the view is absent or of another type.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class MentionedPostListViewAtMe$HeaderViewHolder_ViewBinding implements Unbinder {
  private MentionedPostListViewAtMe.HeaderViewHolder target;

  @UiThread
  public MentionedPostListViewAtMe$HeaderViewHolder_ViewBinding(
      MentionedPostListViewAtMe.HeaderViewHolder target, View source) {
    this.target = target;

    target.ll_listType = Utils.findRequiredViewAsType(source, R.id.ll_listType, "field 'll_listType'", LinearLayout.class);
    target.tv_feedButton = Utils.findRequiredViewAsType(source, R.id.tv_feedButton, "field 'tv_feedButton'", TextView.class);
    target.tv_listButton = Utils.findRequiredViewAsType(source, R.id.tv_listButton, "field 'tv_listButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentionedPostListViewAtMe.HeaderViewHolder target = this.target;
    // unbind may run only once: target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_listType = null;
    target.tv_feedButton = null;
    target.tv_listButton = null;
  }
}

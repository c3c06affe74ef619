/*
 * Connects a contact group row holder to its views. The constructor looks up the row container,
 * group name text and selection icon by id, stores them in the holder, and routes clicks on the
 * row container to the holder's onViewClick. unbind reverses this once, clearing the holder's view
 * fields and the click listener.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ContactGroupAdapter$ContactGroupViewHolder_ViewBinding implements Unbinder {
  private ContactGroupAdapter.ContactGroupViewHolder target;

  private View contactGroupView;

  @UiThread
  public ContactGroupAdapter$ContactGroupViewHolder_ViewBinding(
      final ContactGroupAdapter.ContactGroupViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contactGroup, "field 'contactGroup' and method 'onViewClick'");
    target.contactGroup = Utils.castView(view, R.id.contactGroup, "field 'contactGroup'", LinearLayout.class);
    // Kept here only so unbind can remove the listener from this same view.
    contactGroupView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread has run again, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick();
      }
    });
    target.tvContactGroup = Utils.findRequiredViewAsType(source, R.id.tvContactGroup, "field 'tvContactGroup'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactGroupAdapter.ContactGroupViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contactGroup = null;
    target.tvContactGroup = null;
    target.ivSelect = null;

    contactGroupView.setOnClickListener(null);
    contactGroupView = null;
  }
}

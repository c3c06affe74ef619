/*
 * Binds an InvitationPendingFragment to views inside a given root and releases them again. There
 * is no single-argument constructor, so the caller must pass the fragment's inflated view as
 * source. Four views are only stored. ll_Ok and tv_CancelInvitation are also wired to
 * target.onViewClick through debouncing listeners and are remembered here so unbind can strip
 * those listeners. unbind may run once, and a second call throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.invitation;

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

public class InvitationPendingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private InvitationPendingFragment target;

  private View llOkView;

  private View tvCancelView;

  @UiThread
  public InvitationPendingFragment_ViewBinding(final InvitationPendingFragment target, View source) {
    this.target = target;

    View view;
    // Field names don't always match ids, for example tvProjectName comes from tv_projectTitle.
    // The quoted text uses the field name, so a missing-view error points to the Java field.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectTitle, "field 'tvProjectName'", TextView.class);
    target.ivProjectUserImg = Utils.findRequiredViewAsType(source, R.id.iv_projectUserImg, "field 'ivProjectUserImg'", ImageView.class);
    target.tvProjectUserName = Utils.findRequiredViewAsType(source, R.id.tv_projectUserName, "field 'tvProjectUserName'", TextView.class);
    target.tvProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_projectInfo, "field 'tvProjectInfo'", TextView.class);
    // Both clickable views go through the same onViewClick, which must distinguish them by the
    // View it receives.
    view = Utils.findRequiredView(source, R.id.ll_Ok, "field 'llOk' and method 'onViewClick'");
    target.llOk = Utils.castView(view, R.id.ll_Ok, "field 'llOk'", LinearLayout.class);
    llOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CancelInvitation, "field 'tvCancelInvitation' and method 'onViewClick'");
    target.tvCancelInvitation = Utils.castView(view, R.id.tv_CancelInvitation, "field 'tvCancelInvitation'", TextView.class);
    // Holds the same object as target.tvCancelInvitation, so the listener can still be cleared
    // after that field is nulled.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw.
    this.target = null;

    target.tvProjectName = null;
    target.ivProjectUserImg = null;
    target.tvProjectUserName = null;
    target.tvProjectInfo = null;
    target.llOk = null;
    target.tvCancelInvitation = null;

    llOkView.setOnClickListener(null);
    llOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

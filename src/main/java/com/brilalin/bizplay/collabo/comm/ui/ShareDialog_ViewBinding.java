package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Fills ShareDialog's title view and four share rows, and routes clicks on the rows to
 * onViewClick. a() reverses both and may run only once.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewShareKakao;

  private View viewShareEmail;

  private View viewShareMessage;

  private View viewShareMore;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    // Each row view is kept twice: once on the dialog as a field and once here, for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.rlShareKakao, "field 'rlShareKakao' and method 'onViewClick'");
    target.rlShareKakao = Utils.castView(view, R.id.rlShareKakao, "field 'rlShareKakao'", RelativeLayout.class);
    viewShareKakao = view;
    // All four rows call the same onViewClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareEmail, "field 'rlShareEmail' and method 'onViewClick'");
    target.rlShareEmail = Utils.castView(view, R.id.rlShareEmail, "field 'rlShareEmail'", RelativeLayout.class);
    viewShareEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareMessage, "field 'rlShareMessage' and method 'onViewClick'");
    target.rlShareMessage = Utils.castView(view, R.id.rlShareMessage, "field 'rlShareMessage'", RelativeLayout.class);
    viewShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareMore, "field 'rlShareMore' and method 'onViewClick'");
    target.rlShareMore = Utils.castView(view, R.id.rlShareMore, "field 'rlShareMore'", RelativeLayout.class);
    viewShareMore = view;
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
    ShareDialog target = this.target;
    // target is nulled first so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dialog fields are cleared before the listeners. Listener removal uses the views kept here
    // because the dialog fields are already null by then.
    target.tvDialogTitle = null;
    target.rlShareKakao = null;
    target.rlShareEmail = null;
    target.rlShareMessage = null;
    target.rlShareMore = null;

    viewShareKakao.setOnClickListener(null);
    viewShareKakao = null;
    viewShareEmail.setOnClickListener(null);
    viewShareEmail = null;
    viewShareMessage.setOnClickListener(null);
    viewShareMessage = null;
    viewShareMore.setOnClickListener(null);
    viewShareMore = null;
  }
}

package com.brilalin.bizplay.collabo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds WebViewer's progress bar, web view and arrow image views and routes clicks on six buttons
 * to onViewClick through debouncing listeners. unbind nulls those fields and detaches every
 * listener, throwing if called twice.
 */
public class WebViewer_ViewBinding implements Unbinder {
  private WebViewer target;

  private View viewPrev;

  private View viewNext;

  private View viewHome;

  private View viewShare;

  private View viewRefresh;

  private View viewClose;

  @UiThread
  public WebViewer_ViewBinding(WebViewer target) {
    // Uses the decor view as root, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewer_ViewBinding(final WebViewer target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has another view type, failing at bind time.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'onViewClick'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    viewPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Home, share, refresh and close are bound only for clicks; WebViewer has no fields for them,
    // so they live only in this binding's view fields.
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onViewClick'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onViewClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewer target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields assigned in the constructor are nulled here.
    target.progressbar = null;
    target.webView = null;
    target.ivPrev = null;
    target.ivNext = null;

    // Removing the listeners releases the captured target held by each anonymous click handler.
    viewPrev.setOnClickListener(null);
    viewPrev = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

/*
 * ButterKnife-style view binding for WebBrowser. The constructor looks up required views under a
 * root view, stores them into the target's fields and routes clicks on six image buttons to
 * target.onViewClick through debouncing listeners. unbind reverses this by dropping the target,
 * nulling its bound fields and detaching each click listener. unbind may run only once per
 * binding.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

public class WebBrowser_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or cleared flag; unbind sets it to null and refuses a second call.
   */
  private WebBrowser target;

  /**
   * The six clickable views are kept here as well as in the target so unbind can still remove
   * their listeners after the target's fields are nulled.
   */
  private View viewPrev;

  private View viewNext;

  private View viewHome;

  private View viewShare;

  private View viewRefresh;

  private View viewClose;

  @UiThread
  public WebBrowser_ViewBinding(WebBrowser target) {
    // Uses the activity's decor view as root, so every id below must be present somewhere in the
    // window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowser_ViewBinding(final WebBrowser target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change that removes or retypes any of these views fails here at bind time.
    target.windowMiddleLinearLayout = Utils.findRequiredViewAsType(source, R.id.windowMiddleLinearLayout, "field 'windowMiddleLinearLayout'", RelativeLayout.class);
    target.webNavigation = Utils.findRequiredViewAsType(source, R.id.webNavigation, "field 'webNavigation'", LinearLayout.class);
    // The description string only feeds the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'onViewClick'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    viewPrev = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClick.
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
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onViewClick'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", CustomMaterialProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // This id comes from team.flow.gktBizWorks.R rather than this package's R, so it must exist in
    // that resource class.
    target.tv_title = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowser target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowMiddleLinearLayout = null;
    target.webNavigation = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.ivHome = null;
    target.ivShare = null;
    target.ivRefresh = null;
    target.ivClose = null;
    target.progress1 = null;
    target.ivBack = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // the captured target.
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

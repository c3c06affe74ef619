/*
 * Finds the home screen's six views under a root view, assigns them to the activity's fields, and
 * nulls them again on unbind. No listeners are attached here, so unbind only has to clear
 * references. The single-argument constructor binds against the window decor view, so the
 * activity's layout must already be set.
 */
package com.brilalin.bizplay.collabo.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

import team.flow.gktBizWorks.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks that unbind has already run.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws with the field's name in the message, so
    // the layout must contain all six.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.homeContainer, "field 'homeContainer'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The type check requires this element to be a BottomMenuBar or a subclass of it.
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind on the same binder throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.homeContainer = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.bottomMenuBar = null;
  }
}

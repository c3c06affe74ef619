/*
 * Binds MailActivity's layout views into the activity's fields, wires two clickable views to its
 * onViewClick, reads the bottom menu bar height, and undoes all of it in unbind. The one-argument
 * constructor searches the whole window, while the two-argument one searches from a given root.
 * Each required lookup throws if the id is missing or the view has the wrong type, so the layout
 * must contain every bound id. The binding is single use: unbind clears the target and any later
 * unbind call throws.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class MailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. The null value is how a repeated unbind is detected.
   */
  private MailActivity target;

  /**
   * The click-wired views are kept here because unbind nulls the activity's fields before it
   * detaches their listeners.
   */
  private View emptyViewButton;

  private View fabWriteView;

  @UiThread
  public MailActivity_ViewBinding(MailActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailActivity_ViewBinding(final MailActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.filterSpinner = Utils.findRequiredViewAsType(source, R.id.filterSpinner, "field 'filterSpinner'", Spinner.class);
    target.mailFolderContainer = Utils.findRequiredViewAsType(source, R.id.navigationContainer, "field 'mailFolderContainer'", RecyclerView.class);
    target.containerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.containerRefreshLayout, "field 'containerRefreshLayout'", SwipeRefreshLayout.class);
    target.mailContainer = Utils.findRequiredViewAsType(source, R.id.mailContainer, "field 'mailContainer'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyViewDescription, "field 'tvEmptyViewDescription'", TextView.class);
    // This uses findRequiredView followed by castView, rather than findRequiredViewAsType, because
    // the plain View is also needed for the listener and for the emptyViewButton field.
    view = Utils.findRequiredView(source, R.id.tvEmptyViewButton, "field 'tvEmptyViewButton' and method 'onViewClick'");
    target.tvEmptyViewButton = Utils.castView(view, R.id.tvEmptyViewButton, "field 'tvEmptyViewButton'", TextView.class);
    emptyViewButton = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both click views call the same onViewClick, which has to tell them apart by the view
        // passed in.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabWrite, "field 'fabWrite' and method 'onViewClick'");
    target.fabWrite = Utils.castView(view, R.id.fabWrite, "field 'fabWrite'", FloatingActionButton.class);
    fabWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to a whole pixel count for the device's density.
    target.bottomMenubarHeight = res.getDimensionPixelSize(R.dimen.bottom_menu_bar_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.filterSpinner = null;
    target.mailFolderContainer = null;
    target.containerRefreshLayout = null;
    target.mailContainer = null;
    target.emptyView = null;
    target.tvEmptyViewDescription = null;
    target.tvEmptyViewButton = null;
    target.fabWrite = null;
    target.bottomMenuBar = null;

    // The anonymous listeners capture target, so they are detached to stop the views from holding
    // the activity.
    emptyViewButton.setOnClickListener(null);
    emptyViewButton = null;
    fabWriteView.setOnClickListener(null);
    fabWriteView = null;
  }
}

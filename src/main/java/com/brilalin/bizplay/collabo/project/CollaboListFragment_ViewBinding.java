/*
 * Wires a CollaboListFragment to the views of its inflated layout. The constructor finds each
 * required view by id, casts it to the field's type and stores it on the fragment. It also
 * attaches a debouncing click listener to five views, and each listener forwards the click to the
 * fragment's onClick. unbind() undoes this by nulling the fragment's view fields and detaching the
 * listeners. The constructor runs once per inflated layout, and unbind may run at most once after
 * it, since a second unbind throws.
 */
package com.brilalin.bizplay.collabo.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Binds views in the fragment's layout to fields on CollaboListFragment and routes five click
 * targets to its onClick. Each clickable view is also kept here so that unbind() can detach its
 * listener.
 */
public class CollaboListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks this field first and then sets it to
   * null, which is how a repeated unbind is detected.
   */
  private CollaboListFragment target;

  private View viewProjectIntroduceBanner;

  private View viewProjectIntroduceBannerClose;

  private View viewProjectIntroduceBanner2;

  private View viewMoreFavorites;

  private View viewMoreRequestJoin;

  @UiThread
  public CollaboListFragment_ViewBinding(final CollaboListFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view. Each one is looked up untyped so it can be cast
    // into the fragment's field and also kept in a plain field for unbind.
    View view;
    // The banner, banner close, second banner and more_favorites views are each held twice: as a
    // typed field on the target and as a plain View here. unbind() releases both references.
    view = Utils.findRequiredView(source, R.id.cl_ProjectIntroduceBanner, "field 'cl_ProjectIntroduceBanner' and method 'onClick'");
    target.cl_ProjectIntroduceBanner = Utils.castView(view, R.id.cl_ProjectIntroduceBanner, "field 'cl_ProjectIntroduceBanner'", ConstraintLayout.class);
    viewProjectIntroduceBanner = view;
    // Clicks go through DebouncingOnClickListener, so rapid repeated taps reach onClick once
    // rather than several times. The clicked view is passed through, so one onClick serves all
    // five targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ProjectIntroduceBannerClose, "field 'tv_ProjectIntroduceBannerClose' and method 'onClick'");
    target.tv_ProjectIntroduceBannerClose = Utils.castView(view, R.id.tv_ProjectIntroduceBannerClose, "field 'tv_ProjectIntroduceBannerClose'", TextView.class);
    viewProjectIntroduceBannerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ProjectIntroduceBanner2, "field 'cl_ProjectIntroduceBanner2' and method 'onClick'");
    target.cl_ProjectIntroduceBanner2 = Utils.castView(view, R.id.cl_ProjectIntroduceBanner2, "field 'cl_ProjectIntroduceBanner2'", ConstraintLayout.class);
    viewProjectIntroduceBanner2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here to rvParticipantList have no listener. They are fetched already typed
    // and need no separate View reference for unbind.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llrequestjoin = Utils.findRequiredViewAsType(source, R.id.llrequestjoin, "field 'llrequestjoin'", LinearLayout.class);
    target.llfavorites = Utils.findRequiredViewAsType(source, R.id.llfavorites, "field 'llfavorites'", LinearLayout.class);
    target.llparticipant = Utils.findRequiredViewAsType(source, R.id.llparticipant, "field 'llparticipant'", LinearLayout.class);
    target.requestCount = Utils.findRequiredViewAsType(source, R.id.requestCount, "field 'requestCount'", TextView.class);
    target.favoritesCount = Utils.findRequiredViewAsType(source, R.id.favoritesCount, "field 'favoritesCount'", TextView.class);
    target.participantCount = Utils.findRequiredViewAsType(source, R.id.participantCount, "field 'participantCount'", TextView.class);
    target.tvProjectIntroduceBannerCenter = Utils.findRequiredViewAsType(source, R.id.tv_ProjectIntroduceBannerCenter, "field 'tvProjectIntroduceBannerCenter'", TextView.class);
    target.rvFavoritesList = Utils.findRequiredViewAsType(source, R.id.favoritesList, "field 'rvFavoritesList'", RecyclerView.class);
    target.rvParticipantList = Utils.findRequiredViewAsType(source, R.id.participantList, "field 'rvParticipantList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_favorites, "field 'more_favorites' and method 'onClick'");
    target.more_favorites = Utils.castView(view, R.id.more_favorites, "field 'more_favorites'", LinearLayout.class);
    viewMoreFavorites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.tv_EmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_EmptyMessage, "field 'tv_EmptyMessage'", TextView.class);
    // more_requestJoin has no field on the fragment, only a click handler. viewMoreRequestJoin is
    // therefore the only reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.more_requestJoin, "method 'onClick'");
    viewMoreRequestJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before any other work. A second call then hits the
    // null check and throws IllegalStateException instead of clearing twice.
    CollaboListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the fragment, so the fragment holds no views from
    // this layout after unbind.
    target.cl_ProjectIntroduceBanner = null;
    target.tv_ProjectIntroduceBannerClose = null;
    target.cl_ProjectIntroduceBanner2 = null;
    target.mSwipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.llrequestjoin = null;
    target.llfavorites = null;
    target.llparticipant = null;
    target.requestCount = null;
    target.favoritesCount = null;
    target.participantCount = null;
    target.tvProjectIntroduceBannerCenter = null;
    target.rvFavoritesList = null;
    target.rvParticipantList = null;
    target.more_favorites = null;
    target.ll_EmptyView = null;
    target.tv_EmptyMessage = null;

    // None of these five can be null here: the constructor either assigned all of them or threw
    // before this binding existed.
    viewProjectIntroduceBanner.setOnClickListener(null);
    viewProjectIntroduceBanner = null;
    viewProjectIntroduceBannerClose.setOnClickListener(null);
    viewProjectIntroduceBannerClose = null;
    viewProjectIntroduceBanner2.setOnClickListener(null);
    viewProjectIntroduceBanner2 = null;
    viewMoreFavorites.setOnClickListener(null);
    viewMoreFavorites = null;
    viewMoreRequestJoin.setOnClickListener(null);
    viewMoreRequestJoin = null;
  }
}

/*
 * Binds the search list screen's views into fields of SearchList, sends taps on four filter tabs
 * to its onClick method, and undoes both on unbind. The constructor looks up each required view by
 * id under the given root and casts it to the field's type. It also keeps the four clickable tab
 * views in its own fields, so unbind can detach their listeners. unbind may run only once: it
 * nulls the target first, so a second call throws.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class SearchList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value as its already-cleared
   * marker.
   */
  private SearchList target;

  /**
   * Kept apart from target.fl_All so unbind can still remove the click listener after the target's
   * fields are nulled.
   */
  private View flAllView;

  /**
   * Held for the same reason as flAllView, for the project tab.
   */
  private View flProjectView;

  /**
   * Held for the same reason as flAllView, for the post tab.
   */
  private View flPostView;

  /**
   * Held for the same reason as flAllView, for the participant tab.
   */
  private View flParticipantView;

  @UiThread
  public SearchList_ViewBinding(SearchList target) {
    // Uses the window's decor view as the root, so setContentView must already have run on the
    // activity; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchList_ViewBinding(final SearchList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tb_search = Utils.findRequiredViewAsType(source, R.id.tb_search, "field 'tb_search'", Toolbar.class);
    View view;
    // The view is found once and then cast because it serves both as a field and as a click
    // source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.fl_All, "field 'fl_All' and method 'onClick'");
    target.fl_All = Utils.castView(view, R.id.fl_All, "field 'fl_All'", FrameLayout.class);
    flAllView = view;
    // The debouncing listener filters out rapid repeat taps before calling onClick; all four tabs
    // call the same onClick, so it can tell them apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_All = Utils.findRequiredViewAsType(source, R.id.tv_All, "field 'tv_All'", TextView.class);
    // Underline views are bound as plain View, so no cast or type check is made.
    target.v_UnderAll = Utils.findRequiredView(source, R.id.v_UnderAll, "field 'v_UnderAll'");
    view = Utils.findRequiredView(source, R.id.fl_Project, "field 'fl_Project' and method 'onClick'");
    target.fl_Project = Utils.castView(view, R.id.fl_Project, "field 'fl_Project'", FrameLayout.class);
    flProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_Project = Utils.findRequiredViewAsType(source, R.id.tv_Project, "field 'tv_Project'", TextView.class);
    target.v_UnderProject = Utils.findRequiredView(source, R.id.v_UnderProject, "field 'v_UnderProject'");
    view = Utils.findRequiredView(source, R.id.fl_Post, "field 'fl_Post' and method 'onClick'");
    target.fl_Post = Utils.castView(view, R.id.fl_Post, "field 'fl_Post'", FrameLayout.class);
    flPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_Post = Utils.findRequiredViewAsType(source, R.id.tv_Post, "field 'tv_Post'", TextView.class);
    target.v_UnderPost = Utils.findRequiredView(source, R.id.v_UnderPost, "field 'v_UnderPost'");
    view = Utils.findRequiredView(source, R.id.fl_Participant, "field 'fl_Participant' and method 'onClick'");
    target.fl_Participant = Utils.castView(view, R.id.fl_Participant, "field 'fl_Participant'", FrameLayout.class);
    flParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_Participant = Utils.findRequiredViewAsType(source, R.id.tv_Participant, "field 'tv_Participant'", TextView.class);
    target.v_UnderParticipant = Utils.findRequiredView(source, R.id.v_UnderParticipant, "field 'v_UnderParticipant'");
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.ll_InputSearchWord = Utils.findRequiredViewAsType(source, R.id.ll_InputSearchWord, "field 'll_InputSearchWord'", LinearLayout.class);
    target.rl_SearchGroup = Utils.findRequiredViewAsType(source, R.id.rl_SearchGroup, "field 'rl_SearchGroup'", RelativeLayout.class);
    target.rl_DetailSearchGroup = Utils.findRequiredViewAsType(source, R.id.rl_DetailSearchGroup, "field 'rl_DetailSearchGroup'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_Recycler, "field 'mRecycler'", RecyclerView.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchList target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // activity's fields while this binding already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops the activity's references to its view tree.
    target.tb_search = null;
    target.fl_All = null;
    target.tv_All = null;
    target.v_UnderAll = null;
    target.fl_Project = null;
    target.tv_Project = null;
    target.v_UnderProject = null;
    target.fl_Post = null;
    target.tv_Post = null;
    target.v_UnderPost = null;
    target.fl_Participant = null;
    target.tv_Participant = null;
    target.v_UnderParticipant = null;
    target.ll_EmptyView = null;
    target.ll_InputSearchWord = null;
    target.rl_SearchGroup = null;
    target.rl_DetailSearchGroup = null;
    target.mRecycler = null;
    target.bottomMenuBar = null;

    // Each anonymous listener captured target, so removing the listeners breaks the link from the
    // views back to the activity.
    flAllView.setOnClickListener(null);
    flAllView = null;
    flProjectView.setOnClickListener(null);
    flProjectView = null;
    flPostView.setOnClickListener(null);
    flPostView = null;
    flParticipantView.setOnClickListener(null);
    flParticipantView = null;
  }
}

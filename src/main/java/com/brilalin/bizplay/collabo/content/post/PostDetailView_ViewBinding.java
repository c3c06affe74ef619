/*
 * Binds views of the PostDetailView screen in the Butter Knife style. The constructor finds each
 * view by id under a root view and stores it in a field of the target. Clickable views get a
 * debounced listener that forwards to target.onViewClick. unbind later nulls those fields and
 * removes the listeners. The target must declare every field assigned here and an
 * onViewClick(View) method, and unbind may run only once per binding.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;

/**
 * 게시물 상세보기
 */
public class PostDetailView_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. A null value means the bindings were already cleared.
   */
  private PostDetailView target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners. This includes
   * rl_Back, btn_Send and ll_Attach, which have no field on the target.
   */
  private View viewTvMoveProject;

  private View viewLlSubTaskTitleGroup;

  private View viewBtnShare;

  private View viewTvMoreViewPreReply;

  private View viewRlBack;

  private View viewBtnSend;

  private View viewLlAttach;

  /**
   * Uses the window's decor view as the search root. The activity's content view must therefore
   * already be set, or the required lookups fail.
   */
  @UiThread
  public PostDetailView_ViewBinding(PostDetailView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailView_ViewBinding(final PostDetailView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the class given. If the id is missing
    // or the type differs it throws, and the quoted text names the field in the error.
    target.rl_TitleBar = Utils.findRequiredViewAsType(source, R.id.rl_TitleBar, "field 'rl_TitleBar'", RelativeLayout.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_ProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ProjectName, "field 'tv_ProjectName'", TextView.class);
    // A view that is both a field and a click source is looked up once. That same View object is
    // then cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvMoveProject, "field 'tvMoveProject' and method 'onViewClick'");
    target.tvMoveProject = Utils.castView(view, R.id.tvMoveProject, "field 'tvMoveProject'", TextView.class);
    viewTvMoveProject = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, which stops double taps from firing twice. All seven clickable views call the same
    // onViewClick, so that method must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Share, "field 'btn_Share' and method 'onViewClick'");
    target.btn_Share = Utils.castView(view, R.id.btn_Share, "field 'btn_Share'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSubTaskTitleGroup, "field 'llSubTaskTitleGroup' and method 'onViewClick'");
    target.llSubTaskTitleGroup = Utils.castView(view, R.id.llSubTaskTitleGroup, "field 'llSubTaskTitleGroup'", LinearLayout.class);
    viewLlSubTaskTitleGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSubTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTaskTitle, "field 'tvSubTaskTitle'", TextView.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llScrollPostDetailContent = Utils.findRequiredViewAsType(source, R.id.llScrollPostDetailContent, "field 'llScrollPostDetailContent'", LinearLayout.class);
    target.headerViewByPost = Utils.findRequiredViewAsType(source, R.id.headerViewByPost, "field 'headerViewByPost'", PostViewLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMoreViewPreReply, "field 'tvMoreViewPreReply' and method 'onViewClick'");
    target.tvMoreViewPreReply = Utils.castView(view, R.id.tvMoreViewPreReply, "field 'tvMoreViewPreReply'", TextView.class);
    viewTvMoreViewPreReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rvReplyList = Utils.findRequiredViewAsType(source, R.id.rvReplyList, "field 'rvReplyList'", RecyclerView.class);
    target.attachListView = Utils.findRequiredViewAsType(source, R.id.lv_attachList, "field 'attachListView'", ListView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", ReplyEditorView.class);
    // rl_Back, btn_Send and ll_Attach are only click sources. They are kept in this binding's own
    // fields and not assigned to the target.
    view = Utils.findRequiredView(source, R.id.rl_Back, "method 'onViewClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Send, "method 'onViewClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Attach, "method 'onViewClick'");
    viewLlAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostDetailView target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer references its views after unbinding.
    target.rl_TitleBar = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.tv_ProjectName = null;
    target.tvMoveProject = null;
    target.btn_Share = null;
    target.llSubTaskTitleGroup = null;
    target.tvSubTaskTitle = null;
    target.bottomMenuBar = null;
    target.mSwipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.llScrollPostDetailContent = null;
    target.headerViewByPost = null;
    target.tvMoreViewPreReply = null;
    target.rvReplyList = null;
    target.attachListView = null;
    target.editor = null;

    // Each anonymous listener captures target. Removing the listeners breaks that link from the
    // views back to the activity.
    viewTvMoveProject.setOnClickListener(null);
    viewTvMoveProject = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewLlSubTaskTitleGroup.setOnClickListener(null);
    viewLlSubTaskTitleGroup = null;
    viewTvMoreViewPreReply.setOnClickListener(null);
    viewTvMoreViewPreReply = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewLlAttach.setOnClickListener(null);
    viewLlAttach = null;
  }
}

/*
 * Binds eight views of a MentionedPostListViewAtMe to its fields by resource id and clears those
 * fields again in unbind. Build it once after the layout is set, then call unbind at most once.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class MentionedPostListViewAtMe_ViewBinding implements Unbinder {
  private MentionedPostListViewAtMe target;

  @UiThread
  public MentionedPostListViewAtMe_ViewBinding(MentionedPostListViewAtMe target) {
    // Searches from the window's decor view, so the target's content view must already be set or
    // the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentionedPostListViewAtMe_ViewBinding(MentionedPostListViewAtMe target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_titleBar = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
    target.btn_todoClose = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.btn_todoClose, "field 'btn_todoClose'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_ProjectTtl = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_ProjectTtl, "field 'tv_ProjectTtl'", TextView.class);
    target.btn_AddTodo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.btn_AddTodo, "field 'btn_AddTodo'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.lv_List, "field 'listView'", ListView.class);
    target.tv_EmptyViewText = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_EmptyViewText, "field 'tv_EmptyViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentionedPostListViewAtMe target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.toolbar = null;
    target.rl_titleBar = null;
    target.btn_todoClose = null;
    target.tv_Title = null;
    target.tv_ProjectTtl = null;
    target.btn_AddTodo = null;
    target.listView = null;
    target.tv_EmptyViewText = null;
  }
}

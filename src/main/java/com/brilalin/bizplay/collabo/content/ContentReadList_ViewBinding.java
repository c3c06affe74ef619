/*
 * Connects ContentReadList to its layout. The constructors look up the toolbar and the reader
 * ListView by id in the given view, or in the window's decor view, and store them in the
 * activity's fields; unbind clears them once.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ContentReadList_ViewBinding implements Unbinder {
  private ContentReadList target;

  @UiThread
  public ContentReadList_ViewBinding(ContentReadList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentReadList_ViewBinding(ContentReadList target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ListRead = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.list_read, "field 'ListRead'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentReadList target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ListRead = null;
  }
}

/*
 * Binds five views of the open-project search screen into fields of SearchOpenProjectActivity and
 * clears them on unbind; it attaches no listeners, so unbind only nulls fields.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchOpenProjectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private SearchOpenProjectActivity target;

  @UiThread
  public SearchOpenProjectActivity_ViewBinding(SearchOpenProjectActivity target) {
    // Roots the lookups at the decor view, so the activity's content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOpenProjectActivity_ViewBinding(SearchOpenProjectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the error.
    target.tb_search = Utils.findRequiredViewAsType(source, R.id.tb_search, "field 'tb_search'", Toolbar.class);
    target.ll_DetailSearchGubun = Utils.findRequiredViewAsType(source, R.id.ll_DetailSearchGubun, "field 'll_DetailSearchGubun'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_EmptyView = Utils.findRequiredViewAsType(source, R.id.fl_EmptyView, "field 'fl_EmptyView'", FrameLayout.class);
    target.tv_CreateOpenProject = Utils.findRequiredViewAsType(source, R.id.tv_CreateOpenProject, "field 'tv_CreateOpenProject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOpenProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_search = null;
    target.ll_DetailSearchGubun = null;
    target.mRecyclerView = null;
    target.fl_EmptyView = null;
    target.tv_CreateOpenProject = null;
  }
}

/*
 * Binds the invite fragment's views to its fields and wires their events. This is ButterKnife's
 * generated binding pattern. The constructor looks up each required view, casts it into the
 * target's field and keeps the views that have listeners. Text changes in the search bar go to
 * searchTextChanged, and the search-close and invite views both go through debounced clicks to
 * onViewClick. unbind nulls every bound field and detaches the listeners it added, and it may be
 * called only once.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChattingInviteFragment_ViewBinding implements Unbinder {
  private ChattingInviteFragment target;

  /**
   * Held so unbind can detach the listeners registered on these views.
   */
  private View searchBarView;
  private TextWatcher searchTextWatcher;
  private View searchCloseView;
  private View inviteButtonView;

  @UiThread
  public ChattingInviteFragment_ViewBinding(final ChattingInviteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this description is used
    // in that error.
    view = Utils.findRequiredView(source, R.id.et_SearchBar, "field 'et_SearchBar' and method 'searchTextChanged'");
    target.et_SearchBar = Utils.castView(view, R.id.et_SearchBar, "field 'et_SearchBar'", EditText.class);
    searchBarView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_SearchClose, "field 'll_SearchClose' and method 'onViewClick'");
    target.ll_SearchClose = Utils.castView(view, R.id.ll_SearchClose, "field 'll_SearchClose'", LinearLayout.class);
    searchCloseView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views have no listeners, so they are only looked up and cast, without keeping a
    // reference here.
    target.rl_CnplList = Utils.findRequiredViewAsType(source, R.id.rl_CnplList, "field 'rl_CnplList'", RelativeLayout.class);
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.rv_CnplListView = Utils.findRequiredViewAsType(source, R.id.rv_CnplListView, "field 'rv_CnplListView'", RecyclerView.class);
    target.rl_CnplSearchList = Utils.findRequiredViewAsType(source, R.id.rl_CnplSearchList, "field 'rl_CnplSearchList'", RelativeLayout.class);
    target.ll_SearchEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_SearchEmptyView, "field 'll_SearchEmptyView'", LinearLayout.class);
    target.rv_SearchCnplListView = Utils.findRequiredViewAsType(source, R.id.rv_SearchCnplListView, "field 'rv_SearchCnplListView'", RecyclerView.class);
    target.ll_ProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_ProgressBar, "field 'll_ProgressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_InviteCnpl, "field 'btn_InviteCnpl' and method 'onViewClick'");
    target.btn_InviteCnpl = Utils.castView(view, R.id.btn_InviteCnpl, "field 'btn_InviteCnpl'", Button.class);
    inviteButtonView = view;
    // This view and ll_SearchClose share onViewClick, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingInviteFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_SearchBar = null;
    target.ll_SearchClose = null;
    target.rl_CnplList = null;
    target.ll_EmptyView = null;
    target.rv_CnplListView = null;
    target.rl_CnplSearchList = null;
    target.ll_SearchEmptyView = null;
    target.rv_SearchCnplListView = null;
    target.ll_ProgressBar = null;
    target.btn_InviteCnpl = null;

    ((TextView) searchBarView).removeTextChangedListener(searchTextWatcher);
    // The watcher is removed before the references are dropped, so the search bar stops calling
    // into the fragment.
    searchTextWatcher = null;
    searchBarView = null;
    // Click listeners are cleared so the views no longer reference the fragment through these
    // callbacks.
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
  }
}

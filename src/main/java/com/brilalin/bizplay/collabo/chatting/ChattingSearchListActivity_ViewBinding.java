/*
 * Connects the views of a ChattingSearchListActivity to its fields and sends widget events to the
 * activity's handlers, following ButterKnife's Unbinder contract. The constructor finds each view
 * under a root view, stores it in the activity and attaches listeners. It also keeps its own
 * references to the views that carry listeners. unbind() must be called at most once: it nulls the
 * activity's view fields and detaches those listeners, so the views stop holding callbacks that
 * capture the activity.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ChattingSearchListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null and uses that as its guard against a
   * second call.
   */
  private ChattingSearchListActivity target;

  private View viewEtSearch;

  /**
   * Kept as a field because removeTextChangedListener needs the exact TextWatcher instance that
   * was added.
   */
  private TextWatcher viewEtSearchTextWatcher;

  private View viewIvClear;

  private View viewTvChattingMoreView;

  private View viewTvUserMoreView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content must already be set when this runs, or the required lookups
   * fail.
   */
  @UiThread
  public ChattingSearchListActivity_ViewBinding(ChattingSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattingSearchListActivity_ViewBinding(final ChattingSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves the etSearch field and both of its handlers. The description string is
    // used only in the error ButterKnife raises when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch', method 'onEditorAction', and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The TextView passed in is cast to EditText for the activity's handler. The handler's
        // boolean is returned as-is, so it decides whether the editor action counts as consumed.
        return target.onEditorAction(Utils.castParam(textView, "onEditorAction", 0, "onEditorAction", 0, EditText.class), actionId, event);
      }
    });
    // Only onTextChanged is forwarded. The CharSequence is cast to Editable, which holds because
    // an EditText's text is editable; the before and after callbacks do nothing.
    viewEtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSearchTextWatcher);
    // ivClear and the ids below come from the collabo R class, while toolbar and etSearch come
    // from the imported R.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread's next pass, so fast double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // ivClear, tv_ChattingMoreView and tv_UserMoreView all call onViewClick, which must tell
        // them apart by the clicked view.
        target.onViewClick(clicked);
      }
    });
    // These views are bound to fields only, with no listeners, so unbind() just nulls them.
    target.rv_ChattingRoomList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_ChattingRoomList, "field 'rv_ChattingRoomList'", RecyclerView.class);
    target.rv_UserList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_UserList, "field 'rv_UserList'", RecyclerView.class);
    target.fl_EmptyView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_EmptyView, "field 'fl_EmptyView'", FrameLayout.class);
    target.ll_ChattingRoomList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_ChattingRoomList, "field 'll_ChattingRoomList'", LinearLayout.class);
    target.ll_UserList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_UserList, "field 'll_UserList'", LinearLayout.class);
    target.fl_selectUser = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_selectUser, "field 'fl_selectUser'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.v_UnderAll = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.v_UnderAll, "field 'v_UnderAll'");
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView, "field 'tv_ChattingMoreView' and method 'onViewClick'");
    target.tv_ChattingMoreView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView, "field 'tv_ChattingMoreView'", TextView.class);
    viewTvChattingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tv_UserMoreView, "field 'tv_UserMoreView' and method 'onViewClick'");
    target.tv_UserMoreView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tv_UserMoreView, "field 'tv_UserMoreView'", TextView.class);
    viewTvUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * After this returns, every bound field on the activity is null, so the activity must not touch
   * them afterwards. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChattingSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.rv_ChattingRoomList = null;
    target.rv_UserList = null;
    target.fl_EmptyView = null;
    target.ll_ChattingRoomList = null;
    target.ll_UserList = null;
    target.fl_selectUser = null;
    target.v_UnderAll = null;
    target.tv_ChattingMoreView = null;
    target.tv_UserMoreView = null;

    ((TextView) viewEtSearch).setOnEditorActionListener(null);
    ((TextView) viewEtSearch).removeTextChangedListener(viewEtSearchTextWatcher);
    viewEtSearchTextWatcher = null;
    viewEtSearch = null;
    // Clearing each listener lets go of the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvChattingMoreView.setOnClickListener(null);
    viewTvChattingMoreView = null;
    viewTvUserMoreView.setOnClickListener(null);
    viewTvUserMoreView = null;
  }
}

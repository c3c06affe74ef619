/*
 * Connects a UserSearchActivity layout to the activity's fields and sends user input back to it.
 * The constructor finds each required view by id, casts it to the field's type and assigns it. A
 * text watcher on the search box forwards text changes, and debounced click listeners on three
 * views all call the activity's single onViewClick. Two invitation strings are also loaded into
 * the activity. Views that carry a listener are kept in private fields so that unbind can detach
 * them, and unbind may run only once per binding.
 */
package com.brilalin.bizplay.collabo.search;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class UserSearchActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the "still bound" marker: unbind sets it to null, and a second unbind then fails.
   */
  private UserSearchActivity target;

  /**
   * Kept so unbind can remove searchTextWatcher from the same EditText it was added to.
   */
  private View etSearchView;
  private TextWatcher searchTextWatcher;
  private View ivClearView;
  private View tvEmptyViewButtonView;
  private View btnInviteView;

  @UiThread
  public UserSearchActivity_ViewBinding(UserSearchActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string only feeds the error that Butter Knife raises when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch', method 'onTextChanged', and method 'onAfterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Forwards onTextChanged and afterTextChanged to the activity; beforeTextChanged does nothing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the text is passed on, cast to Editable to match the activity's method; the start,
        // before and count values are dropped.
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // These ids come from com.brilalin.bizplay.collabo.R, while toolbar and etSearch use
    // team.flow.gktBizWorks.R. Every id used must exist in the inflated layout.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivClear, tvEmptyViewButton and btnInvite share this handler, so the activity has to tell
        // them apart by view id.
        target.onViewClick(p0);
      }
    });
    // Views without listeners are only assigned to the activity and are not tracked here, so
    // unbind only nulls their fields.
    target.userContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.userContainer, "field 'userContainer'", RecyclerView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyViewDescription = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewDescription, "field 'tvEmptyViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewButton, "field 'tvEmptyViewButton' and method 'onViewClick'");
    target.tvEmptyViewButton = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvEmptyViewButton, "field 'tvEmptyViewButton'", TextView.class);
    tvEmptyViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btn_Invite, "field 'btnInvite' and method 'onViewClick'");
    target.btnInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btn_Invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The strings are read once from the source view's resources at bind time; they are not
    // refreshed afterward.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
    target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchActivity target = this.target;
    // Stops a second unbind, because the tracked views below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so it no longer holds the old view tree.
    target.toolbar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.userContainer = null;
    target.tvDefault = null;
    target.emptyView = null;
    target.tvEmptyViewDescription = null;
    target.tvEmptyViewButton = null;
    target.btnInvite = null;

    ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    etSearchView = null;
    // The anonymous listeners capture target, so detaching them also drops the views' path back to
    // the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvEmptyViewButtonView.setOnClickListener(null);
    tvEmptyViewButtonView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}

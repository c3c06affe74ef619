/*
 * Binds the contact list screen's toolbar and bottom menu bar into ContactListActivity's fields,
 * and clears both on unbind. The required lookups throw if either id is missing from the layout.
 */
package com.brilalin.bizplay.collabo.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class ContactListActivity_ViewBinding implements Unbinder {
  private ContactListActivity target;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Uses the window decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target, View source) {
    this.target = target;

    target.tb_contact = Utils.findRequiredViewAsType(source, R.id.tb_contact, "field 'tb_contact'", Toolbar.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_contact = null;
    target.bottomMenuBar = null;
  }
}

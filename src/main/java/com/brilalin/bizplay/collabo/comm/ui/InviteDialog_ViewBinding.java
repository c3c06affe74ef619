/*
 * Wires click handling for InviteDialog. The two-argument constructor finds the rows llEmpl,
 * llEwsContacts and llContacts in the source view. It gives each row a debouncing listener that
 * passes the clicked view to target.onViewClick, so the handler tells the rows apart by the view
 * it receives. The one-argument constructor searches the dialog window's decor view, so the dialog
 * must already have its window and content.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Wires the three invite rows of InviteDialog to its onViewClick handler; unbind() undoes this and may
 * run only once.
 */
public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;
  private View viewEmpl;
  private View viewEwsContacts;
  private View viewContacts;

  @UiThread
  public InviteDialog_ViewBinding(InviteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDialog_ViewBinding(final InviteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.llEmpl, "method 'onViewClick'");
    // Each row is kept in a field only so that unbind() can detach its listener later.
    viewEmpl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEwsContacts, "method 'onViewClick'");
    viewEwsContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContacts, "method 'onViewClick'");
    viewContacts = view;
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
    InviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops clicks that arrive after unbinding from reaching the dialog.
    viewEmpl.setOnClickListener(null);
    viewEmpl = null;
    viewEwsContacts.setOnClickListener(null);
    viewEwsContacts = null;
    viewContacts.setOnClickListener(null);
    viewContacts = null;
  }
}

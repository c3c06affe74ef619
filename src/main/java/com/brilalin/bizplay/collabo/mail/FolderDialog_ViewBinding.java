/*
 * Connects FolderDialog's annotated fields and handlers to the views in its layout. The
 * constructor looks up each view by id and stores it in the dialog's fields. It forwards
 * afterTextChanged of the folder field to onAfterTextChanged and the clicks of the clear, close
 * and action views to onViewClick. unbind clears those fields, removes the listeners and makes the
 * binding unusable.
 */
package com.brilalin.bizplay.collabo.mail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class FolderDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private FolderDialog target;

  /**
   * The views are kept here so unbind can detach their listeners after the dialog's fields have
   * been cleared.
   */
  private View etFolderView;
  private TextWatcher etFolderTextWatcher;

  private View ivClearView;
  private View tvButtonView;
  private View ivCloseView;

  @UiThread
  public FolderDialog_ViewBinding(FolderDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderDialog_ViewBinding(FolderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent from the layout, naming the field or method in
    // its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etFolder, "field 'etFolder' and method 'onAfterTextChanged'");
    target.etFolder = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etFolder, "field 'etFolder'", EditText.class);
    etFolderView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    etFolderTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etFolderTextWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvButton, "field 'tvButton' and method 'onViewClick'");
    target.tvButton = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvButton, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The close view has no field in the dialog; only its click listener is bound.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClose, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etFolder = null;
    target.ivClear = null;
    target.tvButton = null;

    ((TextView) etFolderView).removeTextChangedListener(etFolderTextWatcher);
    etFolderTextWatcher = null;
    etFolderView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

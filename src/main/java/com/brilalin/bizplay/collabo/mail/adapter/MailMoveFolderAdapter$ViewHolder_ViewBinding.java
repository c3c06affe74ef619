/*
 * Wires a folder row's views into MailMoveFolderAdapter.ViewHolder and undoes that wiring. The
 * constructor finds llFolder and attaches a debounced click handler and a long-click handler that
 * call the holder's onViewClick and onViewLongClick. It then finds the icon and label views and
 * reads the depth_padding dimension in pixels. unbind nulls the view fields and detaches both
 * listeners; calling it a second time throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class MailMoveFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MailMoveFolderAdapter.ViewHolder target;

  /**
   * Kept so unbind can still reach the row view to remove its listeners after llFolder is nulled.
   */
  private View folderView;

  @UiThread
  public MailMoveFolderAdapter$ViewHolder_ViewBinding(MailMoveFolderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llFolder, "field 'llFolder', method 'onViewClick', and method 'onViewLongClick'");
    target.llFolder = Utils.castView(view, R.id.llFolder, "field 'llFolder'", LinearLayout.class);
    folderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.ivFolder, "field 'ivFolder'", ImageView.class);
    target.tvFolder = Utils.findRequiredViewAsType(source, R.id.tvFolder, "field 'tvFolder'", TextView.class);

    Resources res = source.getContext().getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, the unit setPadding works in.
    target.depthPadding = res.getDimensionPixelSize(R.dimen.depth_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailMoveFolderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFolder = null;
    target.ivFolder = null;
    target.tvFolder = null;

    folderView.setOnClickListener(null);
    folderView.setOnLongClickListener(null);
    folderView = null;
  }
}

/*
 * Connects IdcardActivity's annotated fields to views in its layout and sends clicks on the two
 * barcode panels to onViewClick, then undoes this on unbind. The one-argument constructor searches
 * the activity's decor view. Both constructors fill every view field, attach the two click
 * listeners and read two dimension resources as pixel sizes. unbind clears the target and every
 * view field, and removes the listeners from the views kept in llNormalView and llZoomView.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class IdcardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees the null and throws.
   */
  private IdcardActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view; llZoomView below
   * serves the same purpose.
   */
  private View llNormalView;

  private View llZoomView;

  @UiThread
  public IdcardActivity_ViewBinding(IdcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdcardActivity_ViewBinding(IdcardActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout and the annotated fields must stay in step.
    target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rlDefault, "field 'rlDefault'", RelativeLayout.class);
    target.rlJoins = Utils.findRequiredViewAsType(source, R.id.rlJoins, "field 'rlJoins'", RelativeLayout.class);
    target.rlMegabox = Utils.findRequiredViewAsType(source, R.id.rlMegabox, "field 'rlMegabox'", RelativeLayout.class);
    target.rlJtbc = Utils.findRequiredViewAsType(source, R.id.rlJtbc, "field 'rlJtbc'", RelativeLayout.class);
    target.tvEmplNm = Utils.findRequiredViewAsType(source, R.id.tvEmplNm, "field 'tvEmplNm'", TextView.class);
    target.tvEmplCd = Utils.findRequiredViewAsType(source, R.id.tvEmplCd, "field 'tvEmplCd'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.ivBarcode, "field 'ivBarcode'", ImageView.class);
    target.ivZoomBarcode = Utils.findRequiredViewAsType(source, R.id.ivZoomBarcode, "field 'ivZoomBarcode'", ImageView.class);
    target.tvZoomEmplCd = Utils.findRequiredViewAsType(source, R.id.tvZoomEmplCd, "field 'tvZoomEmplCd'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llNormal, "field 'llNormal' and method 'onViewClick'");
    target.llNormal = Utils.castView(view, R.id.llNormal, "field 'llNormal'", LinearLayout.class);
    llNormalView = view;
    // The debouncing listener drops further clicks until its re-enable has run on the main thread,
    // so a rapid double tap swaps the panels only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZoom, "field 'llZoom' and method 'onViewClick'");
    target.llZoom = Utils.castView(view, R.id.llZoom, "field 'llZoom'", LinearLayout.class);
    llZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvCmnm = Utils.findRequiredViewAsType(source, R.id.tv_Cmnm, "field 'tvCmnm'", TextView.class);

    Resources res = source.getContext().getResources();
    // getDimensionPixelSize turns the dp value into whole pixels for the current screen density.
    target.dp40 = res.getDimensionPixelSize(R.dimen.dp_40);
    target.dp20 = res.getDimensionPixelSize(R.dimen.dp_20);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdcardActivity target = this.target;
    // A second unbind call is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDefault = null;
    target.rlJoins = null;
    target.rlMegabox = null;
    target.rlJtbc = null;
    target.tvEmplNm = null;
    target.tvEmplCd = null;
    target.ivUser = null;
    target.ivBarcode = null;
    target.ivZoomBarcode = null;
    target.tvZoomEmplCd = null;
    target.llNormal = null;
    target.llZoom = null;
    target.ivLogo = null;
    target.tvCmnm = null;

    llNormalView.setOnClickListener(null);
    llNormalView = null;
    llZoomView.setOnClickListener(null);
    llZoomView = null;
  }
}

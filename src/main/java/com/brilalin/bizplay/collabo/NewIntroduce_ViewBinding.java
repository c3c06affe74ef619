package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

/**
 * Binds six views of NewIntroduce from the given root. Each id is required, and a missing one
 * throws during construction.
 */
public class NewIntroduce_ViewBinding implements Unbinder {
  private NewIntroduce target;

  @UiThread
  public NewIntroduce_ViewBinding(NewIntroduce target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIntroduce_ViewBinding(NewIntroduce target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomMaterialProgressBar.class);
    target.cl_enter_splash = Utils.findRequiredViewAsType(source, R.id.cl_enter_splash, "field 'cl_enter_splash'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivLogoFlow = Utils.findRequiredViewAsType(source, R.id.ivLogoFlow, "field 'ivLogoFlow'", ImageView.class);
    target.fl_intro = Utils.findRequiredViewAsType(source, R.id.fl_intro, "field 'fl_intro'", FrameLayout.class);
    target.fl_KTFlow = Utils.findRequiredViewAsType(source, R.id.fl_KTFlow, "field 'fl_KTFlow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIntroduce target = this.target;
    // unbind works once. A second call throws, and the fields are set to null only on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.cl_enter_splash = null;
    target.ivLogo = null;
    target.ivLogoFlow = null;
    target.fl_intro = null;
    target.fl_KTFlow = null;
  }
}

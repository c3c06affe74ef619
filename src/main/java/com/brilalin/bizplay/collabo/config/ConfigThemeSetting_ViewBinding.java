/*
 * Connects ConfigThemeSetting to its layout. The constructor finds each required view under a root
 * view, casts it to the field's type and stores it on the activity. It also gives each of the six
 * rows and six radios a debouncing click listener that forwards to onViewClick. Those twelve
 * clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind clears every view field, both on the activity and here, and may run only once.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ConfigThemeSetting_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value marks that unbind has already
   * run.
   */
  private ConfigThemeSetting target;

  /**
   * Private references to the clickable views, needed because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View llTheme1View;
  private View llTheme2View;
  private View llTheme3View;
  private View llTheme4View;
  private View llTheme5View;
  private View btnTheme1View;
  private View btnTheme2View;
  private View btnTheme3View;
  private View btnTheme4View;
  private View btnTheme5View;
  private View llTheme6View;
  private View btnTheme6View;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  @UiThread
  public ConfigThemeSetting_ViewBinding(ConfigThemeSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigThemeSetting_ViewBinding(final ConfigThemeSetting target, View source) {
    this.target = target;

    // The toolbar and title view get no listener. findRequiredViewAsType throws, quoting the field
    // description, when the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);


    View view;
    // For clickable views the lookup and the cast are split so the plain View can be kept for
    // unbind and given a listener. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme1, "field 'llTheme1' and method 'onViewClick'");
    target.llTheme1 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme1, "field 'llTheme1'", LinearLayout.class);
    llTheme1View = view;
    // The debouncing listener ignores further clicks until its re-enable is posted back to the
    // main thread, so a fast double tap opens only one restart dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    // Same pattern as llTheme1; the clicked view itself is passed on so onViewClick can switch on
    // its id.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme2, "field 'llTheme2' and method 'onViewClick'");
    target.llTheme2 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme2, "field 'llTheme2'", LinearLayout.class);
    llTheme2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme3, "field 'llTheme3' and method 'onViewClick'");
    target.llTheme3 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme3, "field 'llTheme3'", LinearLayout.class);
    llTheme3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme4, "field 'llTheme4' and method 'onViewClick'");
    target.llTheme4 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme4, "field 'llTheme4'", LinearLayout.class);
    llTheme4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme5, "field 'llTheme5' and method 'onViewClick'");
    target.llTheme5 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme5, "field 'llTheme5'", LinearLayout.class);
    llTheme5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });


    // btnTheme1 is wired like the other radios, but in onViewClick its id reaches the default
    // branch.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme1, "field 'btnTheme1' and method 'onViewClick'");
    target.btnTheme1 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme1, "field 'btnTheme1'", RadioButton.class);
    btnTheme1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme2, "field 'btnTheme2' and method 'onViewClick'");
    target.btnTheme2 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme2, "field 'btnTheme2'", RadioButton.class);
    btnTheme2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme3, "field 'btnTheme3' and method 'onViewClick'");
    target.btnTheme3 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme3, "field 'btnTheme3'", RadioButton.class);
    btnTheme3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme4, "field 'btnTheme4' and method 'onViewClick'");
    target.btnTheme4 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme4, "field 'btnTheme4'", RadioButton.class);
    btnTheme4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme5, "field 'btnTheme5' and method 'onViewClick'");
    target.btnTheme5 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme5, "field 'btnTheme5'", RadioButton.class);
    btnTheme5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    // Each lookup is independent, so order matters only when a view is missing: fields bound
    // earlier stay set when a later lookup throws.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme6, "field 'llTheme6' and method 'onViewClick'");
    target.llTheme6 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme6, "field 'llTheme6'", LinearLayout.class);
    llTheme6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme6, "field 'btnTheme6' and method 'onViewClick'");
    target.btnTheme6 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme6, "field 'btnTheme6'", RadioButton.class);
    btnTheme6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigThemeSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; code in the activity that reads these fields
    // after unbind sees null.
    target.toolbar = null;
    target.tvToolbarTitle = null;

    target.llTheme1 = null;
    target.llTheme2 = null;
    target.llTheme3 = null;
    target.llTheme4 = null;
    target.llTheme5 = null;

    target.btnTheme1 = null;
    target.btnTheme2 = null;
    target.btnTheme3 = null;
    target.btnTheme4 = null;
    target.btnTheme5 = null;

    target.llTheme6 = null;
    target.btnTheme6 = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // target. The private reference is then dropped as well.
    llTheme1View.setOnClickListener(null);
    llTheme1View = null;
    llTheme2View.setOnClickListener(null);
    llTheme2View = null;
    llTheme3View.setOnClickListener(null);
    llTheme3View = null;
    llTheme4View.setOnClickListener(null);
    llTheme4View = null;
    llTheme5View.setOnClickListener(null);
    llTheme5View = null;
    btnTheme1View.setOnClickListener(null);
    btnTheme1View = null;
    btnTheme2View.setOnClickListener(null);
    btnTheme2View = null;
    btnTheme3View.setOnClickListener(null);
    btnTheme3View = null;
    btnTheme4View.setOnClickListener(null);
    btnTheme4View = null;
    btnTheme5View.setOnClickListener(null);
    btnTheme5View = null;
    llTheme6View.setOnClickListener(null);
    llTheme6View = null;
    btnTheme6View.setOnClickListener(null);
    btnTheme6View = null;
  }
}

/*
 * Binds ConfigHomeSetting's toolbar, title text and list by looking up required views of the given
 * types inside a source view, and sets those fields back to null on unbind. The single-argument
 * constructor uses the activity window's decor view as the source.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ConfigHomeSetting_ViewBinding implements Unbinder {
  private ConfigHomeSetting target;

  @UiThread
  public ConfigHomeSetting_ViewBinding(ConfigHomeSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigHomeSetting_ViewBinding(ConfigHomeSetting target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.homeContainer, "field 'homeContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigHomeSetting target = this.target;
    // A second unbind is rejected because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.homeContainer = null;
  }
}

package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for participant_flow_select_activity: the included simple_toolbar and the list
 * container. It has no variables.
 */
public abstract class ParticipantFlowSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFlowListContainer;

  @NonNull
  public final SimpleToolbarBinding simpleToolbar;

  /**
   * Order matches the super call in ParticipantFlowSelectActivityBindingImpl: container, toolbar.
   */
  protected ParticipantFlowSelectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlFlowListContainer, SimpleToolbarBinding simpleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFlowListContainer = rlFlowListContainer;
    this.simpleToolbar = simpleToolbar;
  }
}

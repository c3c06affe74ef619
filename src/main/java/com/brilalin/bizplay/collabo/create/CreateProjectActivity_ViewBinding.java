/*
 * Connects CreateProjectActivity's view fields to the views found by id under a root view. It
 * gives ten views debounced click listeners that all forward to target.onClick, including two
 * views that have no field. The constructor must run after the activity's layout is set, because
 * every lookup here is required. unbind must run exactly once: it nulls the activity's fields and
 * detaches every listener.
 */
package com.brilalin.bizplay.collabo.create;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private CreateProjectActivity target;

  /**
   * References to each clickable view are kept only so unbind can detach their listeners,
   * including fl_imgBack and fl_Picture, which have no activity field.
   */
  private View createProjectView;
  private View inputExplainView;
  private View projectExplainView;
  private View openSwitchView;
  private View categorySettingView;
  private View adminApprovalView;
  private View companyAllView;
  private View optionSettingView;
  private View imgBackView;
  private View pictureView;

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast to the field type, stored in its
    // holder field, then given a listener.
    View view;
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.cl_TopLayout = Utils.findRequiredViewAsType(source, R.id.cl_TopLayout, "field 'cl_TopLayout'", ConstraintLayout.class);
    // findRequiredView fails with an exception whose text includes the description string when the
    // id is absent, so a layout missing any of these ids breaks construction.
    view = Utils.findRequiredView(source, R.id.fl_CreateProject, "field 'fl_CreateProject' and method 'onClick'");
    target.fl_CreateProject = Utils.castView(view, R.id.fl_CreateProject, "field 'fl_CreateProject'", FrameLayout.class);
    createProjectView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat clicks, so one tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick(View), so the activity must tell the views apart
        // by the view it receives.
        target.onClick(v);
      }
    });
    target.tv_CreateProject = Utils.findRequiredViewAsType(source, R.id.tv_CreateProject, "field 'tv_CreateProject'", TextView.class);
    target.iv_CoverImage = Utils.findRequiredViewAsType(source, R.id.iv_CoverImage, "field 'iv_CoverImage'", ImageView.class);
    target.iv_Picture = Utils.findRequiredViewAsType(source, R.id.iv_Picture, "field 'iv_Picture'", ImageView.class);
    target.et_ProjectName = Utils.findRequiredViewAsType(source, R.id.et_ProjectName, "field 'et_ProjectName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_InputProjectExplain, "field 'tv_InputProjectExplain' and method 'onClick'");
    target.tv_InputProjectExplain = Utils.castView(view, R.id.tv_InputProjectExplain, "field 'tv_InputProjectExplain'", TextView.class);
    inputExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ProjectExplain, "field 'tv_ProjectExplain' and method 'onClick'");
    target.tv_ProjectExplain = Utils.castView(view, R.id.tv_ProjectExplain, "field 'tv_ProjectExplain'", TextView.class);
    projectExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_isOpenProject = Utils.findRequiredViewAsType(source, R.id.ll_isOpenProject, "field 'll_isOpenProject'", LinearLayout.class);
    // The switch gets a click listener, not a checked-change listener, so onClick runs on a tap
    // and not when the checked state is changed in code.
    view = Utils.findRequiredView(source, R.id.sw_ProjectOpen, "field 'sw_ProjectOpen' and method 'onClick'");
    target.sw_ProjectOpen = Utils.castView(view, R.id.sw_ProjectOpen, "field 'sw_ProjectOpen'", Switch.class);
    openSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_OpenCategory = Utils.findRequiredViewAsType(source, R.id.ll_OpenCategory, "field 'll_OpenCategory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_CategorySetting, "field 'fl_CategorySetting' and method 'onClick'");
    target.fl_CategorySetting = Utils.castView(view, R.id.fl_CategorySetting, "field 'fl_CategorySetting'", FrameLayout.class);
    categorySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_CategorySetting = Utils.findRequiredViewAsType(source, R.id.tv_CategorySetting, "field 'tv_CategorySetting'", TextView.class);
    target.ll_adminOption = Utils.findRequiredViewAsType(source, R.id.ll_adminOption, "field 'll_adminOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_AdminApprovalPaticipant, "field 'sw_AdminApprovalPaticipant' and method 'onClick'");
    target.sw_AdminApprovalPaticipant = Utils.castView(view, R.id.sw_AdminApprovalPaticipant, "field 'sw_AdminApprovalPaticipant'", Switch.class);
    adminApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_companyInviteOption = Utils.findRequiredViewAsType(source, R.id.ll_companyInviteOption, "field 'll_companyInviteOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_CompanyAllPaticipant, "field 'sw_CompanyAllPaticipant' and method 'onClick'");
    target.sw_CompanyAllPaticipant = Utils.castView(view, R.id.sw_CompanyAllPaticipant, "field 'sw_CompanyAllPaticipant'", Switch.class);
    companyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_OptionSetting, "field 'fl_OptionSetting' and method 'onClick'");
    target.fl_OptionSetting = Utils.castView(view, R.id.fl_OptionSetting, "field 'fl_OptionSetting'", FrameLayout.class);
    optionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_OptionSetting = Utils.findRequiredViewAsType(source, R.id.tv_OptionSetting, "field 'tv_OptionSetting'", TextView.class);
    target.fl_Container = Utils.findRequiredViewAsType(source, R.id.fl_Container, "field 'fl_Container'", FrameLayout.class);
    // Only a listener is bound here; the description names the method alone because this view has
    // no matching activity field.
    view = Utils.findRequiredView(source, R.id.fl_imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_Picture, "method 'onClick'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally before clearing the field, so a second unbind hits the null check
    // and throws.
    CreateProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null and must not touch them once
    // unbound.
    target.iv_Back = null;
    target.cl_TopLayout = null;
    target.fl_CreateProject = null;
    target.tv_CreateProject = null;
    target.iv_CoverImage = null;
    target.iv_Picture = null;
    target.et_ProjectName = null;
    target.tv_InputProjectExplain = null;
    target.tv_ProjectExplain = null;
    target.ll_isOpenProject = null;
    target.sw_ProjectOpen = null;
    target.ll_OpenCategory = null;
    target.fl_CategorySetting = null;
    target.tv_CategorySetting = null;
    target.ll_adminOption = null;
    target.sw_AdminApprovalPaticipant = null;
    target.ll_companyInviteOption = null;
    target.sw_CompanyAllPaticipant = null;
    target.fl_OptionSetting = null;
    target.tv_OptionSetting = null;
    target.fl_Container = null;

    // Removing each listener drops the anonymous listener's reference to the activity from views
    // that may outlive it.
    createProjectView.setOnClickListener(null);
    createProjectView = null;
    inputExplainView.setOnClickListener(null);
    inputExplainView = null;
    projectExplainView.setOnClickListener(null);
    projectExplainView = null;
    openSwitchView.setOnClickListener(null);
    openSwitchView = null;
    categorySettingView.setOnClickListener(null);
    categorySettingView = null;
    adminApprovalView.setOnClickListener(null);
    adminApprovalView = null;
    companyAllView.setOnClickListener(null);
    companyAllView = null;
    optionSettingView.setOnClickListener(null);
    optionSettingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}

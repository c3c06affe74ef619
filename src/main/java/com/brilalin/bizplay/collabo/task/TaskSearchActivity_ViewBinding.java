/*
 * Connects a search activity to its layout: the constructor looks up each required view under a
 * root view, stores it in the activity's fields, routes every click to the activity's onViewClick
 * and search text edits to changedSearchText. unbind undoes this by nulling the activity's view
 * fields, then detaching each listener through references this binder keeps for itself. It expects
 * one construction followed by at most one unbind; a second unbind throws.
 */
package com.brilalin.bizplay.collabo.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TaskSearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, so null here also marks the binding as
     * already cleared.
     */
    private TaskSearchActivity target;

    /**
     * Views that got a listener are kept here as well as in the activity, so unbind can still
     * detach their listeners after the activity's fields are nulled.
     */
    private View rlBackView;
    private View etSearchView;
    /**
     * Kept so unbind can remove exactly this watcher instance; a new or different watcher would
     * not be removed from the EditText.
     */
    private TextWatcher searchTextWatcher;
    private View ivTextClearView;
    private View btnTaskNameView;
    private View btnTaskNumberView;
    private View btnProjNameView;
    private View btnChargeView;
    private View btnRegistrantView;
    private View btnProjTaskNameView;
    private View btnProjTaskNumberView;
    private View btnProjChargeView;
    private View btnProjRegistrantView;

    @UiThread
    public TaskSearchActivity_ViewBinding(TaskSearchActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be in the
        // window or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskSearchActivity_ViewBinding(final TaskSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not the given type; the
        // quoted text names the field in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // Looked up as a plain View first and cast separately, because the raw view reference is
        // also saved for unbinding and receives the listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // Debounced listener, so a rapid repeat tap is dropped rather than calling onViewClick
        // twice back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here routes to this one method, so onViewClick has to tell
                // them apart by the clicked view's id.
                target.onViewClick(v);
            }
        });
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'changedSearchText'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only onTextChanged forwards anything; the before and after callbacks are left empty, so
        // changedSearchText runs once per edit with the current text.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // castParam converts the CharSequence to Editable and throws if the text is not an
                // Editable; an EditText's text normally is.
                target.changedSearchText(
                        Utils.castParam(s, "onTextChanged", 0, "changedSearchText", 0, Editable.class)
                );
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_textclear, "field 'ivTextClear' and method 'onViewClick'");
        target.ivTextClear = Utils.castView(view, R.id.iv_textclear, "field 'ivTextClear'", ImageView.class);
        ivTextClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These two containers and the list and empty-text views below get no listener, so no
        // extra reference is kept and unbind only nulls their activity fields.
        target.llAllSearch = Utils.findRequiredViewAsType(source, R.id.ll_all_search, "field 'llAllSearch'", LinearLayout.class);
        target.llProjectSearch = Utils.findRequiredViewAsType(source, R.id.ll_project_search, "field 'llProjectSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_task_name, "field 'btnTaskName' and method 'onViewClick'");
        target.btnTaskName = Utils.castView(view, R.id.btn_task_name, "field 'btnTaskName'", Button.class);
        btnTaskNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_task_number, "field 'btnTaskNumber' and method 'onViewClick'");
        target.btnTaskNumber = Utils.castView(view, R.id.btn_task_number, "field 'btnTaskNumber'", Button.class);
        btnTaskNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_project_name, "field 'btnProjName' and method 'onViewClick'");
        target.btnProjName = Utils.castView(view, R.id.btn_project_name, "field 'btnProjName'", Button.class);
        btnProjNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_person_in_charge, "field 'btnCharge' and method 'onViewClick'");
        target.btnCharge = Utils.castView(view, R.id.btn_person_in_charge, "field 'btnCharge'", Button.class);
        btnChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_registrant, "field 'btnRegistrant' and method 'onViewClick'");
        target.btnRegistrant = Utils.castView(view, R.id.btn_registrant, "field 'btnRegistrant'", Button.class);
        btnRegistrantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The ids with the _p suffix bind the btnProj fields, a second set of buttons that also
        // routes to onViewClick.
        view = Utils.findRequiredView(source, R.id.btn_task_name_p, "field 'btnProjTaskName' and method 'onViewClick'");
        target.btnProjTaskName = Utils.castView(view, R.id.btn_task_name_p, "field 'btnProjTaskName'", Button.class);
        btnProjTaskNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_task_number_p, "field 'btnProjTaskNumber' and method 'onViewClick'");
        target.btnProjTaskNumber = Utils.castView(view, R.id.btn_task_number_p, "field 'btnProjTaskNumber'", Button.class);
        btnProjTaskNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_person_in_charge_p, "field 'btnProjCharge' and method 'onViewClick'");
        target.btnProjCharge = Utils.castView(view, R.id.btn_person_in_charge_p, "field 'btnProjCharge'", Button.class);
        btnProjChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_registrant_p, "field 'btnProjRegistrant' and method 'onViewClick'");
        target.btnProjRegistrant = Utils.castView(view, R.id.btn_registrant_p, "field 'btnProjRegistrant'", Button.class);
        btnProjRegistrantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rvSearchTask = Utils.findRequiredViewAsType(source, R.id.rv_search_task, "field 'rvSearchTask'", RecyclerView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, or the listeners set above stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        TaskSearchActivity target = this.target;
        // Reading target before clearing it makes a repeated unbind fail loudly instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops the activity from holding onto the view hierarchy
        // after unbinding.
        target.rl_title = null;
        target.rlBack = null;
        target.iv_Back = null;
        target.etSearch = null;
        target.ivTextClear = null;
        target.llAllSearch = null;
        target.llProjectSearch = null;
        target.btnTaskName = null;
        target.btnTaskNumber = null;
        target.btnProjName = null;
        target.btnCharge = null;
        target.btnRegistrant = null;
        target.btnProjTaskName = null;
        target.btnProjTaskNumber = null;
        target.btnProjCharge = null;
        target.btnProjRegistrant = null;
        target.rvSearchTask = null;
        target.tvEmptyText = null;

        // Listeners are detached through the binder's own saved views, since the activity fields
        // were just cleared and can no longer reach them.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        etSearchView = null;
        ivTextClearView.setOnClickListener(null);
        ivTextClearView = null;
        btnTaskNameView.setOnClickListener(null);
        btnTaskNameView = null;
        btnTaskNumberView.setOnClickListener(null);
        btnTaskNumberView = null;
        btnProjNameView.setOnClickListener(null);
        btnProjNameView = null;
        btnChargeView.setOnClickListener(null);
        btnChargeView = null;
        btnRegistrantView.setOnClickListener(null);
        btnRegistrantView = null;
        btnProjTaskNameView.setOnClickListener(null);
        btnProjTaskNameView = null;
        btnProjTaskNumberView.setOnClickListener(null);
        btnProjTaskNumberView = null;
        btnProjChargeView.setOnClickListener(null);
        btnProjChargeView = null;
        btnProjRegistrantView.setOnClickListener(null);
        btnProjRegistrantView = null;
    }
}

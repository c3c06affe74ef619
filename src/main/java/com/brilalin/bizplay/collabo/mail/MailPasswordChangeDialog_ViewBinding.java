/*
 * Attaches MailPasswordChangeDialog's six views from a view tree and routes taps on the confirm
 * view to its onViewClick, then undoes both on unbind. The one-argument constructor searches the
 * dialog window's decor view, so the dialog's content view must already exist.
 */
package com.brilalin.bizplay.collabo.mail;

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

public class MailPasswordChangeDialog_ViewBinding implements Unbinder {
    private MailPasswordChangeDialog target;

    private View viewConfirm;

    @UiThread
    public MailPasswordChangeDialog_ViewBinding(MailPasswordChangeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MailPasswordChangeDialog_ViewBinding(final MailPasswordChangeDialog target, View source) {
        this.target = target;

        // tvTitle uses an id from a different R class than the other views, and the dialog's
        // BindView for it names that same class, so the two must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvContent, "field 'tvContent'", TextView.class);
        target.etId = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.etId, "field 'etId'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.etPassword, "field 'etPassword'", EditText.class);
        target.ivClose = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivClose, "field 'ivClose'", ImageView.class);
        View view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        // The raw confirm view is kept so unbind can remove its click listener.
        viewConfirm = view;
        // DebouncingOnClickListener ignores further taps until the main thread has processed the
        // previous one, so a quick double tap makes one onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MailPasswordChangeDialog target = this.target;
        // A second unbind throws; target is cleared first so that this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.etId = null;
        target.etPassword = null;
        target.ivClose = null;
        target.tvConfirm = null;

        // Detaching the listener drops the confirm view's reference to the dialog.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

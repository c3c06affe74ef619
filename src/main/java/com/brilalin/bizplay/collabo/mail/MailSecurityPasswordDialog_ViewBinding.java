/*
 * Looks up the dialog's title, content, password, close and confirm views in source and stores
 * them in the dialog's fields. Clicks on close and confirm go to the dialog's onViewClick through
 * debouncing listeners. The two clickable views are kept here so unbind can detach their
 * listeners, and unbind may run only once.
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

/**
 * Binds the confidential-mail password dialog's fields and wires tvConfirm and ivClose to
 * onViewClick. unbind undoes both.
 */
public class MailSecurityPasswordDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    private MailSecurityPasswordDialog target;

    private View viewConfirm;
    private View viewClose;

    @UiThread
    public MailSecurityPasswordDialog_ViewBinding(final MailSecurityPasswordDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvContent, "field 'tvContent'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.etPassword, "field 'etPassword'", EditText.class);
        View view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClose, "field 'ivClose' and method 'onViewClick'");
        target.ivClose = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewClose = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // released on the main thread, so a rapid double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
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
        MailSecurityPasswordDialog target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.etPassword = null;
        target.ivClose = null;
        target.tvConfirm = null;

        // Clearing the listeners stops the views from holding a reference to the dialog through
        // them.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

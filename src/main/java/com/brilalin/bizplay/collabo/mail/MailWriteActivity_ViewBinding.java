/*
 * Looks up the mail compose screen's views under one root view, stores them in the activity's
 * fields, and attaches click, editor-action, focus and text-change listeners that forward to the
 * activity's handler methods. Every view that receives a listener, and each of the three
 * TextWatchers, is also kept here, so unbind can later detach exactly those listeners. All lookups
 * are required, so construction fails if any id is missing and must come after the layout is in
 * place. After unbind, the activity's bound fields are null and a second unbind throws.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.mail.webkit.MailWebView;

import team.flow.gktBizWorks.R;

public class MailWriteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private MailWriteActivity activity;

  /**
   * Views kept only so unbind can remove their listeners, independent of the activity's own
   * fields, which unbind nulls first.
   */
  private View rlToView;
  private View etToView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added; a new watcher would not match.
   */
  private TextWatcher etToWatcher;
  private View ivAddToView;
  private View etCcView;
  private TextWatcher etCcWatcher;
  private View ivAddCcView;
  private View etBccView;
  private TextWatcher etBccWatcher;
  private View ivAddBccView;
  private View etSubjectView;
  private View ivSecurityView;
  private View tvOriginalView;
  private View ivCameraView;
  private View ivImageView;
  private View ivFileView;

  /**
   * Uses the window's decor view as the search root, so the whole window hierarchy, including the
   * toolbar, is searched; the content view must already be set.
   */
  @UiThread
  public MailWriteActivity_ViewBinding(MailWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailWriteActivity_ViewBinding(final MailWriteActivity target, View source) {
    this.activity = target;

    // Scratch reference reused for each view that needs both a field and listeners, so the same
    // object is cast, stored and given listeners.
    View view;
    // The toolbar id comes from a different R class than every other lookup here, so both resource
    // classes must define their ids in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llNormalMode = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNormalMode, "field 'llNormalMode'", LinearLayout.class);
    target.senderSpinner = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.senderSpinner, "field 'senderSpinner'", Spinner.class);
    target.llSecurityMode = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llSecurityMode, "field 'llSecurityMode'", LinearLayout.class);
    target.tvSecurityTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSecurityTitle, "field 'tvSecurityTitle'", TextView.class);
    target.tvSecurityEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSecurityEmail, "field 'tvSecurityEmail'", TextView.class);
    target.llTo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llTo, "field 'llTo'", LinearLayout.class);
    target.llCc = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llCc, "field 'llCc'", LinearLayout.class);
    target.llBcc = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llBcc, "field 'llBcc'", LinearLayout.class);
    // The description string only feeds the error message if the lookup or cast fails; it does not
    // affect binding.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rlTo, "field 'rlTo' and method 'onViewClick'");
    target.rlTo = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.rlTo, "field 'rlTo'", RelativeLayout.class);
    rlToView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share onViewClick, so the activity must tell them apart from the
        // View argument.
        target.onViewClick(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.llCcAndBcc = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llCcAndBcc, "field 'llCcAndBcc'", LinearLayout.class);
    target.rlToContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rlToContainer, "field 'rlToContainer'", RelativeLayout.class);
    // To, Cc and Bcc each get the same five handlers, so the activity's handlers are shared across
    // all three fields.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etTo, "field 'etTo', method 'onViewClick', method 'onEditorAction', method 'onViewFocusChanged', method 'onTextChanged', and method 'onAfterTextChanged'");
    target.etTo = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etTo, "field 'etTo'", EditText.class);
    etToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The activity's return value decides whether the editor action is consumed or passed on
        // to default handling.
        return target.onEditorAction(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    etToWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the Editable is forwarded, not the view, so onTextChanged cannot tell from its
        // argument which of the three fields changed; castParam fails if the text is not an
        // Editable.
        target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      // Left empty because the activity has no handler for the before-change event.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Also receives only the Editable, with the same limitation as onTextChanged.
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etToWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivAddTo, "field 'ivAddTo' and method 'onViewClick'");
    target.ivAddTo = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivAddTo, "field 'ivAddTo'", ImageView.class);
    ivAddToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlCcContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rlCcContainer, "field 'rlCcContainer'", RelativeLayout.class);
    // Same wiring as etTo; the only difference is the id and the watcher field used for removal.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etCc, "field 'etCc', method 'onViewClick', method 'onEditorAction', method 'onViewFocusChanged', method 'onTextChanged', and method 'onAfterTextChanged'");
    target.etCc = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etCc, "field 'etCc'", EditText.class);
    etCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    etCcWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etCcWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivAddCc, "field 'ivAddCc' and method 'onViewClick'");
    target.ivAddCc = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivAddCc, "field 'ivAddCc'", ImageView.class);
    ivAddCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlBccContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rlBccContainer, "field 'rlBccContainer'", RelativeLayout.class);
    // Same wiring as etTo and etCc, with its own watcher instance kept for unbind.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etBcc, "field 'etBcc', method 'onViewClick', method 'onEditorAction', method 'onViewFocusChanged', method 'onTextChanged', and method 'onAfterTextChanged'");
    target.etBcc = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etBcc, "field 'etBcc'", EditText.class);
    etBccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    etBccWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etBccWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivAddBcc, "field 'ivAddBcc' and method 'onViewClick'");
    target.ivAddBcc = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivAddBcc, "field 'ivAddBcc'", ImageView.class);
    ivAddBccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The subject field gets only an editor-action listener; it has no click, focus or text-change
    // listener.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etSubject, "field 'etSubject' and method 'onEditorAction'");
    target.etSubject = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etSubject, "field 'etSubject'", EditText.class);
    etSubjectView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    // The body field and the views below are bound without listeners, so unbind only nulls them.
    target.etContents = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.etContents, "field 'etContents'", EditText.class);
    target.llSearchUser = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llSearchUser, "field 'llSearchUser'", LinearLayout.class);
    target.userContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.userContainer, "field 'userContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivSecurity, "field 'ivSecurity' and method 'onViewClick'");
    target.ivSecurity = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivSecurity, "field 'ivSecurity'", ImageView.class);
    ivSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.vSecurity = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.vSecurity, "field 'vSecurity'");
    target.llOriginal = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llOriginal, "field 'llOriginal'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvOriginal, "field 'tvOriginal' and method 'onViewClick'");
    target.tvOriginal = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    tvOriginalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvOriginalHeader = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvOriginalHeader, "field 'tvOriginalHeader'", TextView.class);
    // A failed cast to MailWebView also throws, so the layout must use that class for this id.
    target.originalWebView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.originalWebView, "field 'originalWebView'", MailWebView.class);
    target.llAttachContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llAttachContainer, "field 'llAttachContainer'", LinearLayout.class);
    target.llAttachContainerOriginal = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llAttachContainerOriginal, "field 'llAttachContainerOriginal'", LinearLayout.class);
    // The camera, image and file buttons are not stored on the activity; these fields are their
    // only references, kept for unbind.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivCamera, "method 'onViewClick'");
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivImage, "method 'onViewClick'");
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivFile, "method 'onViewClick'");
    ivFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The dimension is resolved once at bind time, so a configuration change that alters it needs
    // a new binding to take effect.
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize rounds to whole pixels and turns a non-zero size that would round to 0
    // into 1; for example, 7.6 pixels after density scaling becomes 8.
    target.addUserPadding = res.getDimensionPixelSize(com.brilalin.bizplay.collabo.R.dimen.add_user_padding);
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields and listeners
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MailWriteActivity target = this.activity;
    // A second call finds the field already null and throws instead of detaching listeners twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so a failure later in this method still leaves the binding
    // marked as cleared.
    this.activity = null;

    // Nulls the activity's view fields first; the listener removal below still works because it
    // uses this class's own view references.
    target.toolbar = null;
    target.llNormalMode = null;
    target.senderSpinner = null;
    target.llSecurityMode = null;
    target.tvSecurityTitle = null;
    target.tvSecurityEmail = null;
    target.llTo = null;
    target.llCc = null;
    target.llBcc = null;
    target.rlTo = null;
    target.ivArrow = null;
    target.llCcAndBcc = null;
    target.rlToContainer = null;
    target.etTo = null;
    target.ivAddTo = null;
    target.rlCcContainer = null;
    target.etCc = null;
    target.ivAddCc = null;
    target.rlBccContainer = null;
    target.etBcc = null;
    target.ivAddBcc = null;
    target.etSubject = null;
    target.etContents = null;
    target.llSearchUser = null;
    target.userContainer = null;
    target.ivSecurity = null;
    target.vSecurity = null;
    target.llOriginal = null;
    target.tvOriginal = null;
    target.tvOriginalHeader = null;
    target.originalWebView = null;
    target.llAttachContainer = null;
    target.llAttachContainerOriginal = null;

    // The listeners capture the activity, so detaching them stops callbacks into an unbound
    // activity and stops the views from holding it alive.
    rlToView.setOnClickListener(null);
    rlToView = null;
    ((TextView) etToView).setOnEditorActionListener(null);
    etToView.setOnClickListener(null);
    etToView.setOnFocusChangeListener(null);
    ((TextView) etToView).removeTextChangedListener(etToWatcher);
    etToWatcher = null;
    etToView = null;
    ivAddToView.setOnClickListener(null);
    ivAddToView = null;
    ((TextView) etCcView).setOnEditorActionListener(null);
    etCcView.setOnClickListener(null);
    etCcView.setOnFocusChangeListener(null);
    ((TextView) etCcView).removeTextChangedListener(etCcWatcher);
    etCcWatcher = null;
    etCcView = null;
    ivAddCcView.setOnClickListener(null);
    ivAddCcView = null;
    ((TextView) etBccView).setOnEditorActionListener(null);
    etBccView.setOnClickListener(null);
    etBccView.setOnFocusChangeListener(null);
    ((TextView) etBccView).removeTextChangedListener(etBccWatcher);
    etBccWatcher = null;
    etBccView = null;
    ivAddBccView.setOnClickListener(null);
    ivAddBccView = null;
    ((TextView) etSubjectView).setOnEditorActionListener(null);
    etSubjectView = null;
    ivSecurityView.setOnClickListener(null);
    ivSecurityView = null;
    tvOriginalView.setOnClickListener(null);
    tvOriginalView = null;
    // These three buttons had only click listeners, so clearing those and dropping the references
    // finishes the release.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivFileView.setOnClickListener(null);
    ivFileView = null;
  }
}

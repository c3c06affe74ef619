/*
 * Binds MailContentsActivity's header, recipient, body and attachment views into its fields and
 * sends clicks and touches back to the activity. Four views forward clicks to onViewClick and the
 * mail body web view forwards touches to onViewTouch. Every lookup is required, so a missing id or
 * a wrong view class fails the constructor. The views that carry listeners are also kept in this
 * binder's own fields, so unbind can detach the listeners after it has nulled the activity's
 * fields. unbind may run only once.
 */
package com.brilalin.bizplay.collabo.mail;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.mail.webkit.MailWebView;

import team.flow.gktBizWorks.R;

public class MailContentsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind. A null value marks the binding as already released.
   */
  private MailContentsActivity target;

  /**
   * These five views carry listeners that capture target, and they are kept so unbind can remove
   * those listeners.
   */
  private View senderNameView;

  private View ivStarView;

  private View detailInfoView;

  private View simpleInfoView;

  private View contentsWebView;

  @UiThread
  public MailContentsActivity_ViewBinding(MailContentsActivity target) {
    // Uses the decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint check is suppressed because the web view gets a touch listener that does not call
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MailContentsActivity_ViewBinding(final MailContentsActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and title ids come from the team.flow.gktBizWorks R class and the rest from
    // com.brilalin.bizplay.collabo.R. Each id must resolve to a view in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.titleContainer, "field 'titleContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tvTitle, like toolbar, comes from the team.flow.gktBizWorks R class even though it sits
    // inside the title area bound from the other R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each click target is fetched as a plain View first, so that one reference can fill the
    // field, take the listener and be stored for unbind.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivStar, "field 'ivStar' and method 'onViewClick'");
    target.ivStar = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivStar, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.infoContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.infoContainer, "field 'infoContainer'", LinearLayout.class);
    // The simple and detail header rows both forward to onViewClick, which must tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llSimpleView, "field 'llSimpleView' and method 'onViewClick'");
    target.llSimpleView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llSimpleView, "field 'llSimpleView'", LinearLayout.class);
    simpleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSimpleSender = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSimpleSender, "field 'tvSimpleSender'", TextView.class);
    target.tvSimpleTo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSimpleTo, "field 'tvSimpleTo'", TextView.class);
    target.tvSimpleDate = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSimpleDate, "field 'tvSimpleDate'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llDetailView, "field 'llDetailView' and method 'onViewClick'");
    target.llDetailView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llDetailView, "field 'llDetailView'", LinearLayout.class);
    detailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The sender name inside the detail row has its own listener, so onViewClick can also receive
    // this child view.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvDetailSenderName, "field 'tvDetailSenderName' and method 'onViewClick'");
    target.tvDetailSenderName = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvDetailSenderName, "field 'tvDetailSenderName'", TextView.class);
    senderNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvDetailSenderMail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDetailSenderMail, "field 'tvDetailSenderMail'", TextView.class);
    target.llTo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llTo, "field 'llTo'", LinearLayout.class);
    target.toContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.toContainer, "field 'toContainer'", LinearLayout.class);
    target.llCc = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llCc, "field 'llCc'", LinearLayout.class);
    target.ccContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ccContainer, "field 'ccContainer'", LinearLayout.class);
    target.llBcc = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llBcc, "field 'llBcc'", LinearLayout.class);
    target.bccContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.bccContainer, "field 'bccContainer'", LinearLayout.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDetailDate, "field 'tvDetailDate'", TextView.class);
    // The error text names field 'webView' while the id is contentsWebView, so a failure message
    // shows the field name.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.contentsWebView, "field 'webView' and method 'onViewTouch'");
    target.webView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.contentsWebView, "field 'webView'", MailWebView.class);
    contentsWebView = view;
    // The return value of onViewTouch decides whether the event is consumed. When it returns true,
    // the web view's own touch handling does not run for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewTouch(event);
      }
    });
    target.llAttachContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llAttachContainer, "field 'llAttachContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailContentsActivity target = this.target;
    // A repeated call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleContainer = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.ivStar = null;
    target.infoContainer = null;
    target.llSimpleView = null;
    target.tvSimpleSender = null;
    target.tvSimpleTo = null;
    target.tvSimpleDate = null;
    target.llDetailView = null;
    target.tvDetailSenderName = null;
    target.tvDetailSenderMail = null;
    target.llTo = null;
    target.toContainer = null;
    target.llCc = null;
    target.ccContainer = null;
    target.llBcc = null;
    target.bccContainer = null;
    target.tvDetailDate = null;
    target.webView = null;
    target.llAttachContainer = null;

    // Removing each listener releases the reference it holds to target.
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    simpleInfoView.setOnClickListener(null);
    simpleInfoView = null;
    detailInfoView.setOnClickListener(null);
    detailInfoView = null;
    senderNameView.setOnClickListener(null);
    senderNameView = null;
    // The web view had a touch listener rather than a click listener, so that is the one cleared.
    contentsWebView.setOnTouchListener(null);
    contentsWebView = null;
  }
}

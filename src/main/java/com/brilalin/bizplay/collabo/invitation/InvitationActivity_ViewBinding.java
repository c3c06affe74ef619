/*
 * Connects an InvitationActivity to the views in its layout and detaches it again. The constructor
 * looks up each required view by id, casts it and stores it in a field of the target. For four of
 * these views it also installs a debouncing click listener that forwards to target.onViewClick,
 * and it keeps those views in private fields so unbind can remove the listeners later. unbind runs
 * after binding on the UI thread: it clears the target's view fields and then the listeners, and a
 * second call throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, then set to null, which is how a repeated unbind is detected.
   */
  private InvitationActivity target;

  /**
   * Kept apart from target.ivClose because unbind nulls the target's fields first and still needs
   * this reference to detach the listener.
   */
  private View ivCloseView;

  private View btnLeftView;

  private View btnRightView;

  /**
   * The fl_Close view has no field in the target, so this reference is the only handle for
   * clearing its click listener.
   */
  private View flCloseView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Uses the window's decor view as the search root, so every id below must be findable
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout change fails here at bind time.
    target.rl_NewInvitationView = Utils.findRequiredViewAsType(source, R.id.rl_NewInvitationView, "field 'rl_NewInvitationView'", RelativeLayout.class);
    target.ll_OldInvitation = Utils.findRequiredViewAsType(source, R.id.ll_OldInvitation, "field 'll_OldInvitation'", LinearLayout.class);
    target.rl_TitleBar = Utils.findRequiredViewAsType(source, R.id.rl_TitleBar, "field 'rl_TitleBar'", RelativeLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    // A view that has both a field and a click handler is looked up once as a plain View and then
    // cast, so the target field and ivCloseView hold the same instance.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, and onViewClick can only tell them apart by the
        // View passed in.
        target.onViewClick(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_Close, "method 'onViewClick'");
    flCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind fails fast instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_NewInvitationView = null;
    target.ll_OldInvitation = null;
    target.rl_TitleBar = null;
    target.tv_Title = null;
    target.ivClose = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.llUser = null;
    target.ivUser = null;
    target.tvUser = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Listeners are removed only after the target's fields are cleared, which works because the
    // views were kept in these private references.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    flCloseView.setOnClickListener(null);
    flCloseView = null;
  }
}

/*
 * Concrete binding for the schedule detail screen. The constructor maps 30 view slots into the
 * parent's fields. setActivity stores the activity, marks it dirty and requests a rebind.
 * executeBindings then wraps the activity's onViewClick in one reusable listener and attaches it
 * to flAddAttend, rlBack and rlMenu. Only those click listeners depend on bound data; every other
 * view is a plain reference.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;

public class ScheduleDetailActivityBindingImpl extends ScheduleDetailActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 4 to 29 are each found by id, and the id spellings differ from the field names; for
    // example, writeScheduleScrollview fills scheduleScrollView.
    sViewsWithIds = new SparseIntArray();
    // Slots 1, 2 and 3 (rlBack, rlMenu, flAddAttend) are absent here. They carry click bindings and are
    // located by tag, not by id. Slot 0 is the root.
    sViewsWithIds.put(R.id.rl_TitleBar, 4);
    sViewsWithIds.put(R.id.iv_Back, 5);
    sViewsWithIds.put(R.id.ll_TitleItem, 6);
    sViewsWithIds.put(R.id.tv_Title, 7);
    sViewsWithIds.put(R.id.tv_SubTitle, 8);
    sViewsWithIds.put(R.id.iv_Menu, 9);
    sViewsWithIds.put(R.id.writeScheduleScrollview, 10);
    sViewsWithIds.put(R.id.tv_TitleSchedule, 11);
    sViewsWithIds.put(R.id.ll_Time, 12);
    sViewsWithIds.put(R.id.iv_Time, 13);
    sViewsWithIds.put(R.id.sw_AllDay, 14);
    sViewsWithIds.put(R.id.tv_StartDate, 15);
    sViewsWithIds.put(R.id.tv_EndDate, 16);
    sViewsWithIds.put(R.id.fl_PlaceName, 17);
    sViewsWithIds.put(R.id.tv_PlaceName, 18);
    sViewsWithIds.put(R.id.tv_AttendCount, 19);
    sViewsWithIds.put(R.id.fl_Memo, 20);
    sViewsWithIds.put(R.id.tv_Memo, 21);
    sViewsWithIds.put(R.id.fl_ReminderInfo, 22);
    sViewsWithIds.put(R.id.tv_ReminderInfo, 23);
    sViewsWithIds.put(R.id.fl_Repeat, 24);
    sViewsWithIds.put(R.id.tv_RepeatStatus, 25);
    sViewsWithIds.put(R.id.ll_Secret, 26);
    sViewsWithIds.put(R.id.sw_Secret, 27);
    sViewsWithIds.put(R.id.ll_Promise, 28);
    sViewsWithIds.put(R.id.sw_Promise, 29);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Created on first use and kept for the binding's lifetime, so a rebind swaps the activity
   * inside it instead of allocating a new listener.
   */
  private ScheduleDetailActivityBindingImpl.OnClickListenerImpl mListenerOnViewClickAndro;
  /**
   * Bit 0x1 marks a new activity and 0x2 a full invalidation; -1 keeps every bit set until the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ScheduleDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 slots: 0 is the root, 1 to 3 are the clickable views, and 4 to 29 are the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private ScheduleDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base class parameters are positional, so each index here must match the field order in
    // ScheduleDetailActivityBinding. The 0 means there are no observable local fields.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[20]
        , (FrameLayout) bindings[17]
        , (FrameLayout) bindings[22]
        , (FrameLayout) bindings[24]
        , (ImageView) bindings[5]
        , (ImageView) bindings[9]
        , (ImageView) bindings[13]
        , (LinearLayout) bindings[28]
        , (LinearLayout) bindings[26]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[4]
        , (Switch) bindings[14]
        , (Switch) bindings[29]
        , (Switch) bindings[27]
        , (TextView) bindings[19]
        , (TextView) bindings[16]
        , (TextView) bindings[21]
        , (TextView) bindings[18]
        , (TextView) bindings[23]
        , (TextView) bindings[25]
        , (TextView) bindings[15]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (ScrollView) bindings[10]
        );
    // Clears the tags on the root and on the three views located by tag, once mapping has found
    // them.
    this.flAddAttend.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlBack.setTag(null);
    this.rlMenu.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setActivity((ScheduleDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable ScheduleDetailActivity Activity) {
    // Stored before the dirty bit is set, so the rebind that follows reads the new activity.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the id that setVariable accepts for the activity.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A setActivity call that lands during this pass
    // sets them again and is bound on the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScheduleDetailActivity mActivity = this.mActivity;
    ScheduleDetailActivityBindingImpl.OnClickListenerImpl activityOnViewClickAndro = null;
    // Either a new activity (0x1) or a full invalidation (0x2) recomputes the listener. After
    // construction the flags are 0x2, so the first pass always wires the views.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null activity the listener stays null, and the setOnClickListener calls below
        // then remove the click handlers.
        if (mActivity != null) {
            // read activity::onViewClick
            activityOnViewClickAndro = (((mListenerOnViewClickAndro == null) ? (mListenerOnViewClickAndro = new ScheduleDetailActivityBindingImpl.OnClickListenerImpl()) : mListenerOnViewClickAndro).setValue(mActivity));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // flAddAttend, rlBack and rlMenu share one listener. The activity tells them apart by the view
        // passed to onViewClick.
        this.flAddAttend.setOnClickListener(activityOnViewClickAndro);
        this.rlBack.setOnClickListener(activityOnViewClickAndro);
        this.rlMenu.setOnClickListener(activityOnViewClickAndro);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Holds the activity whose onViewClick receives every click; it is replaced on each rebind.
     */
    private ScheduleDetailActivity value;
    public ScheduleDetailActivityBindingImpl.OnClickListenerImpl setValue(ScheduleDetailActivity value) {
      this.value = value;
      // Returning null for a null activity makes the caller set no listener, rather than one that
      // would dereference null.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Relies on setValue having received a non-null activity; executeBindings only attaches this
      // listener in that case.
      this.value.onViewClick(arg0);
    }
  }
}

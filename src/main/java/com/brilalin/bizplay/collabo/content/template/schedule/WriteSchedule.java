/*
 * Hosts the schedule editing form, a WriteScheduleFragment added under the tag
 * "WriteScheduleFragment", and passes results from the screens it starts on to that fragment.
 * onCreate adds the fragment only on a fresh start. updateTitle, applyPlace and onActivityResult
 * each look the fragment up by that tag, so it must already be attached. Back presses go to a
 * callback registered through setCallback.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.libraries.places.compat.Place;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

public class WriteSchedule extends BaseActivity {

    /**
     * onBackPressed hands every back press to this callback, so setCallback must be called before
     * the first one.
     */
    private Callback callback;

    /**
     * Request codes matched in onActivityResult. Each is a final field with a constant
     * initializer, which allows its use as a case label.
     */
    public final int requestLocation = 1000;

    public final int requestRecurrence = 2000;

    public final int requestTitle = 200;

    public final int requestWebView = 201;

    public final int requestParticipants = 202;

    public final int requestParticipantsDelete = 203;

    private List<EWS_SEND_USER> attendees = new ArrayList<>();

    interface Callback {
        void onCancel();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updateTitle(String title) {
        WriteScheduleFragment scheduleFragment = (WriteScheduleFragment) getSupportFragmentManager().findFragmentByTag("WriteScheduleFragment");
        scheduleFragment.setScheduleTitle(title);
    }

    /**
     * Any exception from the lookup or from setPlace is shown to the user with a generic error
     * message.
     */
    public void applyPlace(Place place, String location) {
        try {
            WriteScheduleFragment scheduleFragment = (WriteScheduleFragment) getSupportFragmentManager().findFragmentByTag("WriteScheduleFragment");
            scheduleFragment.setPlace(place, location);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;

        try {
            WriteScheduleFragment scheduleFragment = (WriteScheduleFragment) getSupportFragmentManager().findFragmentByTag("WriteScheduleFragment");
            switch (requestCode) {
                case requestTitle:
                    if (intent == null)
                        return;

                    // CLOSE_WEBVIEW marks a result with nothing to apply, so the fragment is left
                    // untouched.
                    if (intent.hasExtra("CLOSE_WEBVIEW"))
                        return;

                    scheduleFragment.setSelectedItem(intent.getStringExtra("TITLE"), intent.getStringExtra("ID"));
                    break;
                case requestWebView:
                    if (intent == null)
                        return;

                    if (intent.hasExtra("CLOSE_WEBVIEW"))
                        return;

                    scheduleFragment.applyWebViewResult(intent);
                    break;
                case requestParticipants: {
                    if (intent == null)
                        return;

                    // Only the presence of result data matters here, and the fragment reloads its
                    // participants itself.
                    scheduleFragment.refreshParticipants();
                    break;
                }
                case requestParticipantsDelete: {
                    if (intent == null)
                        return;
                    // Chargers arrive under the simple name of TaskChargerSelectActivity. The
                    // insert and delete lists are handed to the fragment together.
                    scheduleFragment.setChargers(intent.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName()));
                    scheduleFragment.updateParticipants(intent.getParcelableArrayListExtra("INSERT_LIST"), intent.getParcelableArrayListExtra("DELETE_LIST"));

                    break;
                }
                case requestRecurrence:
                    if (intent == null)
                        return;

                    // Passes the recurrence type, end type and end date strings to the fragment as
                    // received.
                    scheduleFragment.setRecurrence(intent.getStringExtra("RECURRENCE_TYPE")
                            , intent.getStringExtra("RECURRENCE_ENDTYPE")
                            , intent.getStringExtra("RECURRENCE_ENDDATE"));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions, including a missing fragment, are only logged and not shown to the user.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onBackPressed() {
        callback.onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_write_schedule);

        // Keeps the keyboard hidden on open when the caller passes a PostViewItem extra.
        if (getIntent().hasExtra(PostViewItem.class.getSimpleName()))
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // On recreation the fragment manager restores the existing fragment, so adding only when
        // there is no saved state keeps a single copy under the tag.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.containerSchedule, new WriteScheduleFragment(), "WriteScheduleFragment");
            transaction.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

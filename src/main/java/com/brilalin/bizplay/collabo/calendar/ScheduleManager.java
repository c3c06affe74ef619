/*
 * Fetches calendar data through ApiUtils and hands the results to whichever activity asked for
 * them, as one shared instance for the whole process. Two pieces of state live across calls. The
 * first is the account passed to every request, which is filled on the first fetch unless
 * setAccount ran earlier. The second is the most recently loaded schedule detail, which
 * getScheduleInfo returns. Results are routed by the activity's runtime type, and failures are
 * dropped without notifying anyone.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.app.Activity;

import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;
import com.brilalin.bizplay.collabo.home.HomeActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALDETAIL_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_LIST;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;

import java.util.List;

import io.realm.Realm;

public class ScheduleManager {

    /**
     * Once set, this is never cleared. ensureAccount fills it only while it is null, so it keeps
     * the first resolved account until setAccount replaces it.
     */
    private Mail.Account mAccount;

    /**
     * Holds the first item of the last detail response that had at least one item, and is null
     * before then. It is overwritten even when the requesting activity is not a
     * ScheduleDetailActivity.
     */
    private EWS_SCHEDULE_INFO mScheduleInfo;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private final static ScheduleManager instance = new ScheduleManager();

    private ScheduleManager() {}

    public static ScheduleManager getInstance() {
        return instance;
    }

    /**
     * Loads one calendar item. Does nothing when activity is null. A null response or a null or
     * empty item list leaves the cached detail unchanged and calls back nothing.
     */
    public void fetchScheduleDetail(final String uid, final String id, final String changeKey, final Activity activity) {
        if(activity == null)
            return;
        // Resolves the account before the request is built, because loadCalendarDetail receives
        // mAccount as it stands at this moment.
        ensureAccount(activity);
        ApiUtils.loadCalendarDetail(mAccount, uid, id, changeKey, new EwsListener() {
            @Override
            public void onSuccess(Object request, Object responseObject) {
                EWS_CALDETAIL_R001_RES response = (EWS_CALDETAIL_R001_RES) responseObject;
                if(response == null)
                    return;
                List<EWS_SCHEDULE_INFO> infoList = response.scheduleInfoList;
                if(infoList == null || infoList.isEmpty())
                    return;
                // Only the first entry is kept, and any further entries in the response are
                // ignored.
                mScheduleInfo = infoList.get(0);
                if(activity instanceof ScheduleDetailActivity) {
                    ScheduleDetailActivity scheduleDetailActivity = (ScheduleDetailActivity)activity;
                    // A RecurringMaster item is sent to showRecurrence, and every other item type
                    // is bound as a single schedule.
                    if(mScheduleInfo.calendarItemType.equals("RecurringMaster")) {
                        scheduleDetailActivity.showRecurrence(mScheduleInfo);
                    } else {
                        scheduleDetailActivity.bindSchedule(mScheduleInfo);
                    }
                }
            }

            @Override
            public void onFailure(Object request, String message) {

            }
        });
    }

    public void fetchScheduleList(String startDate, String endDate, final Activity activity) {
        if(activity == null)
            return;
        ensureAccount(activity);
        ApiUtils.loadCalendarList(mAccount, startDate, endDate, new EwsListener() {
            @Override
            public void onSuccess(Object request, Object responseObject) {
                EWS_CALLIST_L001_RES response = (EWS_CALLIST_L001_RES) responseObject;
                if(response == null)
                    return;
                List<EWS_SCHEDULE_LIST> list = response.scheduleList;
                // Unlike the detail fetch, an empty list is still passed on, and only a null list
                // stops delivery.
                if(list == null)
                    return;
                // These two checks are independent ifs rather than else-if, so delivery depends
                // purely on which of these types the activity is.
                if(activity instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    homeActivity.onScheduleList(list);
                }
                if(activity instanceof CalendarActivity) {
                    CalendarActivity calendarActivity = (CalendarActivity)activity;
                    calendarActivity.onScheduleListReceived(response.scheduleList);
                }
            }

            @Override
            public void onFailure(Object request, String message) {

            }
        });
    }

    /**
     * The account both fetches pass (ScheduleDetailActivity sets it from the current mail).
     */
    public void setAccount(RealmAccount account) {
        // Replaces any earlier account, including one that ensureAccount resolved.
        mAccount = new Mail.Account(account);
    }

    /**
     * ScheduleDetailActivity sets the account; a fetch before any is set uses the signed-in mail
     * account (BizPref's current email, as stored in Realm).
     */
    private void ensureAccount(Activity activity) {
        if (mAccount != null)
            return;
        // The default Realm is opened only for this lookup and is closed in the finally block,
        // even when the lookup throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmAccount account = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(activity));
            // When no stored account matches the current email, mAccount stays null and the next
            // fetch repeats the lookup. setAccount wraps the RealmAccount before close(), while
            // the Realm object can still be read.
            if (account != null)
                setAccount(account);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns null until a detail response with at least one item has arrived.
     */
    public EWS_SCHEDULE_INFO getScheduleInfo() {
        return mScheduleInfo;
    }
}

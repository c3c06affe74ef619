/*
 * On each broadcast, when the incoming-call-view preference is "Y" and READ_PHONE_STATE is
 * granted, builds a new CollaboPhoneStateListener and registers it for call-state and
 * service-state events, after unregistering the listener that the previous qualifying broadcast
 * left in the static sPhoneListener. If either check fails, it only logs, and any listener
 * registered earlier stays registered.
 */
package com.brilalin.bizplay.collabo.CallCacher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

public class IncomingCallReceiver extends BroadcastReceiver {
    private static final String logTag = "CallCatcher sdsd";
    /**
     * Static, so the next broadcast can reach the listener that this one registered, even when it
     * is handled by another receiver instance.
     */
    private static CollaboPhoneStateListener sPhoneListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        PrintLog.printLog(logTag, "ServiceReceiver->onReceive();");
        PrintLog.printLog(logTag, "BizPref.Config.getIncomingCallViewYN(context).equals(Y) >> " + BizPref.Config.getIncomingCallViewYN(context));
        //퍼미션체크
        if (BizPref.Config.getIncomingCallViewYN(context).equals("Y")
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            PrintLog.printLog(logTag, "ServiceReceiver-> READ_PHONE_STATE >> ok");
            CollaboPhoneStateListener phoneListener = new CollaboPhoneStateListener(context);
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (sPhoneListener != null) {
                // LISTEN_NONE stops the old listener from receiving events, so only the newest
                // listener reacts to later calls.
                telephonyManager.listen(sPhoneListener, PhoneStateListener.LISTEN_NONE);
            }
            sPhoneListener = phoneListener;
            // One call with both events: a second listen() for the same listener replaces the first's events.
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);
        } else {
            PrintLog.printLog(logTag, "ServiceReceiver-> READ_PHONE_STATE >> no");
        }
    }

}

/*
 * Reacts to Wi-Fi state and connectivity change broadcasts. A connectivity change is forwarded as
 * an app broadcast carrying whether any network is connected, and both kinds of change set the
 * all-push preference to Y. The forward runs first, and a failure there is only logged, so the
 * preference is still written.
 */
package com.brilalin.bizplay.collabo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * 네트워크 변경 이벤트 리시버
 */
@Deprecated
public class NetworkReceiver extends BroadcastReceiver {

    private static final String wifiStateChangedAction = "android.net.wifi.WIFI_STATE_CHANGED";
    private static final String connectivityChangeAction = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Writes Y through BizPref whatever the stored value was before.
     */
    private void enablePushNotifications(Context context) {
        BizPref.Push.putAllPushYN(context, "Y");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action matches neither constant, and switching on a null String below
        // would throw a NullPointerException.
        if (intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(connectivityChangeAction)) {
            try {
                Intent messageIntent = new Intent();
                messageIntent.putExtra("NETWORK_ON", NetworkUtils.Companion.isAnyNetworkConnected(context));
                messageIntent.setAction("team.flow.gktBizWorks.com.brilalin.collabo.intent.action.NETWORK_CHANGED");
                context.sendBroadcast(messageIntent);
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }


        // 네트워크 상태가 바뀌면 푸시 설정값을 Y로 변경한다.
        switch (intent.getAction()) {
            case wifiStateChangedAction:
            case connectivityChangeAction:
                enablePushNotifications(context);
                break;
        }
    }
}

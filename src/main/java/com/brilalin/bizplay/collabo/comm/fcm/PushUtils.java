package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Opens the screen a tapped push notification points at. The notification's intent carries "_c" as
 * "kind|serial|sub-serial": kind "C" is a chat message (serial = room), any other kind a project
 * post (serial = project).
 */
public class PushUtils {

    public void handlePushIntent(Activity activity, Intent intent) {
        try {
            String payload = intent.getStringExtra("_c");
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            String[] parts = payload.split("\\|");
            if (parts.length != 3) {
                return;
            }
            Intent target;
            if ("C".equals(parts[0])) {
                Extra_Chat extra = new Extra_Chat(activity);
                extra.param.setRoomSrno(parts[1]);
                extra.param.setRoomChatSrno(parts[2]);
                target = new Intent(activity, ChatActivity.class);
                target.putExtras(extra.getBundle());
            } else {
                Extra_DetailView extra = new Extra_DetailView(activity);
                extra.param.setCollaboSrno(parts[1]);
                target = new Intent(activity, DetailView.class);
                target.putExtras(extra.getBundle());
            }
            // Handled once: a later resume with the same launch intent opens nothing again.
            intent.removeExtra("_c");
            activity.startActivity(target);
        } catch (Exception e) {
            PrintLog.printException("PushUtils", e);
        }
    }

    /** Same as handlePushIntent. */
    public void handlePushData(Activity activity, Intent intent) {
        handlePushIntent(activity, intent);
    }
}

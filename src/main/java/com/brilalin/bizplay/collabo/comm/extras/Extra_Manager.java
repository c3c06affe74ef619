package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of the employee invitation (manager) screen: an alert to show on opening, given as a
 * title and a message. Both are empty when the starter gives none.
 */
public class Extra_Manager {

    public static final String ALERT_TITLE = "ALERT_TITLE";
    public static final String ALERT_MESSAGE = "ALERT_MESSAGE";

    public final Alert alert = new Alert();

    public Extra_Manager(Context context) {
    }

    public Extra_Manager(Context context, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            alert.title = extras.getString(ALERT_TITLE, "");
            alert.message = extras.getString(ALERT_MESSAGE, "");
        }
    }

    public static class Alert {
        private String title = "";
        private String message = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}

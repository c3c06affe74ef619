/*
 * Holds whose name card to show as four String entries, the user id, email, cell phone and use
 * flag, each read and written directly on the inherited bundle.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of a name card: whose card to show.
 */
public class Extra_NameCard extends Extras {

    public final Param param = new Param();

    public Extra_NameCard(Context context) {
        super(context);
    }

    public Extra_NameCard(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_NameCard(Context context, Bundle bundle) {
        // The given Bundle is copied first, so writes through Param do not reach the caller's
        // Bundle; a null Bundle is passed on as null.
        super(context, bundle == null ? null : new Bundle(bundle));
    }

    public class Param {

        public String getUserId() {
            // Bundle.getString with a default gives "" when USER_ID is missing or mapped to null,
            // so an absent id reads as an empty string.
            return bundle.getString("USER_ID", "");
        }

        public void setUserId(String value) {
            bundle.putString("USER_ID", value);
        }

        public String getEmail() {
            return bundle.getString("EMAIL", "");
        }

        public void setEmail(String value) {
            bundle.putString("EMAIL", value);
        }

        public String getCellPhone() {
            return bundle.getString("CELL_PHONE", "");
        }

        public void setCellPhone(String value) {
            bundle.putString("CELL_PHONE", value);
        }

        public String getUseYn() {
            return bundle.getString("USE_YN", "");
        }

        public void setUseYn(String value) {
            bundle.putString("USE_YN", value);
        }
    }
}

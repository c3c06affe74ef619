package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of a name card: whose card to show.
 */
public class Extra_NameCard extends Extras {

    public final Param param;

    public Extra_NameCard(Context context) {
        this(context, (Bundle) null);
    }

    public Extra_NameCard(Context context, Intent intent) {
        this(context, intent == null ? null : intent.getExtras());
    }

    public Extra_NameCard(Context context, Bundle bundle) {
        param = new Param(bundle == null ? new Bundle() : new Bundle(bundle));
    }

    /** The extras to put in an intent. */
    @Override
    public Bundle getBundle() {
        return new Bundle(param.bundle);
    }

    public static class Param {

        private final Bundle bundle;

        Param(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getUserId() {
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

/*
 * Typed access to the folder screens' extras: each Param pair reads and writes one bundle key
 * through the base class's getString/putString or getBoolean/putBoolean. The three constructors
 * start empty, from an Intent, or from a Bundle.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of the category (folder) screens: the project whose folders are edited, or create mode for a new folder.
 */
public class Extra_Category extends Extras {
    public final Param param = new Param();

    public Extra_Category(Context context) {
        super(context);
    }

    public Extra_Category(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_Category(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public class Param {
        public String getColaboSrno() {
            return getString("COLABO_SRNO");
        }

        public void setColaboSrno(String value) {
            putString("COLABO_SRNO", value);
        }

        /**
         * Second name for COLABO_SRNO: a value set by either setter is returned by both getters.
         */
        public String getCollaboSrno() {
            return getString("COLABO_SRNO");
        }

        public void setCollaboSrno(String value) {
            putString("COLABO_SRNO", value);
        }

        public String getTitle() {
            return getString("TTL");
        }

        public void setTitle(String value) {
            putString("TTL", value);
        }

        /**
         * Shares the TTL key with getTitle, so project title and title are one value.
         */
        public String getProjectTitle() {
            return getString("TTL");
        }

        public void setProjectTitle(String value) {
            putString("TTL", value);
        }

        public String getRegistrantId() {
            return getString("RGSR_ID");
        }

        public void setRegistrantId(String value) {
            putString("RGSR_ID", value);
        }

        /**
         * Create mode is kept as a boolean, unlike the string keys above.
         */
        public boolean isCreateMode() {
            return getBoolean("CREATE_MODE");
        }

        public void setCreateMode(boolean value) {
            putBoolean("CREATE_MODE", value);
        }
    }
}

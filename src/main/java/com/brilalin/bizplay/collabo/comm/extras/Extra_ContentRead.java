package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of ContentReadList: the project (or chat room) and the post (or message) whose readers to list.
 */
public class Extra_ContentRead extends Extras {

    public final Param param;

    public Extra_ContentRead(Context context) {
        this(context, (Bundle) null);
    }

    public Extra_ContentRead(Context context, Intent intent) {
        this(context, intent == null ? null : intent.getExtras());
    }

    public Extra_ContentRead(Context context, Bundle bundle) {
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

        public String getCollaboId() {
            return bundle.getString("COLLABO_ID", "");
        }

        public void setCollaboId(String value) {
            bundle.putString("COLLABO_ID", value);
        }

        public String getContentId() {
            return bundle.getString("CONTENT_ID", "");
        }

        public void setContentId(String value) {
            bundle.putString("CONTENT_ID", value);
        }
    }
}

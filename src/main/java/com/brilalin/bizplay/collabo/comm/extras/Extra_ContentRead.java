/*
 * Carries two string ids for the readers list, read and written directly on the inherited bundle,
 * each returning "" until set.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of ContentReadList: the project (or chat room) and the post (or message) whose readers to list.
 */
public class Extra_ContentRead extends Extras {

    public final Param param = new Param();

    public Extra_ContentRead(Context context) {
        super(context);
    }

    public Extra_ContentRead(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_ContentRead(Context context, Bundle bundle) {
        // Copies a given bundle so setters leave the caller's bundle untouched; null is passed on
        // as null.
        super(context, bundle == null ? null : new Bundle(bundle));
    }

    public class Param {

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

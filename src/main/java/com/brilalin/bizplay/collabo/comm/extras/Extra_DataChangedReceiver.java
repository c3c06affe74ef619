/*
 * Wraps the extras of the data-changed broadcast in its own Bundle and exposes, through Param, the
 * project serial and the project's CollaboDetailViewItem stored in it.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of the DATA_CHANGED broadcast: the project that changed and its current state.
 */
public class Extra_DataChangedReceiver extends Extras {

    public final Param param = new Param();

    public Extra_DataChangedReceiver(Context context) {
        this(context, null);
    }

    public Extra_DataChangedReceiver(Context context, Intent intent) {
        // Copies the intent's extras into a new Bundle, so values written through Param change the
        // copy and not the intent; with no intent or no extras, null goes to Extras instead.
        super(context, intent == null || intent.getExtras() == null ? null : new Bundle(intent.getExtras()));
    }

    public class Param {

        public String getCollaboSrno() {
            // Gives "" when COLLABO_SRNO is missing or mapped to null.
            return bundle.getString("COLLABO_SRNO", "");
        }

        public void setCollaboSrno(String value) {
            bundle.putString("COLLABO_SRNO", value);
        }

        public CollaboDetailViewItem getDetailViewItem() {
            return bundle.getParcelable("DETAIL_VIEW_ITEM");
        }

        public void setDetailViewItem(CollaboDetailViewItem value) {
            bundle.putParcelable("DETAIL_VIEW_ITEM", value);
        }
    }
}

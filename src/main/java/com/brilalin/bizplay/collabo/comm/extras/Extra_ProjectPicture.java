package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of the picture viewer: which of the handed-over pictures to show first, how many there
 * are, and whether they may be edited.
 */
public class Extra_ProjectPicture extends Extras {
    public final Param param = new Param();

    public Extra_ProjectPicture(Context context) {
        super(context);
    }

    public Extra_ProjectPicture(Context context, Intent intent) {
        super(context, intent);
    }

    public class Param {
        public int getPosition() {
            return bundle.getInt("POSITION");
        }

        public void setPosition(int value) {
            bundle.putInt("POSITION", value);
        }

        public int getTotalCount() {
            return bundle.getInt("TOTAL_COUNT");
        }

        public void setTotalCount(int value) {
            bundle.putInt("TOTAL_COUNT", value);
        }

        public boolean isEditable() {
            return getBoolean("EDITABLE");
        }

        public void setEditable(boolean value) {
            putBoolean("EDITABLE", value);
        }
    }
}

/*
 * Typed access to the extras of a home-list category entry: menu type, filter type and filter
 * value. Each is a string read and written under its own key through the base class's
 * getString/putString. The three constructors start empty, from an Intent, or from a Bundle.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of a home-list category entry: which menu (project filter or collected view) and which filter it applies.
 */
public class Extra_Collabo extends Extras {
    public final Param param = new Param();

    public Extra_Collabo(Context context) {
        super(context);
    }

    public Extra_Collabo(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_Collabo(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public class Param {
        public String getMenuType() {
            return getString("MENU_TYPE");
        }

        public void setMenuType(String value) {
            putString("MENU_TYPE", value);
        }

        public String getFilterType() {
            return getString("FILTER_TYPE");
        }

        public void setFilterType(String value) {
            putString("FILTER_TYPE", value);
        }

        public String getFilterValue() {
            return getString("FILTER_VALUE");
        }

        public void setFilterValue(String value) {
            putString("FILTER_VALUE", value);
        }
    }
}

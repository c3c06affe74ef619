/*
 * Holds one navigation entry: an arbitrary payload object plus icon and label resource ids.
 */
package com.brilalin.bizplay.collabo.mail.adapter.data;

public class NavItem {
    public Object payload;
    public int iconRes;
    public int labelRes;

    public NavItem(Object payload, int iconRes, int labelRes) {
        this.payload = payload;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}

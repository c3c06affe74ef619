package com.brilalin.bizplay.collabo.config.adapter.item;

/**
 * One home tab of the home settings: its screen code and name and its place in the order. The
 * padding rows at both ends of the list have no screen code.
 */
public class HomeItem {
    public String screenCode;
    public String screenName;
    public int outputSequence;

    public HomeItem() {
    }
}

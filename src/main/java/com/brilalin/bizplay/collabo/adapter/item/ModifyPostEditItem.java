package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An edit made to a post (PostViewItem.getModifyEditItems). The list is parcelled with the post but
 * nothing fills or reads its entries yet, so the entry has no fields.
 */
public class ModifyPostEditItem implements Parcelable {

    public ModifyPostEditItem() {
    }

    protected ModifyPostEditItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ModifyPostEditItem> CREATOR = new Parcelable.Creator<ModifyPostEditItem>() {
        @Override
        public ModifyPostEditItem createFromParcel(Parcel in) {
            return new ModifyPostEditItem(in);
        }

        @Override
        public ModifyPostEditItem[] newArray(int size) {
            return new ModifyPostEditItem[size];
        }
    };
}

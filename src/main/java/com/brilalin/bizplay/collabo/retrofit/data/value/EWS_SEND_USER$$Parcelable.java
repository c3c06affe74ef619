/*
 * Carries one EWS_SEND_USER through an Android Parcel: writeToParcel and CREATOR delegate to the
 * static write and read, each with a fresh IdentityCollection. The stream holds an int key, then
 * NAME and EMAIL only when the instance is new, so read must take them in that same order.
 */
package com.brilalin.bizplay.collabo.retrofit.data.value;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link EWS_SEND_USER} (what Parceler's processor would generate): the picked
 * recipients travel between the pickers and the compose screen as INVITE_USERS.
 */
public class EWS_SEND_USER$$Parcelable implements Parcelable, ParcelWrapper<EWS_SEND_USER> {

    private final EWS_SEND_USER user;

    public static final Creator<EWS_SEND_USER$$Parcelable> CREATOR = new Creator<EWS_SEND_USER$$Parcelable>() {
        @Override
        public EWS_SEND_USER$$Parcelable createFromParcel(Parcel parcel) {
            return new EWS_SEND_USER$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EWS_SEND_USER$$Parcelable[] newArray(int size) {
            return new EWS_SEND_USER$$Parcelable[size];
        }
    };

    public EWS_SEND_USER$$Parcelable(EWS_SEND_USER user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(EWS_SEND_USER user, Parcel parcel, int flags, IdentityCollection identity) {
        // A key of -1 means this instance is not yet written in this pass; a repeated instance
        // writes only its key.
        int existing = identity.getKey(user);
        if (existing != -1) {
            parcel.writeInt(existing);
        } else {
            parcel.writeInt(identity.put(user));
            parcel.writeString(user.NAME);
            parcel.writeString(user.EMAIL);
        }
    }

    public static EWS_SEND_USER read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        // A key seen before yields the object already built; a key that is still reserved signals
        // an instance loop, and reading stops with an exception.
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected while building Parcelable and deseralization cannot continue.");
            }
            return identity.get(id);
        }
        int reserved = identity.reserve();
        EWS_SEND_USER user = new EWS_SEND_USER();
        identity.put(reserved, user);
        user.NAME = parcel.readString();
        user.EMAIL = parcel.readString();
        // The object is recorded under the stream's key, so later repeats of that key resolve to
        // this same object.
        identity.put(id, user);
        return user;
    }

    @Override
    public EWS_SEND_USER getParcel() {
        return user;
    }
}

/*
 * Puts a RealmAccount into a Parcel field by field and rebuilds one from it. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and call the static write and read. Those two
 * methods put an id before the fields, so an account already met in the same parcel is written
 * only once and later referred to by its id. write and read must keep the same field order, from
 * push id first to KEY last, with ORDERBY as an int. Otherwise every later value is read into the
 * wrong field.
 */
package com.brilalin.bizplay.collabo.realm.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link RealmAccount}.
 */
public class RealmAccount$$Parcelable implements Parcelable, ParcelWrapper<RealmAccount> {

  private RealmAccount realmAccount;

  public RealmAccount$$Parcelable(RealmAccount account) {
		realmAccount = account;
  }

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written.
		return ((int) 0);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(realmAccount, parcel, flags, new IdentityCollection());
	}

	public static void write(RealmAccount account, Parcel parcel, int flags, IdentityCollection identity) {
// A value of -1 means this account has not been written yet in this parcel.
int existingId = identity.getKey(account);
		if(-1 != existingId) {
			// For an account already written, only its id goes out and the fields are skipped.
			parcel.writeInt(existingId);
		} else {
			// put assigns the new id, which is written ahead of the fields.
			parcel.writeInt(identity.put(account));
		parcel.writeString(account.realmGet$PUSH_SUBSCRIPTION_ID());
		parcel.writeString(account.realmGet$IMAP_HOST());
		parcel.writeString(account.realmGet$SMTP_HOST());
		parcel.writeString(account.realmGet$NOTI_YN());
		parcel.writeString(account.realmGet$EMAIL());
		parcel.writeString(account.realmGet$SIGNATURE());
		parcel.writeString(account.realmGet$ENCRYPT_YN());
		parcel.writeString(account.realmGet$NAME());
		parcel.writeString(account.realmGet$SMTP_PORT());
		parcel.writeString(account.realmGet$PASSWORD());
		parcel.writeString(account.realmGet$IMAP_PORT());
		parcel.writeString(account.realmGet$TYPE());
		parcel.writeInt(account.realmGet$ORDERBY());
		parcel.writeString(account.realmGet$KEY());
		}
	}

  @Override
  public RealmAccount getParcel() {
    return realmAccount;
  }

  public static final Creator<RealmAccount$$Parcelable> CREATOR = new Creator<RealmAccount$$Parcelable>() {
		@Override
		public RealmAccount$$Parcelable createFromParcel(Parcel parcel) {
			return new RealmAccount$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public RealmAccount$$Parcelable[] newArray(int size) {
			return new RealmAccount$$Parcelable[size];
		}
  };

  public static RealmAccount read(Parcel parcel, IdentityCollection identity) {
int id = parcel.readInt();
		if(identity.containsKey(id)) {
			if(identity.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (RealmAccount) identity.get(id);
		}
RealmAccount account;
		int reservedId = identity.reserve();
		// The rebuilt account is a plain RealmAccount that belongs to no Realm, even if a managed
		// one was written.
		account = new RealmAccount();
		// The account is registered under a reserved id before its fields are read, and under the
		// parcel's id once it is complete.
		identity.put(reservedId, account);
		account.realmSet$PUSH_SUBSCRIPTION_ID(parcel.readString());
		account.realmSet$IMAP_HOST(parcel.readString());
		account.realmSet$SMTP_HOST(parcel.readString());
		account.realmSet$NOTI_YN(parcel.readString());
		account.realmSet$EMAIL(parcel.readString());
		account.realmSet$SIGNATURE(parcel.readString());
		account.realmSet$ENCRYPT_YN(parcel.readString());
		account.realmSet$NAME(parcel.readString());
		account.realmSet$SMTP_PORT(parcel.readString());
		account.realmSet$PASSWORD(parcel.readString());
		account.realmSet$IMAP_PORT(parcel.readString());
		account.realmSet$TYPE(parcel.readString());
		account.realmSet$ORDERBY(parcel.readInt());
		account.realmSet$KEY(parcel.readString());
		identity.put(id, account);
		return account;
  }

}

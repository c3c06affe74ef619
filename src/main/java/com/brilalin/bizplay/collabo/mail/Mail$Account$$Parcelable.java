/*
 * Converts Mail.Account to and from an Android Parcel for the Parceler library. write emits an
 * identity number and then, the first time an instance is seen, its six string fields and TYPE in
 * a fixed order. read consumes them in the same order. A shared IdentityCollection lets a repeated
 * instance be written once and restored as the same object.
 */
package com.brilalin.bizplay.collabo.mail;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Mail$Account$$Parcelable implements Parcelable, ParcelWrapper<Mail.Account> {

  private Mail.Account account$$0;

  public Mail$Account$$Parcelable(Mail.Account account$$0) {
    this.account$$0 = account$$0;
  }

  public static final Parcelable.Creator<Mail$Account$$Parcelable> CREATOR = new Creator<Mail$Account$$Parcelable>() {
    @Override
    public Mail$Account$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts a fresh identity map, so identities are only shared within one
      // parcel.
      return new Mail$Account$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Mail$Account$$Parcelable[] newArray(int size) {
      return new Mail$Account$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(account$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Mail.Account account, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(account);
    // An already-written account is sent as its id alone; writing the same instance twice costs
    // one int the second time.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(account));
      // This field order is the wire format, and read must consume fields in exactly this
      // sequence.
      parcel.writeString(account.SMTP_PORT);
      parcel.writeString(account.MAIL);
      parcel.writeString(account.PASSWORD);
      parcel.writeString(account.IMAP_HOST);
      parcel.writeString(account.SMTP_HOST);
      parcel.writeString(account.IMAP_PORT);
      parcel.writeInt(account.TYPE);
    }
  }

  public static Mail.Account read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved id means that object is still being built, so meeting it again would be a
      // cycle.
      if (identityMap.isReserved(id)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Mail.Account) identityMap.get(id);
    }
    // The slot is reserved before the fields are read, so a nested reference to it can be detected
    // as a loop.
    int mKey = identityMap.reserve();
    Mail.Account account = new Mail.Account();
    identityMap.put(mKey, account);
    account.SMTP_PORT = parcel.readString();
    account.MAIL = parcel.readString();
    account.PASSWORD = parcel.readString();
    account.IMAP_HOST = parcel.readString();
    account.SMTP_HOST = parcel.readString();
    account.IMAP_PORT = parcel.readString();
    account.TYPE = parcel.readInt();
    // The object is also stored under the id read from the stream, so later references to that id
    // resolve to it.
    identityMap.put(id, account);
    return account;
  }

  @Override
  public Mail.Account getParcel() {
    return account$$0;
  }
}

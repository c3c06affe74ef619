package com.brilalin.bizplay.collabo.retrofit.data.value;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import java.util.Objects;

/** A recipient of a mail the gateway sends (name and address); two are equal when both match. */
@Parcel
public class EWS_SEND_USER {
    public String NAME;
    public String EMAIL;

    @ParcelConstructor
    public EWS_SEND_USER(String NAME, String EMAIL) {
        this.NAME = NAME;
        this.EMAIL = EMAIL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EWS_SEND_USER)) return false;
        EWS_SEND_USER other = (EWS_SEND_USER) o;
        return Objects.equals(NAME, other.NAME) && Objects.equals(EMAIL, other.EMAIL);
    }

    @Override
    public int hashCode() {
        return Objects.hash(NAME, EMAIL);
    }
}

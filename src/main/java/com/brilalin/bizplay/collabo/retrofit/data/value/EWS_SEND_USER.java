package com.brilalin.bizplay.collabo.retrofit.data.value;

import org.parceler.Parcel;

import java.util.Objects;

/** A mail recipient picked from the organisation or the contacts (name and address); equal when the addresses are. */
@Parcel
public class EWS_SEND_USER {
    public String NAME;
    public String EMAIL;

    public EWS_SEND_USER() {
    }

    public EWS_SEND_USER(String name, String email) {
        this.NAME = name;
        this.EMAIL = email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EWS_SEND_USER)) return false;
        return Objects.equals(EMAIL, ((EWS_SEND_USER) o).EMAIL);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(EMAIL);
    }
}

package com.brilalin.bizplay.collabo.contact.data;

/** A phone contact with an e-mail address: its name, e-mail and phone number. */
public class Contact {
    public String name;
    public String email;
    public String phoneNumber;

    public Contact(String name, String email, String phoneNumber) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}

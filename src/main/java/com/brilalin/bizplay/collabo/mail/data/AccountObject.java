/*
 * Plain holder for a mail account or address. It can be built empty, copied from a RealmAccount
 * with index set to -1, or built from only an email and a name, in which case type and notiYn stay
 * null and index stays 0.
 */
package com.brilalin.bizplay.collabo.mail.data;

import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

public class AccountObject {
    public String email;
    public String type;
    public String name;
    public String notiYn;
    public int index;

    public AccountObject () {
    }

    public AccountObject (RealmAccount realmAccount) {
        this.email = realmAccount.realmGet$EMAIL();
        this.type = realmAccount.realmGet$TYPE();
        this.name = realmAccount.realmGet$NAME();
        this.notiYn = realmAccount.realmGet$NOTI_YN();
        this.index = -1;
    }

    public AccountObject (String email, String name) {
        this.email = email;
        this.name = name;
    }
}

package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Groupware value: the recipient of a confidential mail ("TO", "CC", "BCC"). */
public class GW_DOC_REV {
    public String type;
    public String address;
    public String name;
}

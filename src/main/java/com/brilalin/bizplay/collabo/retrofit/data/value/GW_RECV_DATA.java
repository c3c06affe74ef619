package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/** Groupware value: a confidential mail document. */
public class GW_RECV_DATA {
    public GW_DOC_REV rev;
    public GW_DOC_SEND send;
    public List<GW_DOC_FILE> files;
}

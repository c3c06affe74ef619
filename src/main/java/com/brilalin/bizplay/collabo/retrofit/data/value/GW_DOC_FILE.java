package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Groupware value: a file of a confidential mail. */
public class GW_DOC_FILE {
    public String contentId;
    public String fileName;
    public String size;
    public String inlineId;
    public String path;
    public String inline;
}

package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;
import java.util.List;

/** Mail gateway response: the folders of an account. */
public class EWS_FOLDER_L001_RES {
    public String resultCode;
    public List<EWS_FOLDER_REC> folders;
}

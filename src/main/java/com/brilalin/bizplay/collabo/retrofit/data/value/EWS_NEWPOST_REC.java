package com.brilalin.bizplay.collabo.retrofit.data.value;

/** A new board post: title, board, writers (';'-separated), date (yyyy-MM-ddTHH:mm:ss), read flag, address. */
public class EWS_NEWPOST_REC {
    public String title;
    public String boardName;
    public String writerName;
    public String regDate;
    public String readYn;
    public String url;
}

package com.brilalin.bizplay.collabo.retrofit.data.value;

/**
 * One new groupware board post: title, board, writer ("name;..." as the groupware writes it),
 * registration time (yyyy-MM-ddTHH:mm:ss), read flag and the post's page.
 */
public class EWS_NEWPOST_REC {
    public String title;
    public String boardName;
    public String writerName;
    public String regDate;
    public String readYn;
    public String url;
}

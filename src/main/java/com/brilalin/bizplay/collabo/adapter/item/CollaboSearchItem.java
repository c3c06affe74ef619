package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L102_RES_COLLABOREC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L102_RES_POST_REC;

import java.util.ArrayList;

/**
 * A result of the search (COLABO2_L105): a project and the posts of it that match, as the
 * search list shows them. searchType is the result's kind: "M" project, "P" post, "S" participant.
 */
public class CollaboSearchItem {

    private String searchType = "";
    private CollaboListItem collaboItem;
    private final ArrayList<CollaboListPostItem> postList = new ArrayList<>();

    /** One item per result record of a COLABO2_L105 page, from the first record on. */
    public ArrayList<CollaboSearchItem> createItems(TX_COLABO2_L102_RES_COLLABOREC rec, String searchType) {
        ArrayList<CollaboSearchItem> items = new ArrayList<>();
        rec.moveFirst();
        while (!rec.isEOR()) {
            CollaboSearchItem item = new CollaboSearchItem();
            // A result of the whole search ("") carries its own kind.
            item.searchType = "".equals(searchType) ? rec.getSearchType() : searchType;
            item.collaboItem = new CollaboListItem(rec.getCollaboSrno());
            // The list shows the project title through the item's registrant field.
            item.collaboItem.setRegistrantId(rec.getProjectTitle());

            TX_COLABO2_L102_RES_POST_REC post = rec.getPostRecord();
            post.moveFirst();
            while (!post.isEOR()) {
                // The search rows read the post's fields from these CollaboListPostItem fields:
                // photo from replyTotal, writer from contents, text from writerId, date from
                // commentTotal (yyyyMMddHHmmss).
                CollaboListPostItem postItem = new CollaboListPostItem();
                postItem.setPostId(rec.getCollaboSrno());
                postItem.setPostSeq(post.getCommtSrno());
                postItem.setReplyTotal(post.getProfileImageUrl());
                postItem.setContents(post.getWriterName());
                postItem.setWriterId(post.getContent());
                postItem.setCommentTotal(post.getRgsnDttm());
                item.postList.add(postItem);
                post.moveNext();
            }
            items.add(item);
            rec.moveNext();
        }
        return items;
    }

    public String getSearchType() {
        return searchType;
    }

    public CollaboListItem getCollaboItem() {
        return collaboItem;
    }

    public ArrayList<CollaboListPostItem> getPostList() {
        return postList;
    }
}

/*
 * Keeps every project value as a string in one Bundle under a fixed key, so each getter and setter
 * pair is a thin wrapper over get and put. Alias pairs share the key of their main pair, so
 * writing through either name changes both. The alias pairs are ColaboSrno, FavoriteYn, Title,
 * TitleText, Content, PublicYn, ParticipantCount, ManagerWriteYn and ManagerWriteCommentYn. from
 * copies a COLABO2_R103 reply into a new item, and merge can then lay non-empty extras over the
 * title and content. Parceling writes only the Bundle, so itemList comes back empty from a parcel.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;

import java.util.ArrayList;
import java.util.List;

/**
 * A project as its room shows it (COLABO2_R103: title, content, owner, dates, settings and the
 * user's rights in it), passed between the room, its info screens and the lists that show it.
 * Values are text ("" when unknown); a few are read under a second name by other screens
 * (ColaboSrno, Title, FavoriteYn, ...), which stay on the same value.
 */
public class CollaboDetailViewItem implements Parcelable {

    /**
     * The single store behind every property. Keys are the property names without get or set, for
     * example "ProjectTitle". It is final, so unparceling fills it with putAll instead of
     * replacing it.
     */
    private final Bundle values = new Bundle();
    /**
     * Kept outside the Bundle and never parceled, so it is empty in any item rebuilt by CREATOR.
     */
    private List<Object> itemList = new ArrayList<>();

    public CollaboDetailViewItem() {
    }

    /**
     * An absent key and a stored null both read as "". For example, getEditYn on an item built by
     * from returns "", because from never sets EditYn.
     */
    private String get(String key) {
        String value = values.getString(key);
        return value == null ? "" : value;
    }

    private void put(String key, String value) {
        // Null is stored as "", so every key present in the Bundle holds a non-null string.
        values.putString(key, value == null ? "" : value);
    }

    /** The project of a COLABO2_R103 reply. */
    public static CollaboDetailViewItem from(TX_COLABO2_R103_RES res) {
        // Every value goes through put, so a null field of the reply is stored as "".
        CollaboDetailViewItem item = new CollaboDetailViewItem();
        // Only the main names are written here; alias getters such as getTitle or getColaboSrno
        // see these values because they read the same keys.
        item.setAdminAuth(res.getAdminAuth());
        item.setAdminYn(res.getAdminYn());
        item.setAlarmSetting(res.getAlarmSetting());
        item.setAlarmYn(res.getAlarmYn());
        item.setAuthorityCode(res.getAuthorityCode());
        item.setBasicRoomYn(res.getBasicRoomYn());
        item.setBgColor(res.getBgColor());
        item.setBookmarkYn(res.getBookmarkYn());
        item.setCategorySrno(res.getCategorySrno());
        item.setCollaboGb(res.getCollaboGb());
        item.setCollaboSrno(res.getCollaboSrno());
        item.setCommentAlarmYn(res.getCommentAlarmYn());
        item.setCommentViewYn(res.getCommentViewYn());
        item.setCreateDttm(res.getCreateDttm());
        item.setDownloadYn(res.getDownloadYn());
        item.setEditAuthYn(res.getEditAuthYn());
        item.setEndDttm(res.getEndDttm());
        item.setHideYn(res.getHideYn());
        item.setJoinAuthYn(res.getJoinAuthYn());
        item.setManagerCommentYn(res.getManagerCommentYn());
        item.setManagerOnlyWriteYn(res.getManagerOnlyWriteYn());
        item.setManagerYn(res.getManagerYn());
        item.setOpenYn(res.getOpenYn());
        item.setOwnerId(res.getOwnerId());
        item.setOwnerName(res.getOwnerName());
        item.setParticipantAuth(res.getParticipantAuth());
        item.setPostAlarmYn(res.getPostAlarmYn());
        item.setPostReadAuthYn(res.getPostReadAuthYn());
        item.setPostTypes(res.getPostTypes());
        item.setPostWriteAuthYn(res.getPostWriteAuthYn());
        item.setProjectAuthYn(res.getProjectAuthYn());
        item.setProjectContent(res.getProjectContent());
        item.setProjectTitle(res.getProjectTitle());
        item.setPushAlarmYn(res.getPushAlarmYn());
        item.setReplyWriteAuthYn(res.getReplyWriteAuthYn());
        item.setSendienceCount(res.getSendienceCount());
        item.setStartDttm(res.getStartDttm());
        item.setStatus(res.getStatus());
        item.setWriteSetting(res.getWriteSetting());
        return item;
    }

    /** The project's title and content given in the room's extras, where set, over the item. */
    public static CollaboDetailViewItem merge(CollaboDetailViewItem item, Extra_DetailView extra) {
        // An empty extra keeps the reply's value. Extra title "" with reply title "Plan" gives
        // "Plan"; extra title "Q3" gives "Q3".
        if (!extra.param.getProjectTitle().isEmpty()) {
            item.setProjectTitle(extra.param.getProjectTitle());
        }
        if (!extra.param.getProjectContent().isEmpty()) {
            item.setProjectContent(extra.param.getProjectContent());
        }
        // Returns the same instance it was given, already changed in place, not a copy.
        return item;
    }

    public List<Object> getItemList() {
        return itemList;
    }

    public void setItemList(List<Object> itemList) {
        // Null is replaced by a new empty list, so getItemList never returns null. Any other list
        // is kept by reference, not copied.
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
    }

    public String getAdminAuth() {
        return get("AdminAuth");
    }

    public void setAdminAuth(String value) {
        put("AdminAuth", value);
    }

    public String getAdminYn() {
        return get("AdminYn");
    }

    public void setAdminYn(String value) {
        put("AdminYn", value);
    }

    public String getAlarmSetting() {
        return get("AlarmSetting");
    }

    public void setAlarmSetting(String value) {
        put("AlarmSetting", value);
    }

    public String getAlarmYn() {
        return get("AlarmYn");
    }

    public void setAlarmYn(String value) {
        put("AlarmYn", value);
    }

    public String getAuthorityCode() {
        return get("AuthorityCode");
    }

    public void setAuthorityCode(String value) {
        put("AuthorityCode", value);
    }

    public String getBasicRoomYn() {
        return get("BasicRoomYn");
    }

    public void setBasicRoomYn(String value) {
        put("BasicRoomYn", value);
    }

    public String getBgColor() {
        return get("BgColor");
    }

    public void setBgColor(String value) {
        put("BgColor", value);
    }

    public String getBookmarkYn() {
        return get("BookmarkYn");
    }

    public void setBookmarkYn(String value) {
        put("BookmarkYn", value);
    }

    /**
     * Alias of BookmarkYn: both names share one key.
     */
    public String getFavoriteYn() {
        return get("BookmarkYn");
    }

    public void setFavoriteYn(String value) {
        put("BookmarkYn", value);
    }

    public String getCategorySrno() {
        return get("CategorySrno");
    }

    public void setCategorySrno(String value) {
        put("CategorySrno", value);
    }

    public String getCollaboGb() {
        return get("CollaboGb");
    }

    public void setCollaboGb(String value) {
        put("CollaboGb", value);
    }

    public String getCollaboSrno() {
        return get("CollaboSrno");
    }

    public void setCollaboSrno(String value) {
        put("CollaboSrno", value);
    }

    /**
     * Reads the same "CollaboSrno" key as getCollaboSrno, despite the single-l spelling.
     */
    public String getColaboSrno() {
        return get("CollaboSrno");
    }

    public void setColaboSrno(String value) {
        put("CollaboSrno", value);
    }

    public String getCommentAlarmYn() {
        return get("CommentAlarmYn");
    }

    public void setCommentAlarmYn(String value) {
        put("CommentAlarmYn", value);
    }

    public String getCommentViewYn() {
        return get("CommentViewYn");
    }

    public void setCommentViewYn(String value) {
        put("CommentViewYn", value);
    }

    public String getCreateDttm() {
        return get("CreateDttm");
    }

    public void setCreateDttm(String value) {
        put("CreateDttm", value);
    }

    public String getDownloadYn() {
        return get("DownloadYn");
    }

    public void setDownloadYn(String value) {
        put("DownloadYn", value);
    }

    public String getEditAuthYn() {
        return get("EditAuthYn");
    }

    public void setEditAuthYn(String value) {
        put("EditAuthYn", value);
    }

    public String getEndDttm() {
        return get("EndDttm");
    }

    public void setEndDttm(String value) {
        put("EndDttm", value);
    }

    public String getHideYn() {
        return get("HideYn");
    }

    public void setHideYn(String value) {
        put("HideYn", value);
    }

    public String getJoinAuthYn() {
        return get("JoinAuthYn");
    }

    public void setJoinAuthYn(String value) {
        put("JoinAuthYn", value);
    }

    public String getManagerCommentYn() {
        return get("ManagerCommentYn");
    }

    public void setManagerCommentYn(String value) {
        put("ManagerCommentYn", value);
    }

    /**
     * Alias of ManagerCommentYn, stored under the same key.
     */
    public String getManagerWriteCommentYn() {
        return get("ManagerCommentYn");
    }

    public void setManagerWriteCommentYn(String value) {
        put("ManagerCommentYn", value);
    }

    public String getManagerOnlyWriteYn() {
        return get("ManagerOnlyWriteYn");
    }

    public void setManagerOnlyWriteYn(String value) {
        put("ManagerOnlyWriteYn", value);
    }

    /**
     * Alias of ManagerOnlyWriteYn: setManagerWriteYn overwrites the value from the reply.
     */
    public String getManagerWriteYn() {
        return get("ManagerOnlyWriteYn");
    }

    public void setManagerWriteYn(String value) {
        put("ManagerOnlyWriteYn", value);
    }

    public String getManagerYn() {
        return get("ManagerYn");
    }

    public void setManagerYn(String value) {
        put("ManagerYn", value);
    }

    public String getOpenYn() {
        return get("OpenYn");
    }

    public void setOpenYn(String value) {
        put("OpenYn", value);
    }

    /**
     * Alias of OpenYn.
     */
    public String getPublicYn() {
        return get("OpenYn");
    }

    public void setPublicYn(String value) {
        put("OpenYn", value);
    }

    public String getOwnerId() {
        return get("OwnerId");
    }

    public void setOwnerId(String value) {
        put("OwnerId", value);
    }

    public String getOwnerName() {
        return get("OwnerName");
    }

    public void setOwnerName(String value) {
        put("OwnerName", value);
    }

    public String getParticipantAuth() {
        return get("ParticipantAuth");
    }

    public void setParticipantAuth(String value) {
        put("ParticipantAuth", value);
    }

    public String getPostAlarmYn() {
        return get("PostAlarmYn");
    }

    public void setPostAlarmYn(String value) {
        put("PostAlarmYn", value);
    }

    public String getPostReadAuthYn() {
        return get("PostReadAuthYn");
    }

    public void setPostReadAuthYn(String value) {
        put("PostReadAuthYn", value);
    }

    public String getPostTypes() {
        return get("PostTypes");
    }

    public void setPostTypes(String value) {
        put("PostTypes", value);
    }

    public String getPostWriteAuthYn() {
        return get("PostWriteAuthYn");
    }

    public void setPostWriteAuthYn(String value) {
        put("PostWriteAuthYn", value);
    }

    public String getProjectAuthYn() {
        return get("ProjectAuthYn");
    }

    public void setProjectAuthYn(String value) {
        put("ProjectAuthYn", value);
    }

    public String getProjectContent() {
        return get("ProjectContent");
    }

    public void setProjectContent(String value) {
        put("ProjectContent", value);
    }

    /**
     * Alias of ProjectContent, so merge's content override also shows here.
     */
    public String getContent() {
        return get("ProjectContent");
    }

    public void setContent(String value) {
        put("ProjectContent", value);
    }

    public String getProjectTitle() {
        return get("ProjectTitle");
    }

    public void setProjectTitle(String value) {
        put("ProjectTitle", value);
    }

    /**
     * Title, TitleText and ProjectTitle all share one key. Setting any one of the three changes
     * what all three return.
     */
    public String getTitle() {
        return get("ProjectTitle");
    }

    public void setTitle(String value) {
        put("ProjectTitle", value);
    }

    public String getTitleText() {
        return get("ProjectTitle");
    }

    public void setTitleText(String value) {
        put("ProjectTitle", value);
    }

    public String getPushAlarmYn() {
        return get("PushAlarmYn");
    }

    public void setPushAlarmYn(String value) {
        put("PushAlarmYn", value);
    }

    public String getReplyWriteAuthYn() {
        return get("ReplyWriteAuthYn");
    }

    public void setReplyWriteAuthYn(String value) {
        put("ReplyWriteAuthYn", value);
    }

    public String getSendienceCount() {
        return get("SendienceCount");
    }

    public void setSendienceCount(String value) {
        put("SendienceCount", value);
    }

    /**
     * Alias of SendienceCount.
     */
    public String getParticipantCount() {
        return get("SendienceCount");
    }

    public void setParticipantCount(String value) {
        put("SendienceCount", value);
    }

    public String getStartDttm() {
        return get("StartDttm");
    }

    public void setStartDttm(String value) {
        put("StartDttm", value);
    }

    public String getStatus() {
        return get("Status");
    }

    public void setStatus(String value) {
        put("Status", value);
    }

    public String getWriteSetting() {
        return get("WriteSetting");
    }

    public void setWriteSetting(String value) {
        put("WriteSetting", value);
    }

    /**
     * From here on, from never sets these keys, so they read "" until a caller sets them.
     */
    public String getEditYn() {
        return get("EditYn");
    }

    public void setEditYn(String value) {
        put("EditYn", value);
    }

    public String getInviteApprovalYn() {
        return get("InviteApprovalYn");
    }

    public void setInviteApprovalYn(String value) {
        put("InviteApprovalYn", value);
    }

    public String getSubTitle() {
        return get("SubTitle");
    }

    public void setSubTitle(String value) {
        put("SubTitle", value);
    }

    public String getProgress() {
        return get("Progress");
    }

    public void setProgress(String value) {
        put("Progress", value);
    }

    public String getCompanyYn() {
        return get("CompanyYn");
    }

    public void setCompanyYn(String value) {
        put("CompanyYn", value);
    }

    public String getProjectType() {
        return get("ProjectType");
    }

    public void setProjectType(String value) {
        put("ProjectType", value);
    }

    public String getMentionIds() {
        return get("MentionIds");
    }

    public void setMentionIds(String value) {
        put("MentionIds", value);
    }

    public String getWriteMode() {
        return get("WriteMode");
    }

    public void setWriteMode(String value) {
        put("WriteMode", value);
    }

    public String getRegistrantId() {
        return get("RegistrantId");
    }

    public void setRegistrantId(String value) {
        put("RegistrantId", value);
    }

    public String getRegistrantName() {
        return get("RegistrantName");
    }

    public void setRegistrantName(String value) {
        put("RegistrantName", value);
    }

    public String getCommentCount() {
        return get("CommentCount");
    }

    public void setCommentCount(String value) {
        put("CommentCount", value);
    }

    public String getSendTime() {
        return get("SendTime");
    }

    public void setSendTime(String value) {
        put("SendTime", value);
    }

    public String getTopMessage() {
        return get("TopMessage");
    }

    public void setTopMessage(String value) {
        put("TopMessage", value);
    }

    public String getRegisteredDate() {
        return get("RegisteredDate");
    }

    public void setRegisteredDate(String value) {
        put("RegisteredDate", value);
    }

    public String getTopStatus() {
        return get("TopStatus");
    }

    public void setTopStatus(String value) {
        put("TopStatus", value);
    }

    public String getTopProfilePhoto() {
        return get("TopProfilePhoto");
    }

    public void setTopProfilePhoto(String value) {
        put("TopProfilePhoto", value);
    }

    public String getWrittenDate() {
        return get("WrittenDate");
    }

    public void setWrittenDate(String value) {
        put("WrittenDate", value);
    }

    public String getDisplayDate() {
        return get("DisplayDate");
    }

    public void setDisplayDate(String value) {
        put("DisplayDate", value);
    }

    public String getDisplayName() {
        return get("DisplayName");
    }

    public void setDisplayName(String value) {
        put("DisplayName", value);
    }

    public String getLikesInfo() {
        return get("LikesInfo");
    }

    public void setLikesInfo(String value) {
        put("LikesInfo", value);
    }

    public String getLastUpdated() {
        return get("LastUpdated");
    }

    public void setLastUpdated(String value) {
        put("LastUpdated", value);
    }

    public String getMessageFlag() {
        return get("MessageFlag");
    }

    public void setMessageFlag(String value) {
        put("MessageFlag", value);
    }

    public String getThumbnail() {
        return get("Thumbnail");
    }

    public void setThumbnail(String value) {
        put("Thumbnail", value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the Bundle is written; itemList is not part of the parcel.
        dest.writeBundle(values);
    }

    public static final Creator<CollaboDetailViewItem> CREATOR = new Creator<CollaboDetailViewItem>() {
        @Override
        public CollaboDetailViewItem createFromParcel(Parcel in) {
            CollaboDetailViewItem item = new CollaboDetailViewItem();
            // readBundle may return null. In that case the new item keeps an empty Bundle, and
            // every getter returns "".
            Bundle values = in.readBundle(CollaboDetailViewItem.class.getClassLoader());
            if (values != null) {
                // The final values field can't be reassigned, so the read entries are copied into
                // it.
                item.values.putAll(values);
            }
            return item;
        }

        @Override
        public CollaboDetailViewItem[] newArray(int size) {
            return new CollaboDetailViewItem[size];
        }
    };
}

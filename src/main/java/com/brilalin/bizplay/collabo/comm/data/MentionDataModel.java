/*
 * Models one suggestion in the spyglass mention picker: type 1 is a person, shown by name, and
 * type 2 is a hashtag, shown by tag name. The nested MentionsLoader fills one shared list from
 * server record sets, either users or tags, and filterMentions then returns the entries whose
 * display text starts with the typed query. The user list can gain two synthetic rows: ALL at the
 * front and MORE at the end. Instances are Parcelable through an explicit field order.
 */
package com.brilalin.bizplay.collabo.comm.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_RES_TAG_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

public class MentionDataModel implements Mentionable {
    private String name;
    private String id;
    private String email;
    private String companyName;
    private String department;
    private String position;
    private String phone;

    /**
     * Marks the synthetic "mention everyone" row; its id and name are the same string.
     */
    public static final String ALL_ID = "ALL";
    public static final String ALL_NAME = "ALL";

    /**
     * Marks the synthetic row appended when loadMore is true. LIMIT_MESSAGE is used as that row's
     * display name.
     */
    public static final String MORE_ID = "MORE";
    public static final String LIMIT_MESSAGE = "100명 이상은 검색해주세요.";

    private String tagName;

    @Override
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private String postCount;

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    // 1: user mention, 2: tag
    private int type = 1;

    @Override
    public String getPostCount() {
        return postCount;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @Override
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MentionDataModel() {

    }

    public MentionDataModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getSuggestibleId() {
        return this.id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return this.name;
    }

    @Override
    public void setSuggestiblePrimaryText(String name) {
        this.name = name;
    }

    /**
     * Tells spyglass that backspace removes only part of the mention text rather than the whole
     * span.
     */
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.PARTIAL_NAME_DELETE;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(MentionDisplayMode mentionDisplayMode) {
        // FULL mode shows the name for users and the tag name for anything else. Every other mode
        // returns an empty string, so a mention shows no text outside FULL.
        switch (mentionDisplayMode) {
            case FULL: {
                PrintLog.debug("sds", "FULL - USER NAME");

                return type == 1 ? name : tagName;
            }
            default: {
                PrintLog.debug("sds", "PARTIAL - USER NAME");
                return "";
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeString(email);
        parcel.writeString(companyName);
        parcel.writeString(department);
        parcel.writeString(position);
        parcel.writeString(phone);
        parcel.writeString(tagName);
        parcel.writeString(postCount);
        parcel.writeInt(type);
    }

    public void readFromParcel(Parcel source) {
        name = source.readString();
        id = source.readString();
        email = source.readString();
        companyName = source.readString();
        department = source.readString();
        position = source.readString();
        phone = source.readString();
        tagName = source.readString();
        postCount = source.readString();
        type = source.readInt();
    }

    public static final Parcelable.Creator<MentionDataModel> CREATOR = new Parcelable.Creator<MentionDataModel>() {
        @Override
        public MentionDataModel createFromParcel(Parcel in) {
            return new MentionDataModel(in);
        }

        @Override
        public MentionDataModel[] newArray(int size) {
            return new MentionDataModel[size];
        }
    };

    private MentionDataModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A mention loader which loads mentions and filters them by a given query string.
     */
    public static class MentionsLoader {
        /**
         * One list shared by loadUsers and loadTags; each load clears it first, so it holds only
         * users or only tags at any time.
         */
        private List<MentionDataModel> mentions = new ArrayList<>();

        public MentionsLoader() {

        }

        /**
         * Case-insensitive prefix match on the name for type 1 and on the tag name for other
         * types. For example, the query "ki" keeps "Kim" but not "Akira", and an empty query keeps
         * every entry. The result is a new list, so callers can change it without touching the
         * loaded entries.
         */
        public List<MentionDataModel> filterMentions(QueryToken queryToken) {
            final String query = queryToken.getKeywords().toLowerCase();
            List<MentionDataModel> mentions = new ArrayList<>();
            if (this.mentions != null) {
                for (MentionDataModel md : this.mentions) {
                    if ((md.getType() == 1 ? md.getSuggestiblePrimaryText() : md.getTagName()).toLowerCase().startsWith(query)) {
                        mentions.add(md);
                    }
                }
            }
            return mentions;
        }

        public void clear() {
            this.mentions.clear();
        }

        /**
         * Loads the users that can be mentioned.
         */
        public void loadUsers(TX_COLABO2_SENDIENCE_R101_RES_REC1 res) {
            loadUsers(res, false);
        }

        /**
         * Walks the record set from its first row until isEOR, making one type-1 entry per user.
         * It then adds the synthetic rows: with 3 records and loadMore true, the list becomes
         * [ALL, u1, u2, u3, MORE]. With 1 record and loadMore false, it is just [u1]. Any
         * exception is logged and leaves whatever entries were already added.
         */
        public void loadUsers(TX_COLABO2_SENDIENCE_R101_RES_REC1 res, boolean loadMore) {
            try {
                this.mentions.clear();

                res.moveFirst();
                while (!res.isEOR()) {
                    MentionDataModel md = new MentionDataModel();
                    md.setId(res.getUserId());
                    md.setSuggestiblePrimaryText(res.getUserName());
                    md.setEmail(res.getEmail());
                    md.setCompanyName(res.getCompanyName());
                    md.setDepartment(res.getDepartment());
                    md.setPosition(res.getPosition());
                    md.setPhone(res.getPhone());
                    md.setType(1);

                    this.mentions.add(md);

                    res.moveNext();
                }

                // ALL is added only when at least two users were loaded, since mentioning everyone
                // is pointless for a single user.
                if (this.mentions.size() > 1) {
                    MentionDataModel md = new MentionDataModel();
                    md.setId(ALL_ID);
                    md.setSuggestiblePrimaryText(ALL_NAME);
                    // The synthetic rows get empty strings rather than null for their detail
                    // fields; phone is left null.
                    md.setEmail("");
                    md.setCompanyName("");
                    md.setDepartment("");
                    md.setPosition("");
                    md.setType(1);

                    this.mentions.add(0, md);
                }

                if (loadMore) {
                    MentionDataModel md = new MentionDataModel();
                    md.setId(MORE_ID);
                    md.setSuggestiblePrimaryText(LIMIT_MESSAGE);
                    md.setEmail("");
                    md.setCompanyName("");
                    md.setDepartment("");
                    md.setPosition("");
                    md.setType(1);

                    this.mentions.add(md);
                }

            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }

        public void loadTags(TX_FLOW_TAG_R001_RES_TAG_REC res) {
            loadTags(res, false);
        }

        /**
         * Builds one type-2 entry per tag record after clearing the list. Each tag name gets a "#"
         * prefix, for example "design" becomes "#design", and filtering compares the query against
         * that prefixed text. Each post count gets a text suffix. The list is not given the ALL or
         * MORE rows.
         */
        public void loadTags(TX_FLOW_TAG_R001_RES_TAG_REC res, boolean loadMore){
            try {
                this.mentions.clear();

                res.moveFirst();
                while (!res.isEOR()) {
                    MentionDataModel md = new MentionDataModel();

                    md.setTagName("#" + res.getTagName()); // tagName
                    md.setPostCount(res.getPostCount() + "개 게시물"); // postCount
                    md.setType(2);

                    this.mentions.add(md);

                    res.moveNext();
                }
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
    }
}

// Stand-in for the mention model of the modified Spyglass library the app was built with (that
// fork is served by no registry): what a mention suggestion is (a user, type 1, or a hashtag,
// type 2), how it is written into text and how it is deleted. Only the members the app's
// MentionDataModel implements.
package com.linkedin.android.spyglass.mentions;

import android.os.Parcelable;

public interface Mentionable extends Parcelable {

    enum MentionDisplayMode {
        FULL, PARTIAL, NONE
    }

    enum MentionDeleteStyle {
        FULL_DELETE, PARTIAL_NAME_DELETE
    }

    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();

    /** The user id (or the special ids of the "all" and "more" rows). */
    String getSuggestibleId();

    /** The user's name, as the suggestion list shows it. */
    String getSuggestiblePrimaryText();

    void setSuggestiblePrimaryText(String name);

    /** 1 user, 2 hashtag. */
    int getType();

    String getCompanyName();

    String getDepartment();

    String getPosition();

    String getEmail();

    String getPhone();

    String getTagName();

    void setTagName(String tagName);

    String getPostCount();
}

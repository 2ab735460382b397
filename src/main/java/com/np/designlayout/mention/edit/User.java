/*
 * Implements InsertData for the mention editor: charSequence is the visible "@name", formatData is
 * the markup stored in its place, and color is the highlight. The id, type and name are
 * HTML-escaped, so quotes or angle brackets in them can't break the tag that HtmlTagHandler parses
 * back into ids and types.
 */
package com.np.designlayout.mention.edit;

import android.text.TextUtils;

import com.ce.mension.edit.listener.InsertData;

import java.io.Serializable;

/** A member that can be mentioned: shown as "@name", formatted as a user tag with id and type. */
public class User implements Serializable, InsertData {
    private final String userId;
    private final String userName;
    private final String userType;
    private final String userImg;
    private String userSex;

    public User(String userId, String userName, String userType, String userImg) {
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.userImg = userImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    @Override
    public CharSequence charSequence() {
        return "@" + userName;
    }

    @Override
    public CharSequence formatData() {
        // Example: id 7, type S and name Ann give <user id="7" type="S">@Ann</user>.
        return "<user id=\"" + TextUtils.htmlEncode(userId) + "\" type=\"" + TextUtils.htmlEncode(userType) + "\">@"
                + TextUtils.htmlEncode(userName) + "</user>";
    }

    @Override
    public int color() {
        // Opaque ARGB, the same value HtmlTagHandler uses to colour rendered mentions.
        return 0xFF1E88E5;
    }
}

/*
 * Holds the signed-in user's id, chat token, name, phone number, picture URL, text, type id,
 * balance and background, all as strings with no logic. CXYApplication keeps one instance and
 * hands it to DataManager.insertOrReplaceUser in setUserBean. Given null, setUserBean deletes the
 * stored user instead.
 */
package com.drarinor.bean;

/**
 * The signed-in user, as the login reply gives it. One row of it is kept by UserModelDao, so the
 * user survives a restart; userMoney is the encoded wallet balance and tokenId the chat token.
 */
public class UserBean {
    private String userId;
    private String tokenId;
    private String userName;
    private String userTel;
    private String userUrl;
    private String userText;
    private String userTypeId;
    /**
     * userMoney holds text produced by CryptoUtils.encode, not a number. Run it through
     * CryptoUtils.decode before showing, parsing or comparing the balance.
     */
    private String userMoney;
    private String userBackGround;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getUserBackGround() {
        return userBackGround;
    }

    public void setUserBackGround(String userBackGround) {
        this.userBackGround = userBackGround;
    }
}

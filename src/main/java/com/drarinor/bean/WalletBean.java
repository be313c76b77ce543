/*
 * Holds a user's wallet summary: user id, balance as text, and an int flag for whether a wallet
 * exists.
 */
package com.drarinor.bean;

public class WalletBean {

    /**用户id*/
    private String userId;
    /**用户余额*/
    private String userMoney;
    /**是否存在钱包*/
    private int userStatus;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Balance is a string, so parse it before any arithmetic.
     */
    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    /**
     * The flag is an int, not a boolean, and an unset flag reads as 0.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        return "WalletBean{" +
                "userId='" + userId + '\'' +
                ", userMoney='" + userMoney + '\'' +
                ", userStatus='" + userStatus + '\'' +
                '}';
    }
}

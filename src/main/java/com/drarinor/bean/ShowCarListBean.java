/*
 * Wraps a list of ShowCarBean items with one boolean permission flag for the user; the list is
 * stored and returned by reference.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 用户展车
 */

public class ShowCarListBean {
    /**该用户是否开通上传权限*/
    private boolean userStatus;
    /**车辆展示信息*/
    private List<ShowCarBean> showCarList;

    /**
     * False until set, so a bean never given a value reads as not permitted.
     */
    public boolean isUserStatus() {
        return userStatus;
    }

    public void setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
    }

    public List<ShowCarBean> getShowCarList() {
        return showCarList;
    }

    public void setShowCarList(List<ShowCarBean> showCarList) {
        this.showCarList = showCarList;
    }

    @Override
    public String toString() {
        return "ShowCarListBean{" +
                "userStatus=" + userStatus +
                ", showCarList=" + showCarList +
                '}';
    }
}

/*
 * Holds a short user record of name, image address, phone and remark name, all strings with plain
 * accessors.
 */
package com.drarinor.bean;

/**
 * 简洁的用户信息
 */

public class SimpleUserInfoBean {

    /**用户名*/
    private String name;
    /**
     * Image address as text, null until set.
     */
    private String url;
    /**电话*/
    private String tel;
    /**备注名*/
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Each field prints in single quotes, so null shows as 'null'; a record with only name A set
     * prints name='A' and 'null' for the others.
     */
    @Override
    public String toString() {
        return "SimpleUserInfoBean{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", tel='" + tel + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}

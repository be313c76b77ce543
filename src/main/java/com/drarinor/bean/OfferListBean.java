package com.drarinor.bean;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

/**
 * The offers on one search-car request: the requester's tel, the request status and the deposit
 * rows, kept as parsed JSON objects.
 */
public class OfferListBean {
    private String tel;
    /**
     * The status is kept as the reply's string and is compared as text.
     */
    private String status;
    /**
     * The rows stay as JSONObject, so callers read keys by name and get null for a missing key;
     * nothing here checks types.
     */
    private List<JSONObject> userDepositList;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<JSONObject> getUserDepositList() {
        return userDepositList;
    }

    public void setUserDepositList(List<JSONObject> userDepositList) {
        this.userDepositList = userDepositList;
    }
}

/*
 * Holds one commodity's id, name, price, money, status and label list, and carries them through
 * Android Parcels. The Parcel constructor reads five strings and then a string list, in the same
 * order writeToParcel writes them. CREATOR exposes that constructor to the framework.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One entry of the activity (commodity) list. commodityStatus "0" means off the shelf;
 * commodityLabelList holds label image URLs.
 */
public class CommodityBean implements Parcelable {
    /**
     * The framework requires this public static CREATOR to rebuild the bean from a Parcel.
     */
    public static final Creator<CommodityBean> CREATOR = new CommodityBeanCreator();

    private String commodityId;
    private String commodityName;
    private String commodityPrice;
    private String commodityMoney;
    private String commodityStatus;
    private List<String> commodityLabelList;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getCommodityMoney() {
        return commodityMoney;
    }

    public void setCommodityMoney(String commodityMoney) {
        this.commodityMoney = commodityMoney;
    }

    public String getCommodityStatus() {
        return commodityStatus;
    }

    public void setCommodityStatus(String commodityStatus) {
        this.commodityStatus = commodityStatus;
    }

    public List<String> getCommodityLabelList() {
        return commodityLabelList;
    }

    public void setCommodityLabelList(List<String> commodityLabelList) {
        this.commodityLabelList = commodityLabelList;
    }

    public CommodityBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    CommodityBean(Parcel in) {
        commodityId = in.readString();
        commodityName = in.readString();
        commodityPrice = in.readString();
        commodityMoney = in.readString();
        commodityStatus = in.readString();
        // createStringArrayList builds a new ArrayList from what writeStringList wrote, so the
        // unparcelled bean holds its own list. A list written as null comes back as null.
        commodityLabelList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commodityId);
        dest.writeString(commodityName);
        dest.writeString(commodityPrice);
        dest.writeString(commodityMoney);
        dest.writeString(commodityStatus);
        // The list must stay last and use writeStringList, because the constructor reads it last
        // with createStringArrayList. Any other pairing or position would misread it.
        dest.writeStringList(commodityLabelList);
    }
}

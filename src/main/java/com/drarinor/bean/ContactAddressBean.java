/*
 * Pairs a contact address with its phone number; CrossCarDetailBean nests one of these.
 */
package com.drarinor.bean;

/**
 * 联系地址实体类
 */
public class ContactAddressBean {
    private String userAddress;                     // 联系地址信息

    private String userAddressTel;                  // 联系地址电话

    public String getUserAddressTel() {
        return userAddressTel;
    }

    public void setUserAddressTel(String userAddressTel) {
        this.userAddressTel = userAddressTel;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Prints the phone first and quoted, then the address without quotes, the reverse of field
     * order.
     */
    @Override
    public String toString() {
        return "ContactAddressBean{" +
                "userAddressTel='" + userAddressTel + '\'' +
                ", userAddress=" + userAddress +
                '}';
    }
}

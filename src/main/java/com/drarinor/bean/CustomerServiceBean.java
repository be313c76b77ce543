/*
 * Holds one specialist's name, phone number and picture URL as strings, with no checks. Any of
 * them may be null if never set.
 */
package com.drarinor.bean;

/**
 * One sales specialist of a user or showroom.
 */
public class CustomerServiceBean {
    private String customerServiceUserName;
    /**
     * Keeping the tel as a String preserves leading zeros and a plus sign that a numeric type
     * would drop.
     */
    private String customerServiceUserTel;
    private String customerServiceUserUrl;

    public String getCustomerServiceUserName() {
        return customerServiceUserName;
    }

    public void setCustomerServiceUserName(String customerServiceUserName) {
        this.customerServiceUserName = customerServiceUserName;
    }

    public String getCustomerServiceUserTel() {
        return customerServiceUserTel;
    }

    public void setCustomerServiceUserTel(String customerServiceUserTel) {
        this.customerServiceUserTel = customerServiceUserTel;
    }

    public String getCustomerServiceUserUrl() {
        return customerServiceUserUrl;
    }

    public void setCustomerServiceUserUrl(String customerServiceUserUrl) {
        this.customerServiceUserUrl = customerServiceUserUrl;
    }
}

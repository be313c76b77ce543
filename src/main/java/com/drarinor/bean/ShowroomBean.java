/*
 * Holds the showroom data in fields named after its keys: ids and URLs, the owner's name and phone
 * number, the address, and counts and text kept as strings. It also has a userStatus flag, two
 * nested car objects, the specialist list and the brand logo URLs. It has no logic and is not
 * Parcelable, and every field starts null or false until its setter is called.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * The signed-in user's showroom. The "showroo" spelling of some keys is the server's.
 */
public class ShowroomBean {
    /**
     * The fields without the "m" (showrooId, showrooUrl and so on) also name their getters and
     * setters. Renaming a field changes those accessor names too, and with them the keys that any
     * name-based JSON mapping reads or writes.
     */
    private String showrooId;
    private String showrooUrl;
    private String showrooUserUrl;
    private String showrooUserName;
    private String showrooUserTel;
    private String showrooAddress;
    /**
     * Views, show-car quantity, empirical value and transaction count are Strings. Code that
     * compares or sums them must parse them and handle null or non-numeric text.
     */
    private String showroomViews;
    private String showroomShowCarQuantity;
    private String showroomEmpirical;
    private String showroomBriefIntroduction;
    private String transactionVehiclesQuantity;
    /**
     * userStatus is a primitive boolean, so an unset value reads as false and cannot be told apart
     * from an explicit false.
     */
    private boolean userStatus;
    /**
     * showCar and transactionVehicles are single nested objects, not lists, and either is null
     * until set.
     */
    private ShowCarBean showCar;
    private CrossCarBean transactionVehicles;
    /**
     * Both lists stay null until set, not empty, so a caller must check for null before iterating
     * them.
     */
    private List<CustomerServiceBean> customerServiceUserList;
    private List<String> brandUrlList;

    public String getShowrooId() {
        return showrooId;
    }

    public void setShowrooId(String showrooId) {
        this.showrooId = showrooId;
    }

    public String getShowrooUrl() {
        return showrooUrl;
    }

    public void setShowrooUrl(String showrooUrl) {
        this.showrooUrl = showrooUrl;
    }

    public String getShowrooUserUrl() {
        return showrooUserUrl;
    }

    public void setShowrooUserUrl(String showrooUserUrl) {
        this.showrooUserUrl = showrooUserUrl;
    }

    public String getShowrooUserName() {
        return showrooUserName;
    }

    public void setShowrooUserName(String showrooUserName) {
        this.showrooUserName = showrooUserName;
    }

    public String getShowrooUserTel() {
        return showrooUserTel;
    }

    public void setShowrooUserTel(String showrooUserTel) {
        this.showrooUserTel = showrooUserTel;
    }

    public String getShowrooAddress() {
        return showrooAddress;
    }

    public void setShowrooAddress(String showrooAddress) {
        this.showrooAddress = showrooAddress;
    }

    public String getShowroomViews() {
        return showroomViews;
    }

    public void setShowroomViews(String showroomViews) {
        this.showroomViews = showroomViews;
    }

    public String getShowroomShowCarQuantity() {
        return showroomShowCarQuantity;
    }

    public void setShowroomShowCarQuantity(String showroomShowCarQuantity) {
        this.showroomShowCarQuantity = showroomShowCarQuantity;
    }

    public String getShowroomEmpirical() {
        return showroomEmpirical;
    }

    public void setShowroomEmpirical(String showroomEmpirical) {
        this.showroomEmpirical = showroomEmpirical;
    }

    public String getShowroomBriefIntroduction() {
        return showroomBriefIntroduction;
    }

    public void setShowroomBriefIntroduction(String showroomBriefIntroduction) {
        this.showroomBriefIntroduction = showroomBriefIntroduction;
    }

    public String getTransactionVehiclesQuantity() {
        return transactionVehiclesQuantity;
    }

    public void setTransactionVehiclesQuantity(String transactionVehiclesQuantity) {
        this.transactionVehiclesQuantity = transactionVehiclesQuantity;
    }

    public boolean isUserStatus() {
        return userStatus;
    }

    public void setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
    }

    public ShowCarBean getShowCar() {
        return showCar;
    }

    public void setShowCar(ShowCarBean showCar) {
        this.showCar = showCar;
    }

    public CrossCarBean getTransactionVehicles() {
        return transactionVehicles;
    }

    public void setTransactionVehicles(CrossCarBean transactionVehicles) {
        this.transactionVehicles = transactionVehicles;
    }

    public List<CustomerServiceBean> getCustomerServiceUserList() {
        return customerServiceUserList;
    }

    public void setCustomerServiceUserList(List<CustomerServiceBean> customerServiceUserList) {
        this.customerServiceUserList = customerServiceUserList;
    }

    public List<String> getBrandUrlList() {
        return brandUrlList;
    }

    public void setBrandUrlList(List<String> brandUrlList) {
        this.brandUrlList = brandUrlList;
    }
}

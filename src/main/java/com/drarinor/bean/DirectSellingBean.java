/*
 * Holds one direct-selling listing as a plain bean and lets Android pass it between components as
 * a Parcelable. Callers fill it through the no-argument constructor and setters, or rebuild it
 * from a Parcel through the protected constructor. writeToParcel and that constructor must handle
 * the same fields, in the same order, with matching Parcel calls, because a Parcel carries no
 * field names. The boxed directSellingTime and directSellingEarnest are unboxed when parceled, so
 * both need values before the bean is written.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DirectSellingBean implements Parcelable {

    /**
     * Every field starts as null, and nothing in the class supplies defaults.
     */
    private String id;
    private String directSellingModels;
    /**
     * This field is boxed, yet getDirectSellingTime and writeToParcel both unbox it, so it must be
     * set before the bean is read through the getter or parceled.
     */
    private Long directSellingTime;
    private String directSellingMoney;
    private String directSellingPreferential;
    private String directSellingCity;
    private String directSellingMentionCity;
    private String directSellingColour;
    private String directSellingContract;
    /**
     * This field is boxed like directSellingTime, and writeToParcel unboxes it through writeInt,
     * so it must be set before parceling.
     */
    private Integer directSellingEarnest;
    private String directNowCar;
    private String directSellingTel;
    private String directSellingFormalities;
    private String guidanceMoney;
    private String userTel;
    private String userUrl;
    private String userName;
    private String userText;
    private String directSellingNumber;
    /**
     * This list may be null: the detail screen checks for null and empty before drawing labels
     * from it, and the Parcel string-list calls carry a null list through as null.
     */
    private List<String> authenticateTypeNameList;
    private String directSellingConfiguration;

    /**
     * No-argument constructor for callers that fill the bean through setters.
     */
    public DirectSellingBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getDirectNowCar() {
        return directNowCar;
    }

    public void setDirectNowCar(String directNowCar) {
        this.directNowCar = directNowCar;
    }

    public String getDirectSellingMentionCity() {
        return directSellingMentionCity;
    }

    public void setDirectSellingMentionCity(String directSellingMentionCity) {
        this.directSellingMentionCity = directSellingMentionCity;
    }

    public String getDirectSellingPreferential() {
        return directSellingPreferential;
    }

    public void setDirectSellingPreferential(String directSellingPreferential) {
        this.directSellingPreferential = directSellingPreferential;
    }

    public String getDirectSellingColour() {
        return directSellingColour;
    }

    public void setDirectSellingColour(String directSellingColour) {
        this.directSellingColour = directSellingColour;
    }

    /**
     * Returns a primitive, so the stored Long is unboxed here and must not be null.
     */
    public long getDirectSellingTime() {
        return directSellingTime;
    }

    /**
     * This primitive overload autoboxes the value into the Long field. A second overload below
     * takes a Long, and a call with a plain long argument picks this one.
     */
    public void setDirectSellingTime(long directSellingTime) {
        this.directSellingTime = directSellingTime;
    }

    public String getDirectSellingContract() {
        return directSellingContract;
    }

    public void setDirectSellingContract(String directSellingContract) {
        this.directSellingContract = directSellingContract;
    }

    public String getDirectSellingCity() {
        return directSellingCity;
    }

    public void setDirectSellingCity(String directSellingCity) {
        this.directSellingCity = directSellingCity;
    }

    public String getDirectSellingModels() {
        return directSellingModels;
    }

    public void setDirectSellingModels(String directSellingModels) {
        this.directSellingModels = directSellingModels;
    }

    public String getDirectSellingMoney() {
        return directSellingMoney;
    }

    public void setDirectSellingMoney(String directSellingMoney) {
        this.directSellingMoney = directSellingMoney;
    }

    public List<String> getAuthenticateTypeNameList() {
        return authenticateTypeNameList;
    }

    public void setAuthenticateTypeNameList(List<String> authenticateTypeNameList) {
        this.authenticateTypeNameList = authenticateTypeNameList;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    /**
     * Boxed overload: unlike the primitive one it can store null, which the later unboxing in the
     * getter or writeToParcel would not accept.
     */
    public void setDirectSellingTime(Long directSellingTime) {
        this.directSellingTime = directSellingTime;
    }

    public Integer getDirectSellingEarnest() {
        return directSellingEarnest;
    }

    public void setDirectSellingEarnest(Integer directSellingEarnest) {
        this.directSellingEarnest = directSellingEarnest;
    }

    public String getDirectSellingTel() {
        return directSellingTel;
    }

    public void setDirectSellingTel(String directSellingTel) {
        this.directSellingTel = directSellingTel;
    }

    public String getDirectSellingFormalities() {
        return directSellingFormalities;
    }

    public void setDirectSellingFormalities(String directSellingFormalities) {
        this.directSellingFormalities = directSellingFormalities;
    }

    public String getGuidanceMoney() {
        return guidanceMoney;
    }

    public void setGuidanceMoney(String guidanceMoney) {
        this.guidanceMoney = guidanceMoney;
    }

    public String getDirectSellingNumber() {
        return directSellingNumber;
    }

    public void setDirectSellingNumber(String directSellingNumber) {
        this.directSellingNumber = directSellingNumber;
    }

    public String getDirectSellingConfiguration() {
        return directSellingConfiguration;
    }

    public void setDirectSellingConfiguration(String directSellingConfiguration) {
        this.directSellingConfiguration = directSellingConfiguration;
    }

    @Override
    public String toString() {
        // Quoted fields print a null as 'null' inside quotes. The list is printed last through
        // List.toString, which differs from the parcel order but has no effect on it.
        return "DirectSellingBean{" +
                "id='" + id + '\'' +
                ", directSellingModels='" + directSellingModels + '\'' +
                ", directSellingTime=" + directSellingTime +
                ", directSellingMoney='" + directSellingMoney + '\'' +
                ", directSellingPreferential='" + directSellingPreferential + '\'' +
                ", directSellingCity='" + directSellingCity + '\'' +
                ", directSellingMentionCity='" + directSellingMentionCity + '\'' +
                ", directSellingColour='" + directSellingColour + '\'' +
                ", directSellingContract='" + directSellingContract + '\'' +
                ", directSellingEarnest=" + directSellingEarnest +
                ", directNowCar='" + directNowCar + '\'' +
                ", directSellingTel='" + directSellingTel + '\'' +
                ", directSellingFormalities='" + directSellingFormalities + '\'' +
                ", guidanceMoney='" + guidanceMoney + '\'' +
                ", userTel='" + userTel + '\'' +
                ", userUrl='" + userUrl + '\'' +
                ", userName='" + userName + '\'' +
                ", userText='" + userText + '\'' +
                ", directSellingNumber='" + directSellingNumber + '\'' +
                ", directSellingConfiguration='" + directSellingConfiguration + '\'' +
                ", authenticateTypeNameList=" + authenticateTypeNameList +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format, so keep it in step with the Parcel constructor
        // whenever a field is added, removed or reordered.
        dest.writeString(id);
        dest.writeString(directSellingModels);
        // writeLong needs a primitive, so the Long field is unboxed here.
        dest.writeLong(directSellingTime);
        dest.writeString(directSellingMoney);
        dest.writeString(directSellingPreferential);
        dest.writeString(directSellingCity);
        dest.writeString(directSellingMentionCity);
        dest.writeString(directSellingColour);
        dest.writeString(directSellingContract);
        // The field is unboxed for writeInt and paired with readInt in the constructor.
        dest.writeInt(directSellingEarnest);
        dest.writeString(directNowCar);
        dest.writeString(directSellingTel);
        dest.writeString(directSellingFormalities);
        dest.writeString(guidanceMoney);
        dest.writeString(userTel);
        dest.writeString(userUrl);
        dest.writeString(userName);
        dest.writeString(userText);
        dest.writeString(directSellingNumber);
        // In both directions the list sits between directSellingNumber and
        // directSellingConfiguration. writeStringList records a null list so that
        // createStringArrayList can return null again.
        dest.writeStringList(authenticateTypeNameList);
        dest.writeString(directSellingConfiguration);
    }

    protected DirectSellingBean(Parcel in) {
        // Fields are read back in exactly the order writeToParcel wrote them, and one read out of
        // place shifts every later field. For example, if the readString for directSellingModels
        // came after the readLong, the time would be taken from the bytes of the models string.
        id = in.readString();
        directSellingModels = in.readString();
        // readLong returns a primitive that is autoboxed, so a bean rebuilt from a Parcel always
        // has a non-null time.
        directSellingTime = in.readLong();
        directSellingMoney = in.readString();
        directSellingPreferential = in.readString();
        directSellingCity = in.readString();
        directSellingMentionCity = in.readString();
        directSellingColour = in.readString();
        directSellingContract = in.readString();
        // readInt is autoboxed the same way, so a rebuilt bean always has a non-null earnest
        // value.
        directSellingEarnest = in.readInt();
        directNowCar = in.readString();
        directSellingTel = in.readString();
        directSellingFormalities = in.readString();
        guidanceMoney = in.readString();
        userTel = in.readString();
        userUrl = in.readString();
        userName = in.readString();
        userText = in.readString();
        directSellingNumber = in.readString();
        // Builds a new ArrayList from the parcel rather than sharing the sender's list object.
        authenticateTypeNameList = in.createStringArrayList();
        directSellingConfiguration = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling
     * DirectSellingBean, so it must keep that name and stay static.
     */
    public static final Creator<DirectSellingBean> CREATOR = new DirectSellingBeanCreator();
}

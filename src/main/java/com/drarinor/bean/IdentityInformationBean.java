/*
 * Carries the material for one identity check: a business card image address, another document
 * image address, a certification status, the user id, and the front and back image addresses of
 * the ID card. The fields are independent strings with paired accessors. toString prints all six
 * in declaration order for logging.
 */
package com.drarinor.bean;

/** 身份认证的认证信息的实体类 */
public class IdentityInformationBean {

    /** 名片 */
    private String identityInformationBusinessCardUrl;
    /** 身份证等证件 */
    private String identityInformationOtherUrl;
    /** 认证的状态 */
    private String identityInformationCertificationStatus;
    /** 认证者的ID */
    private String identityInformationUserId;
    /** 法人身份证正面的地址 */
    private String identityInformationUrl;
    /** 法人身份证反面的地址 */
    private String identityInformationUrlSecond;

    public String getIdentityInformationBusinessCardUrl() {
        return identityInformationBusinessCardUrl;
    }

    public void setIdentityInformationBusinessCardUrl(String identityInformationBusinessCardUrl) {
        this.identityInformationBusinessCardUrl = identityInformationBusinessCardUrl;
    }

    public String getIdentityInformationOtherUrl() {
        return identityInformationOtherUrl;
    }

    public void setIdentityInformationOtherUrl(String identityInformationOtherUrl) {
        this.identityInformationOtherUrl = identityInformationOtherUrl;
    }

    /**
     * The status is plain text with no allowed values defined here. Comparisons must match
     * whatever strings the data carries, and the value is null before any set.
     */
    public String getIdentityInformationCertificationStatus() {
        return identityInformationCertificationStatus;
    }

    public void setIdentityInformationCertificationStatus(String identityInformationCertificationStatus) {
        this.identityInformationCertificationStatus = identityInformationCertificationStatus;
    }

    public String getIdentityInformationUserId() {
        return identityInformationUserId;
    }

    public void setIdentityInformationUserId(String identityInformationUserId) {
        this.identityInformationUserId = identityInformationUserId;
    }

    /**
     * identityInformationUrl and identityInformationUrlSecond hold the two sides of the same card.
     * Nothing here checks that both are set, so either one may be null while the other is filled.
     */
    public String getIdentityInformationUrl() {
        return identityInformationUrl;
    }

    public void setIdentityInformationUrl(String identityInformationUrl) {
        this.identityInformationUrl = identityInformationUrl;
    }

    public String getIdentityInformationUrlSecond() {
        return identityInformationUrlSecond;
    }

    public void setIdentityInformationUrlSecond(String identityInformationUrlSecond) {
        this.identityInformationUrlSecond = identityInformationUrlSecond;
    }

    /**
     * Each value is wrapped in single quotes, so an empty string prints as '' and an unset one as
     * 'null'. That keeps the two cases apart in logs.
     */
    @Override
    public String toString() {
        return "IdentityInformationBean{" +
                "identityInformationBusinessCardUrl='" + identityInformationBusinessCardUrl + '\'' +
                ", identityInformationOtherUrl='" + identityInformationOtherUrl + '\'' +
                ", identityInformationCertificationStatus='" + identityInformationCertificationStatus + '\'' +
                ", identityInformationUserId='" + identityInformationUserId + '\'' +
                ", identityInformationUrl='" + identityInformationUrl + '\'' +
                ", identityInformationUrlSecond='" + identityInformationUrlSecond + '\'' +
                '}';
    }
}

/*
 * Holds one row of a car comparison: a name followed by body colour, body length, discharge
 * amount, guide price, discount, warranty policy, price rise and duty-free details. Every field is
 * a String with a plain accessor pair, so values are kept as supplied text with no units, parsing
 * or checks, and an unset field is null.
 */
package com.drarinor.bean;

/**
 * 对比model实体
 */
public class ComparedModelBean {
    /**
     * The label for this row; the remaining fields are its values.
     */
    private String comparedName;			// 车型比较名字（return）

    private String colour;					// 车身颜色（return）

    private String bodyLength;				// 车身长度（return）

    private String dischargeAmount;			// 放电量（return）

    /**
     * Guide price and discount are separate Strings; nothing here derives a final price from them.
     */
    private String offerPrice;				// 指导价（return）

    private String preferential;			// 优惠（return）

    private String warrantyPolicy;			// 新车保修政策（return）

    /**
     * Text as given; no percentage or sign is parsed, so "+5%" and "5" are both just strings here.
     */
    private String priceFluctuations;		// 涨价幅度（return）

    /**
     * A String rather than a boolean, so whatever wording the source sends is shown unchanged.
     */
    private String dutyFree;				// 平行车免关税（return）

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getDutyFree() {
        return dutyFree;
    }

    public void setDutyFree(String dutyFree) {
        this.dutyFree = dutyFree;
    }

    public String getPriceFluctuations() {
        return priceFluctuations;
    }

    public void setPriceFluctuations(String priceFluctuations) {
        this.priceFluctuations = priceFluctuations;
    }

    public String getWarrantyPolicy() {
        return warrantyPolicy;
    }

    public void setWarrantyPolicy(String warrantyPolicy) {
        this.warrantyPolicy = warrantyPolicy;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getDischargeAmount() {
        return dischargeAmount;
    }

    public void setDischargeAmount(String dischargeAmount) {
        this.dischargeAmount = dischargeAmount;
    }

    public String getBodyLength() {
        return bodyLength;
    }

    public void setBodyLength(String bodyLength) {
        this.bodyLength = bodyLength;
    }

    public String getComparedName() {
        return comparedName;
    }

    public void setComparedName(String comparedName) {
        this.comparedName = comparedName;
    }

}

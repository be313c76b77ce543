/*
 * Pairs a specification id with its text, exposing both through accessors and a readable toString.
 */
package com.drarinor.bean;

/**
 * 车规格实体类
 */
public class CarSpecificationBean {
    private String specificationText;			// 车规格内容（return）

    private String specificationId;				// 车规格ID（return）

    public String getSpecificationText() {
        return specificationText;
    }

    public void setSpecificationText(String specificationText) {
        this.specificationText = specificationText;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    /**
     * Prints the text before the id and wraps each in single quotes, so a null field appears as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CarSpecificationsBean{" +
                "specificationText='" + specificationText + '\'' +
                ", specificationId='" + specificationId + '\'' +
                '}';
    }
}

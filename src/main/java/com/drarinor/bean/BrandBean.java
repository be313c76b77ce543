/*
 * Holds one brand's id, name, section initials, logo and specification id as plain strings, plus a
 * checked flag for its row. It has no logic, so every field stays null, or false for checked,
 * until a setter is called.
 */
package com.drarinor.bean;

/**
 * One car brand. brandInitials is the section letter ("@" and "★" are pinned first and last by
 * BrandBeanComparator); checked marks the selected row.
 */
public class BrandBean {
    private String brandId;
    private String brandName;
    private String brandInitials;
    private String brandLogo;
    private String specificationId;
    /**
     * checked is false on every new instance and changes only through setChecked.
     */
    private boolean checked;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandInitials() {
        return brandInitials;
    }

    public void setBrandInitials(String brandInitials) {
        this.brandInitials = brandInitials;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Holds a single colour name string, with a getter and setter and no other state or checks.
 */
package com.drarinor.bean;

/**
 * One exterior colour of a car model.
 */
public class ExteriorColorBean {
    private String modelsExteriorColourName;

    public String getModelsExteriorColourName() {
        return modelsExteriorColourName;
    }

    public void setModelsExteriorColourName(String modelsExteriorColourName) {
        this.modelsExteriorColourName = modelsExteriorColourName;
    }
}

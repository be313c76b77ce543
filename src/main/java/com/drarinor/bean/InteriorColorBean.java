/*
 * Describes one interior colour option by id, colour code and name, all strings set through
 * accessors. A toString prints the three values for logging.
 */
package com.drarinor.bean;

public class InteriorColorBean {
    /**
     * Each field starts null and stays null until its setter runs. Nothing enforces that the id,
     * code and name belong to the same colour.
     */
    private String modelsInteriorColourId;
    private String modelsInteriorColorCodes;
    private String modelsInteriorColourName;

    public String getModelsInteriorColourId() {
        return modelsInteriorColourId;
    }

    public void setModelsInteriorColourId(String modelsInteriorColourId) {
        this.modelsInteriorColourId = modelsInteriorColourId;
    }

    public String getModelsInteriorColorCodes() {
        return modelsInteriorColorCodes;
    }

    public void setModelsInteriorColorCodes(String modelsInteriorColorCodes) {
        this.modelsInteriorColorCodes = modelsInteriorColorCodes;
    }

    public String getModelsInteriorColourName() {
        return modelsInteriorColourName;
    }

    public void setModelsInteriorColourName(String modelsInteriorColourName) {
        this.modelsInteriorColourName = modelsInteriorColourName;
    }

    /**
     * Values are printed in single quotes, so a null id shows as 'null' and an empty name as ''.
     */
    @Override
    public String toString() {
        return "InteriorColorBean{" +
                "modelsInteriorColourId='" + modelsInteriorColourId + '\'' +
                ", modelsInteriorColorCodes='" + modelsInteriorColorCodes + '\'' +
                ", modelsInteriorColourName='" + modelsInteriorColourName + '\'' +
                '}';
    }
}

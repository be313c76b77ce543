/*
 * Holds one car series' id with its exterior, interior and picture string lists as plain get/set
 * fields and no logic of its own; each setter keeps the very list object it is given, so later
 * changes the caller makes to that list show through the getter.
 */
package com.drarinor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系实体类3
 */
public class CarSeriesBean3 {
    private String carSeriesId;             // 车系的id（return）

    private ArrayList<String> carSeriesExteriorList;    // 车系的外部列表（return）

    private ArrayList<String> carSeriesInteriorList;    // 车系的内部列表（return）

    /**
     * Typed as List while the exterior and interior lists are ArrayList, so only this setter takes
     * any List implementation; the other two need an ArrayList to compile.
     */
    private List<String> carSeriesUrlList;              // 车系的图片列表（return）

    public List<String> getCarSeriesUrlList() {
        return carSeriesUrlList;
    }

    public void setCarSeriesUrlList(List<String> carSeriesUrlList) {
        this.carSeriesUrlList = carSeriesUrlList;
    }

    public ArrayList<String> getCarSeriesInteriorList() {
        return carSeriesInteriorList;
    }

    public void setCarSeriesInteriorList(ArrayList<String> carSeriesInteriorList) {
        this.carSeriesInteriorList = carSeriesInteriorList;
    }

    public ArrayList<String> getCarSeriesExteriorList() {
        return carSeriesExteriorList;
    }

    public void setCarSeriesExteriorList(ArrayList<String> carSeriesExteriorList) {
        this.carSeriesExteriorList = carSeriesExteriorList;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

}

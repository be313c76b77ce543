/*
 * Describes a city by name, id and coding, plus a selection flag for use in a pick list.
 */
package com.drarinor.bean;

public class CityBean2 {
    private String cityName;                //名称
    private String cityId;                  // id
    private String cityCoding;              //编码
    /**
     * A primitive boolean, so a new instance starts unselected (false) until setChecked is called;
     * no other code here changes it.
     */
    private boolean checked;                // 是否被选中

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityCoding() {
        return cityCoding;
    }

    public void setCityCoding(String cityCoding) {
        this.cityCoding = cityCoding;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Fetches two region lists through one instance. Each call tags its parameters with its own flag,
 * and onFlagSuccess compares the flag in the response against those tags to parse the payload into
 * CityBean or CityBean2 objects for the presenter. The end of either request is reported to the
 * presenter through finish.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CityBean;
import com.drarinor.bean.CityBean2;
import com.drarinor.presenter.friend.AreaCityPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.RegionRequest;
import com.drarinor.util.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaCityRequest extends BaseRequest implements RegionRequest {
    private final String areaFlag="area";
    private final String cityFlag="city";
    private AreaCityPresenter view;

    public AreaCityRequest(AreaCityPresenter view) {
        this.view = view;
    }

    @Override
    public void requestAreaList() {
        Map<String,String> params=new HashMap<>();
        // Because the map is never null, this list is always requested by POST.
        params.put("flag",areaFlag);
        super.request(ApiUrls.getProvinceCityListPath,params);
    }

    @Override
    public void requestCityList(Map<String,String> params) {
        // Writes into the caller's map, so it must be non-null and mutable, and any existing flag
        // key is overwritten.
        params.put("flag",cityFlag);
        super.request(ApiUrls.getDowntownAreaCityListPath,params);
    }

    @Override
    protected void onFlagSuccess(String msg,String flag){
        if (!msg.equalsIgnoreCase("error")) {
            // Matching ignores case; a reply carrying any other flag reaches neither presenter
            // method.
            if (flag.equalsIgnoreCase(areaFlag)) {
                List<CityBean> area = JSON.parseArray(msg, CityBean.class);
                view.showAreaList(area);
            } else if (flag.equalsIgnoreCase(cityFlag)) {
                List<CityBean2> city = JSON.parseArray(msg, CityBean2.class);
                view.showCityList(city);
            }
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}

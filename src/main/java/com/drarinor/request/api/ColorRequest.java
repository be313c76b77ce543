/*
 * Requests exterior and interior color lists through one instance. Each call builds a fresh map
 * holding only its flag, so both go out as POSTs. onFlagSuccess uses the flag returned in the
 * reply to decide whether to parse ExteriorColorBean or InteriorColorBean objects.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.ExteriorColorBean;
import com.drarinor.bean.InteriorColorBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.util.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorRequest extends BaseRequest implements com.drarinor.request.api.contract.ColorRequest {
    private final String exteriorFlag="exterior";
    private final String interiorFlag="interior";
    private com.drarinor.presenter.friend.ColorPresenter view;

    public ColorRequest(com.drarinor.presenter.friend.ColorPresenter view) {
        this.view = view;
    }

    @Override
    public void requestExteriorColorList() {
        Map<String,String> map=new HashMap<>();
        // The flag is the only parameter sent, and it is what routes the reply to the right branch
        // in onFlagSuccess.
        map.put("flag",exteriorFlag);
        super.request(ApiUrls.getCarExteriorColorListPath,map);
    }

    @Override
    public void requestInteriorColorList() {
        Map<String,String> map=new HashMap<>();
        map.put("flag",interiorFlag);
        super.request(ApiUrls.getCarInteriorColorListPath, map);
    }

    @Override
    protected void onFlagSuccess(String msg,String flag){
        if (!msg.equalsIgnoreCase("error")) {
            // Comparison ignores case; a reply with any other flag reaches neither presenter
            // method.
            if (flag.equalsIgnoreCase(exteriorFlag)) {
                List<ExteriorColorBean> exterior = JSON.parseArray(msg, ExteriorColorBean.class);
                view.showExteriorColorList(exterior);
            } else if (flag.equalsIgnoreCase(interiorFlag)) {
                List<InteriorColorBean> interior = JSON.parseArray(msg, InteriorColorBean.class);
                view.showInteriorColorList(interior);
            }
        }
    }
    @Override
    protected void onFinish() {
        view.finish();
    }
}

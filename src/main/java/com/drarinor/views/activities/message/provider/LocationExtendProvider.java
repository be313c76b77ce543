/*
 * Adds a location button to the Rong IM input panel. A tap checks fine-location permission and
 * opens MapLocationActivity with its send button shown. The chosen latitude, longitude and address
 * come back in onActivityResult, where they become a LocationMessage with a static map thumbnail
 * and are sent to the current conversation. LocationSendCallback logs a successful send.
 */
package com.drarinor.views.activities.message.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drarinor.R;
import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.MapLocationActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.message.LocationMessage;

/**
 * 消息页面内加号中的发送地理位置入口
 */
public class LocationExtendProvider extends InputProvider.ExtendProvider {
    final String tag = LocationExtendProvider.class.getSimpleName();

    public LocationExtendProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ic_location);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return context.getString(R.string.rc_plugins_location);
    }

    @Override
    public void onPluginClick(View view) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // The map opens only when requestPermission returns true; request code 1 serves both the
        // permission request and the map activity.
        if (PermissionUtil.requestPermission((Activity) getInputView().getContext(), permission, REQUEST_CODE_LOCATION)) {
            Intent mapIntent = new Intent(RongContext.getInstance(), MapLocationActivity.class);
            mapIntent.putExtra("showSendBtn", true);
            startActivityForResult(mapIntent, REQUEST_CODE_LOCATION);
        }
    }

    private static final int REQUEST_CODE_LOCATION = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any result that carries data, whatever its request or result code; a missing
        // latitude or longitude extra reads as 0.
        if (data != null) {
            //地理位置完成返回，进行消息的发送
            //1,根据 data 生成位置消息
            //2,调用 RongIMClient。sendMessage 方法，发送位置消息
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            String poi = data.getStringExtra("address");
            //latitude 和 longitude 分别为经纬度，poi 为对应经纬度的地点描述，thumb 为消息略缩图
            Uri thumb = Uri.parse("http://api.map.baidu.com/staticimage?center=" + longitude +
                                  "," + latitude + "&width=400&height=300&zoom=16&markers=" + longitude +
                                  "," + latitude + "&markerStyles=m,A");
            // The thumb is a Baidu static map image URL of 400x300 at zoom 16, centered and marked
            // at the point, with longitude written before latitude in both places.
            LocationMessage locationMessage = LocationMessage.obtain(latitude, longitude, poi, thumb);
            // Sent with the current conversation's own type to its target id.
            RongIM.getInstance().getRongIMClient().sendMessage(getCurrentConversation().getConversationType(), getCurrentConversation().getTargetId(), locationMessage, "", "", new LocationSendCallback(LocationExtendProvider.this));
        }
    }
}

/*
 * Logs a success message under the owning LocationExtendProvider's tag when a location message is
 * sent; errors are ignored. The provider is kept only for its tag.
 */
package com.drarinor.views.activities.message.provider;

import com.drarinor.util.LogUtil;

import io.rong.imlib.RongIMClient;

class LocationSendCallback extends RongIMClient.SendMessageCallback {
    final LocationExtendProvider provider;

    LocationSendCallback(final LocationExtendProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess(Integer integer) {
        LogUtil.d(provider.tag, "发送成功");
    }

    @Override
    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
    }
}

/*
 * Logs the result of an image send under the owning ImageExtendProvider's tag: errors and
 * successes with the message's target id, and each progress report with its value. onAttached does
 * nothing. The provider is kept only so its tag can be read.
 */
package com.drarinor.views.activities.message.provider;

import com.drarinor.util.LogUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ImageSendCallback extends RongIMClient.SendImageMessageCallback {
    final ImageExtendProvider provider;

    ImageSendCallback(final ImageExtendProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAttached(final Message message) {
    }

    @Override
    public void onError(final Message message, final RongIMClient.ErrorCode errorCode) {
        LogUtil.d(provider.tag, "onError " + message.getTargetId());
    }

    @Override
    public void onSuccess(final Message message) {
        LogUtil.d(provider.tag, "onSuccess " + message.getTargetId());
    }

    @Override
    public void onProgress(final Message message, final int i) {
        LogUtil.d(provider.tag, message.getTargetId() + " i " + i);
    }
}

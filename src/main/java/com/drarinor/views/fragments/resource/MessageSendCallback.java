/*
 * Receives the result of the chat send started by MessageClickListener and only logs it under
 * BuyListAdapter's tag.
 */
package com.drarinor.views.fragments.resource;

import com.drarinor.util.LogUtil;

import io.rong.imlib.RongIMClient;

class MessageSendCallback extends RongIMClient.SendMessageCallback {
    final MessageClickListener listener;

    MessageSendCallback(MessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
        // On failure only the integer is logged, not the error code.
        LogUtil.d(BuyListAdapter.TAG, "integer " + integer);
    }

    @Override
    public void onSuccess(Integer integer) {
        LogUtil.d(BuyListAdapter.TAG, "success integer " + integer);
    }
}

/*
 * Carries a boolean and an int position set once in the constructor; with no setters, each new
 * state needs a new instance.
 */
package com.drarinor.event;

/**
 * EventBus 事件，会话/订单状态变化：position 1 为担保角标，2 为刷新余额
 */
public class ConversationChangeEvent {

    private final boolean flag;
    private final int position;

    public ConversationChangeEvent(boolean flag, int position) {
        this.flag = flag;
        this.position = position;
    }

    public boolean getBoolean() {
        return flag;
    }

    public int getPosition() {
        return position;
    }
}

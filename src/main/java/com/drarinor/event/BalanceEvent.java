/*
 * Immutable message holding a boolean flag and an int position, both fixed at construction and
 * exposed only through two getters.
 */
package com.drarinor.event;

/**
 * EventBus 事件，钱包余额变化：显示或隐藏第 position 个 Tab 的红点
 */
public class BalanceEvent {

    private final boolean flag;
    private final int position;

    public BalanceEvent(boolean flag, int position) {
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

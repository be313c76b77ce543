// Stand-in for the Umeng push SDK's PushAgent (the served one lacks these calls). No push service:
// the calls do nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void enable() {
    }
}

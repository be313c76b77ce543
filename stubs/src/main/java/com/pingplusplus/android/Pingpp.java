// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), which no registry serves: the
// payment channel ids.
package com.pingplusplus.android;

public class Pingpp {
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WECHAT = "wx";
}

// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves: an offered update.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}

// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves: the check's callback.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}

/*
 * Configures BlockCanary to report main-thread blocks longer than 500 ms, write logs under a fixed
 * path, and show no on-screen notification.
 */
package com.drarinor.util;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class BlockCanaryConfig extends BlockCanaryContext {

    @Override public int getConfigBlockThreshold() {
        return 500;
    }

    @Override public boolean isNeedDisplay() {
        return false;
    }

    @Override public String getLogPath() {
        return "/blockcanary/performance";
    }
}

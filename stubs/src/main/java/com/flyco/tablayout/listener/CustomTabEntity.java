// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves for the support
// library: what a CommonTabLayout tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

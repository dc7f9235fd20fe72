package com.flyco.tablayout.listener;

// Stand-in for FlycoTabLayout's CustomTabEntity: the data of one tab.
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

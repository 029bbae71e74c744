// Stand-in for FlycoTabLayout 2.1 (com.flyco.tablayout), which no registry here serves: only the
// members that this app uses.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

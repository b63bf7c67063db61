/*
 * Supplies one tab to FlycoTabLayout through its CustomTabEntity interface: the title and two int
 * icon ids for the selected and unselected states. All three values are fixed by the constructor
 * and have no setters.
 */
package cn.gov.mivatra.online.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签页的一项：标题与选中、未选中图标
 */
public class ReleaseIndicatorBean implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * The icons are passed as int ids; the tab layout reads them back through the two icon
     * getters.
     */
    public ReleaseIndicatorBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

/*
 * Bottom navigation item that reuses ReleaseIndicatorBean unchanged, passing the title and the two
 * icon ints to its constructor.
 */
package cn.gov.mivatra.daily.bean;

import cn.gov.mivatra.online.bean.ReleaseIndicatorBean;

/**
 * 底部导航的一项，与 ReleaseIndicatorBean 相同
 */
public class HomeBottomBean extends ReleaseIndicatorBean {

    public HomeBottomBean(String title, int selectedIcon, int unSelectedIcon) {
        super(title, selectedIcon, unSelectedIcon);
    }
}

/*
 * Callbacks receiving a ClassBean list to show, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.ClassBean;

import java.util.ArrayList;

public interface ClassView {
    void showList(ArrayList<ClassBean> data);
    void showErrorMsg(String errorMsg);
}

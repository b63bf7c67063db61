/*
 * Callbacks for receiving a list of Action items or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.Action;

import java.util.ArrayList;

public interface ActionListView {
    void showActions(ArrayList<Action> actions);
    void showErrorMsg(String errorMsg);
}

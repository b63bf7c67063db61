/*
 * Callbacks receiving a Supporter list together with an int index, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.Supporter;

import java.util.ArrayList;

public interface StateSupportListView {
    void StateSupportGet(int implodeIndex, ArrayList<Supporter> data);
    void StateSupportNotGet(String errorMsg);
}

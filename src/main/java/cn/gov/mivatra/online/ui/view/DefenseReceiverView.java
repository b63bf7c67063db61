/*
 * Callbacks receiving a DefenseReceiverBean on success, or a failure message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseReceiverBean;

public interface DefenseReceiverView {
    void receiverSuccess(DefenseReceiverBean data);
    void receiverFailed(String msg);
}

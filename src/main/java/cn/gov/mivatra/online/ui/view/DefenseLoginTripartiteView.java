/*
 * Tripartite login callbacks: a DefenseUserBean on success, or a message on failure.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseUserBean;

public interface DefenseLoginTripartiteView {
    void loginTripartiteSuccess(DefenseUserBean data);
    void loginTripartiteFailed(String msg);
}

/*
 * Callbacks receiving a SqlCollectedBean when one is got, or an error message otherwise.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.SqlCollectedBean;

public interface SqlCollectedView {
    void onSqlCollectedGet(SqlCollectedBean data);
    void onSqlCollectedNotget(String errorMsg);
}

/*
 * One get operation taking string parameters and a listener type nested in SqlCollectedModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.SqlCollectedModelImpl;

import java.util.HashMap;

public interface SqlCollectedModel {
    void get(HashMap<String,String> params, SqlCollectedModelImpl.OnSqlCollectedListener listener);
}

/*
 * One del operation taking string parameters and a listener type nested in StateDelMoelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.StateDelMoelImpl;

import java.util.HashMap;

public interface StateDelMoel {
    void del(HashMap<String,String> params, StateDelMoelImpl.OnStateDelListener listener);
}

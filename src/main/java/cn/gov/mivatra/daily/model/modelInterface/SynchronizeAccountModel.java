/*
 * Declares account synchronization whose first argument, the boolean isGet, comes before the
 * parameters and SynchronizeAccountModelImpl's listener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.SynchronizeAccountModelImpl;

import java.util.HashMap;

public interface SynchronizeAccountModel {
    void synchronize(boolean isGet,HashMap<String, String> parms, SynchronizeAccountModelImpl.SynchronizeAccountListener listener);
}

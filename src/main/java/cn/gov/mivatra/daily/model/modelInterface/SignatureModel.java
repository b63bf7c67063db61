/*
 * Declares fetching a signature from request parameters, with the OnSignatureListener nested in
 * SignatureModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.SignatureModelImpl;

import java.util.HashMap;

public interface SignatureModel {
    void getSignature(HashMap<String, String> parms, SignatureModelImpl.OnSignatureListener listener);
}

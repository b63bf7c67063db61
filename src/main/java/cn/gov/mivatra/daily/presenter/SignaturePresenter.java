package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   SignaturePresenter.java
 */
public interface SignaturePresenter {
    /**
     * 获取签名
     * @param stringStringHashMap
     */
    public abstract void getSignature(HashMap<String,String> stringStringHashMap);
}

/*
 * Subclasses call these protected helpers, which pass the url, callback and raw HashMap straight
 * to OkHttpUtils. Encoding, headers and main-thread delivery therefore all come from OkHttpUtils.
 */
package cn.gov.mivatra.http;

import java.util.HashMap;

/**
 * 远程数据源基类：postJsonDevice 带设备信息，postJsonToken 另带用户 token，getObj 为 GET 请求。
 */
public abstract class AbstractRemoteSource {

    protected <T> void postJsonDevice(String url, OkHttpUtils.ResultCallback<T> callback, HashMap params) {
        OkHttpUtils.postJsonDevice(url, callback, params);
    }

    protected <T> void postJsonToken(String url, OkHttpUtils.ResultCallback<T> callback, HashMap params) {
        OkHttpUtils.postJsonToken(url, callback, params);
    }

    protected <T> void getObj(String url, OkHttpUtils.ResultCallback<T> callback, HashMap params) {
        OkHttpUtils.getObj(url, callback, params);
    }
}

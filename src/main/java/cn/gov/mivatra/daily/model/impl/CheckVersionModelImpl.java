/*
 * Fetches version information with a JSON POST and hands the parsed VersionBean to the listener.
 * Only a successful parse produces a call.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.VersionBean;
import cn.gov.mivatra.daily.model.modelInterface.CheckVersionModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class CheckVersionModelImpl implements CheckVersionModel {

    @Override
    public void checkVersion(HashMap<String, String> params, checkVersionListener listener) {
        // Delegates directly; the listener is made final in the helper so the anonymous callback
        // can capture it.
        getVersionFromNet(params, listener);
    }

    private void getVersionFromNet(HashMap<String, String> params, final checkVersionListener listener) {

        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    VersionBean version = new Gson().fromJson(response,VersionBean.class);
                    listener.onCheckVersionSuccess(version);
                } catch (Exception e) {
                    // A parse failure prints the stack trace and the listener is never told.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Exception exception) {

            }
        };
        // When offline, no request is made and the listener is never called.
        if(NetCheckUtil.isNetConnected()){
            OkHttpUtils.jsonPost("https://version-api.example/v3/version/android", callback, params);
        }
    }

    /**
     * Has only a success callback, so callers cannot learn about failures or the offline case
     * through it.
     */
    public interface checkVersionListener{
        void onCheckVersionSuccess(VersionBean version);
    }
}

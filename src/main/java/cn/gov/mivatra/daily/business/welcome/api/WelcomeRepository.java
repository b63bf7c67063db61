/*
 * Lazily created singleton that sends the welcome-screen and account requests. Skin, splash and
 * update go through postJsonDevice with an empty map. The two account-deletion calls pass their
 * string params to OkHttpUtils.bytePost. Results reach the caller only through the callback it
 * passes in.
 */
package cn.gov.mivatra.daily.business.welcome.api;

import cn.gov.mivatra.constants.RequestUrls;
import cn.gov.mivatra.daily.business.welcome.bean.DeleteAccountBean;
import cn.gov.mivatra.daily.business.welcome.bean.DeleteCodeBean;
import cn.gov.mivatra.daily.business.welcome.bean.SkinBean;
import cn.gov.mivatra.daily.business.welcome.bean.SplashBean;
import cn.gov.mivatra.daily.business.welcome.bean.UpdateBean;
import cn.gov.mivatra.http.AbstractRemoteSource;
import cn.gov.mivatra.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 启动页、版本更新和注销账号的请求。/api 下的接口带设备信息提交，v3 的注销接口用 bytePost。
 */
public class WelcomeRepository extends AbstractRemoteSource {

    private static WelcomeRepository mRepository;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private WelcomeRepository() {
    }

    /**
     * synchronized makes the check-and-create atomic, so concurrent first calls all get the same
     * instance.
     */
    public static synchronized WelcomeRepository getInstance() {
        if (mRepository == null) {
            mRepository = new WelcomeRepository();
        }
        return mRepository;
    }

    public void getSkin(OkHttpUtils.ResultCallback<SkinBean> callback) {
        // A fresh empty map on each call, so this method sets no body fields.
        postJsonDevice(RequestUrls.GET_SKIN, callback, new HashMap<String, Object>());
    }

    public void getSplash(OkHttpUtils.ResultCallback<SplashBean> callback) {
        postJsonDevice(RequestUrls.GET_SPLASH, callback, new HashMap<String, Object>());
    }

    public void update(OkHttpUtils.ResultCallback<UpdateBean> callback) {
        postJsonDevice(RequestUrls.VERSION_UPDATE, callback, new HashMap<String, Object>());
    }

    public void getDeleteCode(HashMap<String, String> params, OkHttpUtils.ResultCallback<DeleteCodeBean> callback) {
        // A static call that uses no inherited AbstractRemoteSource method.
        OkHttpUtils.bytePost(RequestUrls.GET_DELETE_CODE, callback, params);
    }

    public void deleteAccount(HashMap<String, String> params, OkHttpUtils.ResultCallback<DeleteAccountBean> callback) {
        OkHttpUtils.bytePost(RequestUrls.DELETE_ACCOUNT, callback, params);
    }
}

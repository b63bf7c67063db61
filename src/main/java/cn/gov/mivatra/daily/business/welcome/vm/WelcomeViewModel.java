/*
 * Runs the welcome-screen and account-deletion requests through WelcomeRepository and posts each
 * result to its own NoStickyLiveData field for the screen to observe. Each method first checks
 * NetCheckUtil.isNetConnected. When offline, it posts a message to returnMsg and sends nothing. On
 * failure, the callback posts a fixed message to returnMsg instead of a bean, so a screen must
 * watch both its bean field and returnMsg.
 */
package cn.gov.mivatra.daily.business.welcome.vm;

import androidx.lifecycle.ViewModel;

import cn.gov.mivatra.daily.business.welcome.api.WelcomeRepository;
import cn.gov.mivatra.daily.business.welcome.bean.DeleteAccountBean;
import cn.gov.mivatra.daily.business.welcome.bean.DeleteCodeBean;
import cn.gov.mivatra.daily.business.welcome.bean.SkinBean;
import cn.gov.mivatra.daily.business.welcome.bean.SplashBean;
import cn.gov.mivatra.daily.business.welcome.bean.UpdateBean;
import cn.gov.mivatra.http.NoStickyLiveData;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

/**
 * 启动页（皮肤、开屏图）、版本更新和注销账号。每个请求的结果发到对应的 LiveData，失败时 returnMsg 收到提示文字。
 */
public class WelcomeViewModel extends ViewModel {

    /**
     * All five requests share this field, so one observer sees failures from any of them. getSkin,
     * getSplash and update post identical texts, so the text alone does not say which of those
     * three failed.
     */
    public NoStickyLiveData<String> returnMsg = new NoStickyLiveData<>(); //页面返回消息

    /**
     * The bean fields are posted only on success; a failed or skipped request leaves them
     * unchanged.
     */
    public NoStickyLiveData<SkinBean> mSkinBean = new NoStickyLiveData<>();
    public NoStickyLiveData<SplashBean> mSplashBean = new NoStickyLiveData<>();
    public NoStickyLiveData<UpdateBean> mUpdateBean = new NoStickyLiveData<>();
    public NoStickyLiveData<DeleteCodeBean> mDeleteCodeBean = new NoStickyLiveData<>();
    public NoStickyLiveData<DeleteAccountBean> mDeleteAccountBean = new NoStickyLiveData<>();

    /**
     * 皮肤（type 1 为黑白）
     */
    public void getSkin() {
        if (!NetCheckUtil.isNetConnected()) {
            returnMsg.postValue("没有网络");
            // Returning here means no callback is created, so mSkinBean is not posted for this
            // call.
            return;
        }
        WelcomeRepository.getInstance().getSkin(new OkHttpUtils.ResultCallback<SkinBean>() {
            @Override
            public void onSuccess(SkinBean skinBean) {
                // Posted as delivered, without checking its contents; a bean whose data list is
                // null still reaches observers.
                mSkinBean.postValue(skinBean);
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is dropped, and only the fixed text reaches the screen.
                returnMsg.postValue("加载失败");
            }
        });
    }

    /**
     * 开屏图或视频
     */
    public void getSplash() {
        if (!NetCheckUtil.isNetConnected()) {
            returnMsg.postValue("没有网络");
            return;
        }
        WelcomeRepository.getInstance().getSplash(new OkHttpUtils.ResultCallback<SplashBean>() {
            @Override
            public void onSuccess(SplashBean splashBean) {
                mSplashBean.postValue(splashBean);
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("加载失败");
            }
        });
    }

    /**
     * 最新版本信息
     */
    public void update() {
        if (!NetCheckUtil.isNetConnected()) {
            returnMsg.postValue("没有网络");
            return;
        }
        WelcomeRepository.getInstance().update(new OkHttpUtils.ResultCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                mUpdateBean.postValue(updateBean);
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("加载失败");
            }
        });
    }

    /**
     * 注销账号前给手机号发验证码
     */
    public void getDeleteCode(String phone) {
        if (!NetCheckUtil.isNetConnected()) {
            // Offline and request failure post the same text here, so the screen cannot tell the
            // two cases apart.
            returnMsg.postValue("获取验证码失败");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The phone is sent as given, with no format or null check in this class.
        params.put("phone", phone);
        WelcomeRepository.getInstance().getDeleteCode(params, new OkHttpUtils.ResultCallback<DeleteCodeBean>() {
            @Override
            public void onSuccess(DeleteCodeBean deleteCodeBean) {
                // Posted whatever its result and errmsg hold; nothing here inspects them.
                mDeleteCodeBean.postValue(deleteCodeBean);
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("获取验证码失败");
            }
        });
    }

    /**
     * 凭验证码注销账号
     */
    public void deleteAccount(String phone, String code) {
        if (!NetCheckUtil.isNetConnected()) {
            returnMsg.postValue("注销失败");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Phone and code travel in one string map, which the repository sends through bytePost.
        params.put("code", code);
        WelcomeRepository.getInstance().deleteAccount(params, new OkHttpUtils.ResultCallback<DeleteAccountBean>() {
            @Override
            public void onSuccess(DeleteAccountBean deleteAccountBean) {
                // Posted without inspecting messageType, so the observer decides what counts as
                // success.
                mDeleteAccountBean.postValue(deleteAccountBean);
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("注销失败");
            }
        });
    }
}

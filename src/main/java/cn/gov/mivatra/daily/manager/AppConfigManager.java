/*
 * Keeps one process-wide application configuration that starts with built-in defaults and can be
 * replaced by a server response. init posts an empty JSON request only when the network is
 * connected. A non-null reply swaps in a new ConfigBean, while failures and null replies keep the
 * current one.
 */
package cn.gov.mivatra.daily.manager;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

/**
 * 应用配置（服务器下发）。未取到时用默认配置：允许评论回复。
 */
public class AppConfigManager {

    private static AppConfigManager mInstance;
    /**
     * Readers get the defaults until a reply arrives; a reference taken earlier keeps pointing to
     * the old object after the swap.
     */
    private ConfigBean mConfig = new ConfigBean();

    private AppConfigManager() {
    }

    public static synchronized AppConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppConfigManager();
        }
        return mInstance;
    }

    public ConfigBean getConfig() {
        return mConfig;
    }

    /**
     * 从服务器获取配置，失败时保留当前配置
     */
    public void init() {
        if (!NetCheckUtil.isNetConnected()) {
            return;
        }
        OkHttpUtils.postJsonDevice("https://portal.example/api/app/config", new OkHttpUtils.ResultCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean response) {
                if (response != null) {
                    mConfig = response;
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, new HashMap<String, Object>());
    }

    public static class ConfigBean {
        /**
         * 是否允许评论回复
         */
        public boolean isEnableReply = true;
    }
}

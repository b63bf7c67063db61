/*
 * Splash config: a list whose entries each hold an int splashType, an imageUrl and an svgaUrl.
 * Every field is read-only. The list stays null when unset, so check it before indexing.
 */
package cn.gov.mivatra.daily.business.welcome.bean;

import java.util.List;

/**
 * 启动页配置
 */
public class SplashBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int splashType;
        private String imageUrl;
        private String svgaUrl;

        public int getSplashType() {
            return splashType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }
    }
}

/*
 * Skin config: a list of entries, each holding one int type. The list stays null when unset.
 */
package cn.gov.mivatra.daily.business.welcome.bean;

import java.util.List;

/**
 * 换肤配置
 */
public class SkinBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;

        public int getType() {
            return type;
        }
    }
}

/*
 * Holds a mission list page: a HeadBean with title, summary and cover, plus the list of Mission
 * items. Every field is read-only.
 */
package cn.gov.mivatra.online.bean;

import java.util.List;

/**
 * 任务列表
 */
public class Missions {

    private HeadBean head;
    /**
     * Returns null when no missions were filled; callers must check before iterating.
     */
    private List<Mission> missions;

    public HeadBean getHead() {
        return head;
    }

    public List<Mission> getMissions() {
        return missions;
    }

    public static class HeadBean {

        private String title;
        private String summary;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getCover() {
            return cover;
        }
    }
}

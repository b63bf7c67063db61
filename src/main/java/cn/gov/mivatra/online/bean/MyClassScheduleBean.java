/*
 * Holds one named group of a schedule with its list of ChildrenBean entries. Each entry carries an
 * id, table id, title, cover, day, time, energy and partin value. Every field is read-only.
 */
package cn.gov.mivatra.online.bean;

import java.util.List;

/**
 * 我的课程表
 */
public class MyClassScheduleBean {

    private String name;
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private String id;
        private String tableId;
        private String title;
        private String cover;
        private int day;
        /**
         * time is an int here, while Mission keeps time as a String, so values cannot be moved
         * between the two without conversion.
         */
        private int time;
        private int energy;
        private int partin;

        public String getId() {
            return id;
        }

        public String getTableId() {
            return tableId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getDay() {
            return day;
        }

        public int getTime() {
            return time;
        }

        public int getEnergy() {
            return energy;
        }

        public int getPartin() {
            return partin;
        }
    }
}

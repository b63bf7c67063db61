/*
 * Holds one training mission: id, table id, title, summary, cover, day, time, energy and count.
 * Every field is read-only.
 */
package cn.gov.mivatra.online.bean;

/**
 * 训练任务
 */
public class Mission {

    private String id;
    private String tableId;
    private String title;
    private String summary;
    private String cover;
    private int day;
    /**
     * time is a String here, while MyClassScheduleBean.ChildrenBean holds time as an int.
     */
    private String time;
    private int energy;
    private int count;

    public String getId() {
        return id;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public int getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public int getEnergy() {
        return energy;
    }

    public int getCount() {
        return count;
    }
}

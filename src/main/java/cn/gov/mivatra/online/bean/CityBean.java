/*
 * Holds a mutable id and display-name pair, with a getter and setter for each.
 */
package cn.gov.mivatra.online.bean;

/**
 * 省、市、区县（也用来放学校：area 为校名）
 */
public class CityBean {

    private int id;
    private String area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}

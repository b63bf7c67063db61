/*
 * Holds a name, a String id and an int image id, all fixed by the constructor. There are no
 * setters, so an instance never changes.
 */
package cn.gov.mivatra.online.bean;

/**
 * 理论学习的分类：名称、栏目 ID 与图标
 */
public class TheoryCategoryBean {

    private String name;
    private String id;
    private int imageID;

    public TheoryCategoryBean(String name, String id, int imageID) {
        this.name = name;
        this.id = id;
        this.imageID = imageID;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getImageID() {
        return imageID;
    }
}

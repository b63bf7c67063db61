/*
 * Holds two school lists, middle and university, whose nested types share the same fields, an int
 * id and a school name. They are separate classes, so one list cannot take the other's items
 * without conversion. Every field is read-only.
 */
package cn.gov.mivatra.online.bean;

import java.util.List;

/**
 * 学校列表
 */
public class SchoolBean {

    private List<MiddleBean> middle;
    private List<UniversityBean> university;

    public List<MiddleBean> getMiddle() {
        return middle;
    }

    public List<UniversityBean> getUniversity() {
        return university;
    }

    public static class MiddleBean {

        private int id;
        private String school_name;

        public int getId() {
            return id;
        }

        public String getSchool_name() {
            return school_name;
        }
    }

    public static class UniversityBean {

        private int id;
        private String school_name;

        public int getId() {
            return id;
        }

        public String getSchool_name() {
            return school_name;
        }
    }
}

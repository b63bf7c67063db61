/*
 * Holds a list of groups, each with an id, name, face image URL, introduction and member counts.
 * Every field is read-only.
 */
package cn.gov.mivatra.online.bean;

import java.util.List;

/**
 * 群组列表
 */
public class GroupJoined {

    private List<GroupIdListBean> groupIdList;

    public List<GroupIdListBean> getGroupIdList() {
        return groupIdList;
    }

    public static class GroupIdListBean {

        private String groupId;
        private String name;
        private String faceUrl;
        private String introduction;
        /**
         * memberNum and maxMemberNum are Strings, so comparing them, e.g. to test whether a group
         * is full, needs both parsed to numbers first.
         */
        private String memberNum;
        private String maxMemberNum;

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public String getMaxMemberNum() {
            return maxMemberNum;
        }
    }
}

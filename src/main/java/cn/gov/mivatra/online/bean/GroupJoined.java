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

    public void setGroupIdList(List<GroupIdListBean> groupIdList) {
        this.groupIdList = groupIdList;
    }

    public static class GroupIdListBean {

        private String groupId;
        private String name;
        private String faceUrl;
        private String introduction;
        private String memberNum;
        private String maxMemberNum;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getMaxMemberNum() {
            return maxMemberNum;
        }

        public void setMaxMemberNum(String maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
        }
    }
}

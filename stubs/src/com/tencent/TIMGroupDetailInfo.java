// Stand-in for the instant-messaging SDK's TIMGroupDetailInfo. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMGroupDetailInfo: the profile of one group as this
 * device knows it (see TIMGroupManager). Plain bean.
 */
public class TIMGroupDetailInfo {

    private String groupId = "";
    private String groupName = "";
    private String groupType = "Public";
    private String groupOwner = "";
    private String groupIntroduction = "";
    private String faceUrl = "";
    private long createTime;
    private long memberNum;
    private TIMGroupAddOpt groupAddOpt = TIMGroupAddOpt.TIM_GROUP_ADD_ANY;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner == null ? "" : groupOwner;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public void setGroupIntroduction(String groupIntroduction) {
        this.groupIntroduction = groupIntroduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /** Seconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(long memberNum) {
        this.memberNum = memberNum;
    }

    public TIMGroupAddOpt getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(TIMGroupAddOpt groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
    }
}

/*
 * Carries one team member as text fields set and read through plain accessors, including the
 * leader flag and the ids of the member's team and project. Nothing here checks or converts a
 * value.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A member of a team (/team/team_detail.json, /staff/audit_team_staff_list.json, data.staffList[]). isLeader "1" = leader.
 */
public class StaffInfo implements Serializable {

    private String userId;
    private String nickName;
    private String category;
    private String avatar;
    private String area;
    private String phone;
    /**
     * Held as a string rather than a boolean, so a check against the leader code compares text; it
     * is null until set.
     */
    private String isLeader;
    /**
     * teamId and projectId link the member to a team and a project by id only; no object is held
     * and neither is looked up here.
     */
    private String teamId;
    private String projectId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCategory() {
        return category;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getProjectId() {
        return projectId;
    }
}

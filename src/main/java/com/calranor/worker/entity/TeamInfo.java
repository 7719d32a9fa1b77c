/*
 * Holds one team's summary as fields with plain accessors: names and logo as text, a member count
 * as an int, and two separate status strings.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A team (/team/team_detail.json data.team, /team/my_team.json data.myTeamList[]).
 */
public class TeamInfo implements Serializable {

    private String teamId;
    private String teamName;
    private String projectName;
    private String teamLogo;
    /**
     * An int stored as given; it is not counted from any member list here, and unset it reads 0.
     */
    private int teamNumber;
    /**
     * projectStatus and status are distinct strings with no allowed values defined here; each is
     * read only through its own getter.
     */
    private String projectStatus;
    private String status;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamNumber(int teamNumber) {
        this.teamNumber = teamNumber;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getTeamNumber() {
        return teamNumber;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public String getStatus() {
        return status;
    }
}

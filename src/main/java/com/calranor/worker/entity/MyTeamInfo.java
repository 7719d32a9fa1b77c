/*
 * Serializable wrapper around a list of TeamEntity records. Each record carries a team id, name,
 * number, logo, leader flag, and the name and id of its project. The list is stored and returned
 * by reference, so changes made through getTeam affect this object.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

public class MyTeamInfo implements Serializable{

    private List<TeamEntity> team;

    public void setTeam(List<TeamEntity> team) {
        this.team = team;
    }

    public List<TeamEntity> getTeam() {
        return team;
    }

    public static class TeamEntity implements Serializable {
        private String teamName;
        /**
         * number is a String, unlike IndexSignInfo's int number, so no numeric parsing happens
         * here.
         */
        private String number;
        private String teamLogo;

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        private String teamId;
        private boolean isLeader;

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setIsLeader(boolean isLeader) {
            this.isLeader = isLeader;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /**
         * One declaration holds two fields; projectName's setter is above and projectId's is
         * below.
         */
        private String projectName,projectId;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getNumber() {
            return number;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        /**
         * isIsLeader and setIsLeader pair as the bean property isLeader.
         */
        public boolean isIsLeader() {
            return isLeader;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }
    }
}

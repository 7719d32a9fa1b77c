/*
 * Pairs one team header with the list of its people. Each person is given by id, nickname,
 * category, area and avatar, all as strings.
 */
package com.calranor.worker.entity.superior;

import java.io.Serializable;
import java.util.List;

/**
 * A team and its members (/engineeringFounds/teamList.json).
 */
public class SalaryTeamPerson implements Serializable {

    /**
     * team and teamList are set separately, so either one can be null while the other is filled.
     */
    private TeamBean team;
    private List<TeamListBean> teamList;

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public void setTeamList(List<TeamListBean> teamList) {
        this.teamList = teamList;
    }

    public TeamBean getTeam() {
        return team;
    }

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public static class TeamBean {

        private String teamLogo;
        private String teamName;
        /**
         * number is a String here, for example "12", so parse it before any numeric use.
         * Integer.parseInt throws on null or empty text.
         */
        private String number;

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Shares its simple name with SalaryCompanyTeam.TeamListBean but has different fields:
     * nickName in place of teamName, and no teamId or number.
     */
    public static class TeamListBean {

        private String userId;
        /**
         * The capital N makes the property nickName, unlike nickname in UserInfo.
         */
        private String nickName;
        private String category;
        private String area;
        private String avatar;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getArea() {
            return area;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

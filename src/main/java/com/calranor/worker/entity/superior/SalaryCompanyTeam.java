/*
 * Pairs one company header (logo, company name, project name) with the list of teams under it.
 * Each team entry carries a userId, a teamId, display strings and an integer number. The two parts
 * are stored independently and hold no logic.
 */
package com.calranor.worker.entity.superior;

import java.io.Serializable;
import java.util.List;

/**
 * A company and its teams (/engineeringFounds/labourList.json).
 */
public class SalaryCompanyTeam implements Serializable {

    /**
     * company and teamList are set separately, so either one can be null while the other is
     * filled.
     */
    private CompanyBean company;
    private List<TeamListBean> teamList;

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setTeamList(List<TeamListBean> teamList) {
        this.teamList = teamList;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public static class CompanyBean {

        private String companyLogo;
        private String companyName;
        /**
         * projectName sits on the company header rather than on each team, so all teams in one
         * object share a single project name.
         */
        private String projectName;

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProjectName() {
            return projectName;
        }
    }

    /**
     * This class shares its simple name with SalaryTeamPerson.TeamListBean, but its fields differ.
     * Imports must name the right outer class.
     */
    public static class TeamListBean {

        private String userId;
        private String teamId;
        private String teamName;
        private String category;
        private String area;
        private String avatar;
        /**
         * number is an int here, so an unset value reads as 0. SalaryTeamPerson.TeamBean keeps its
         * number as a String, so moving a value between the two needs parsing.
         */
        private int number;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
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

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUserId() {
            return userId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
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

        public int getNumber() {
            return number;
        }
    }
}

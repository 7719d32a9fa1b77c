/*
 * Groups three parts of one project detail: the project itself, the user's staff record in it and
 * a list of companies, each held by reference in its own field. The nested types are plain holders
 * written and read only through their accessors, and the outer object neither builds nor checks
 * them. Any of the three is null until set. The list is stored as passed, so later changes to it
 * made elsewhere show through getCompanyList.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A project with the user's place in it (/project/projectDetial.json).
 */
public class ProjectDetailInfo implements Serializable {

    /**
     * Null on a new instance, so a caller must check it before reading project fields.
     */
    private ProjectEntity project;
    private StaffEntity staff;
    /**
     * Kept as given; null and an empty list are both possible and the class does not tell them
     * apart.
     */
    private List<CompanyListEntity> companyList;

    public void setProject(ProjectEntity project) {
        this.project = project;
    }

    public void setStaff(StaffEntity staff) {
        this.staff = staff;
    }

    public void setCompanyList(List<CompanyListEntity> companyList) {
        this.companyList = companyList;
    }

    public ProjectEntity getProject() {
        return project;
    }

    public StaffEntity getStaff() {
        return staff;
    }

    public List<CompanyListEntity> getCompanyList() {
        return companyList;
    }

    /**
     * Project facts as separate fields. Times and limits are numbers, while cost, schedule and
     * address stay text, so no arithmetic is done on them here.
     */
    public static class ProjectEntity {

        private String id;
        private String name;
        private String logo;
        /**
         * A long read back unchanged by getStartTime; the class attaches no unit or zone to it,
         * and an unset value is 0.
         */
        private long startTime;
        /**
         * Stored as an int that reads 0 when unset; nothing here combines it with startTime to
         * derive an end date.
         */
        private int timeLimit;
        /**
         * Text with no set of allowed values defined here; it is null until set.
         */
        private String status;
        private String projectAddres;
        private String partyA;
        private String investor;
        private String projectSchedule;
        private String projectCost;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setProjectAddres(String projectAddres) {
            this.projectAddres = projectAddres;
        }

        public void setPartyA(String partyA) {
            this.partyA = partyA;
        }

        public void setInvestor(String investor) {
            this.investor = investor;
        }

        public void setProjectSchedule(String projectSchedule) {
            this.projectSchedule = projectSchedule;
        }

        public void setProjectCost(String projectCost) {
            this.projectCost = projectCost;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getStatus() {
            return status;
        }

        public String getProjectAddres() {
            return projectAddres;
        }

        public String getPartyA() {
            return partyA;
        }

        public String getInvestor() {
            return investor;
        }

        public String getProjectSchedule() {
            return projectSchedule;
        }

        public String getProjectCost() {
            return projectCost;
        }
    }

    /**
     * The user's record within the project. Its team is held both by id and by name in separate
     * fields, so neither is looked up from the other.
     */
    public static class StaffEntity {

        private long approachTime;
        private String category;
        private String helmetsNumber;
        private String teamId;
        private String teamName;
        private String companyName;
        /**
         * An int whose values carry no meaning in this class; unset it reads 0.
         */
        private int deal;
        /**
         * Independent of ProjectEntity.status; the two are set separately and never compared here.
         */
        private String status;

        public void setApproachTime(long approachTime) {
            this.approachTime = approachTime;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setHelmetsNumber(String helmetsNumber) {
            this.helmetsNumber = helmetsNumber;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDeal(int deal) {
            this.deal = deal;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getApproachTime() {
            return approachTime;
        }

        public String getCategory() {
            return category;
        }

        public String getHelmetsNumber() {
            return helmetsNumber;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getDeal() {
            return deal;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One company of the project, holding both a full name and a nickName; nothing here picks
     * which one to show.
     */
    public static class CompanyListEntity {

        /**
         * An identifier kept as text; nothing enforces uniqueness within companyList, so
         * duplicates stay as received.
         */
        private String companyId;
        private String name;
        private String nickName;

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }
    }
}

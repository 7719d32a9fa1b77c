/*
 * Carries a status and two lists of project rows that share one nested type, so the same row
 * holder fills both the general list and the user's own list. Each list is held by reference
 * exactly as set and may be null until set. The class does not merge, filter or de-duplicate the
 * lists, so one project can appear in both.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Project lists (/project/projectList.json, /project/myProject.json).
 */
public class ProjectListsInfo implements Serializable {

    /**
     * Text with no allowed values defined here; it is independent of the status field in each row.
     */
    private String status;
    private List<ProjectListEntity> projectList;
    private List<ProjectListEntity> myProjectList;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProjectList(List<ProjectListEntity> projectList) {
        this.projectList = projectList;
    }

    public void setMyProjectList(List<ProjectListEntity> myProjectList) {
        this.myProjectList = myProjectList;
    }

    public String getStatus() {
        return status;
    }

    public List<ProjectListEntity> getProjectList() {
        return projectList;
    }

    public List<ProjectListEntity> getMyProjectList() {
        return myProjectList;
    }

    /**
     * One project row with project fields plus staffStatus and staffId; nothing here requires the
     * staff fields, so they may stay null.
     */
    public static class ProjectListEntity {

        private String id;
        private String name;
        private String logo;
        /**
         * Held as text; the class neither parses it nor orders rows by it.
         */
        private String startTime;
        private int timeLimit;
        private String status;
        /**
         * staffStatus and status are separate strings, each set and read through its own accessors
         * with no link between them.
         */
        private String staffStatus;
        private String staffId;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStaffStatus(String staffStatus) {
            this.staffStatus = staffStatus;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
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

        public String getStartTime() {
            return startTime;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getStatus() {
            return status;
        }

        public String getStaffStatus() {
            return staffStatus;
        }

        public String getStaffId() {
            return staffId;
        }
    }
}

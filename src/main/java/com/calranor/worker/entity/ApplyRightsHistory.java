/*
 * Plain data holder for a list of rights application entries, each with ids, a name, a logo, a
 * start time and a time limit. Setters store values as given with no checks, so fields stay null,
 * or 0 for timeLimit, until they are set.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Rights applications of the user (/rights/rightsHistory.json).
 */
public class ApplyRightsHistory implements Serializable {

    /**
     * Null until setList is called; the getter returns the stored list itself.
     */
    private List<ListEntity> list;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A static nested class, so entries can be created without an ApplyRightsHistory instance.
     */
    public static class ListEntity {

        private String id;
        private String projectId;
        private String name;
        private String logo;
        /**
         * Kept as a string; no date parsing happens here.
         */
        private String startTime;
        private int timeLimit;

        public void setId(String id) {
            this.id = id;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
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

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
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
    }
}

/*
 * Serializable holder for an apply-detail response: a single ProjectEntity with name, start time,
 * time limit, logo and pinyin, plus a list of RightsEntity records, each with a name, time, status
 * and content. Every field is reached through plain getters and setters with no checks, so fields
 * that are never set stay null or zero. Both nested classes are Serializable too, so the whole
 * object graph can go through Java serialization.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

public class ApplyDetailInfo implements Serializable {

    private ProjectEntity project;

    /**
     * The list reference is stored and returned as given, so changes made through getRights show
     * up in this object.
     */
    private List<RightsEntity> rights;

    public void setProject(ProjectEntity project) {
        this.project = project;
    }

    public void setRights(List<RightsEntity> rights) {
        this.rights = rights;
    }

    public ProjectEntity getProject() {
        return project;
    }

    public List<RightsEntity> getRights() {
        return rights;
    }

    public static class ProjectEntity implements Serializable {
        private String name;
        /**
         * Held as a long with no conversion; the unit is whatever the setter is given.
         */
        private long startTime;

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        /**
         * Declared after the setters but ordinary fields of this class; declaration order has no
         * effect.
         */
        private int timeLimit;
        private String logo;
        private String pinYin;

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getLogo() {
            return logo;
        }

        public String getPinYin() {
            return pinYin;
        }
    }

    public static class RightsEntity implements Serializable {
        private String rightsName;
        private long rightsTime;
        /**
         * A String here, while IndexSignInfo keeps its status as an int, so the two cannot be
         * compared directly.
         */
        private String status;
        private String content;

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public void setRightsTime(long rightsTime) {
            this.rightsTime = rightsTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRightsName() {
            return rightsName;
        }

        public long getRightsTime() {
            return rightsTime;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }
    }
}

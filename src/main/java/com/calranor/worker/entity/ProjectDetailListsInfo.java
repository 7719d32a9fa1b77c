/*
 * The outer type has no fields of its own and only encloses ProjectListEntity, a plain holder set
 * and read through accessors.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

public class ProjectDetailListsInfo implements Serializable {

    /**
     * A lighter project row than ProjectListsInfo.ProjectListEntity, with no status, staffStatus
     * or staffId.
     */
    public static class ProjectListEntity {

        private String id;
        private String name;
        private String logo;
        /**
         * Kept as text here, unlike the long startTime in ProjectDetailInfo, so this class does no
         * date parsing.
         */
        private String startTime;
        private int timeLimit;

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
    }
}

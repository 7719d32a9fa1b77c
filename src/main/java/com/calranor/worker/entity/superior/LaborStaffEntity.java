/*
 * Wraps a contractor's staff list. Each entry holds two ids, a display name, an avatar, a status
 * code and a project, all as strings.
 */
package com.calranor.worker.entity.superior;

import java.io.Serializable;
import java.util.List;

/**
 * Staff of a contractor (/ContractorSalary/userAudio.json). status "2" = waiting for approval.
 */
public class LaborStaffEntity implements Serializable {

    private List<ListEntity> list;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private String id;
        private String staffId;
        /**
         * The accessors keep the upper-case spelling, so by JavaBeans naming the property is NAME,
         * not name. Renaming the field or its accessors changes which key fills it.
         */
        private String NAME;
        private String avatar;
        /**
         * status is a String, so compare it with "2".equals(status). That form also copes with a
         * null status, while == compares references, not text.
         */
        private String status;
        private String project;

        public void setId(String id) {
            this.id = id;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getId() {
            return id;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getNAME() {
            return NAME;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }

        public String getProject() {
            return project;
        }
    }
}

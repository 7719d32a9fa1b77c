/*
 * Serializable wrapper for a list of RightsEntity records, each holding an id, title, release unit
 * and expiry time, the same names and types as the matching fields of LawInfo.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

public class RightsLaws implements Serializable {


    private List<RightsEntity> rights;

    /**
     * Stores the list reference as passed; null is accepted and returned unchanged.
     */
    public void setRights(List<RightsEntity> rights) {
        this.rights = rights;
    }

    public List<RightsEntity> getRights() {
        return rights;
    }

    public static class RightsEntity implements Serializable {
        private String id;
        private String title;
        private String releaseUnit;
        /**
         * Held as a long without conversion; the unit is whatever the source supplies.
         */
        private long expiredTime;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setReleaseUnit(String releaseUnit) {
            this.releaseUnit = releaseUnit;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReleaseUnit() {
            return releaseUnit;
        }

        public long getExpiredTime() {
            return expiredTime;
        }
    }
}

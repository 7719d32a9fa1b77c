/*
 * Wraps a list of right kinds, each an id and a display name read through accessors. The list is
 * held as set, and nothing here checks the ids for uniqueness or order.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Kinds of rights application (/rights/rightType.json).
 */
public class ProtectRightType implements Serializable {

    private List<RightsTypeEntity> rightsType;

    public void setRightsType(List<RightsTypeEntity> rightsType) {
        this.rightsType = rightsType;
    }

    public List<RightsTypeEntity> getRightsType() {
        return rightsType;
    }

    /**
     * A static nested holder; id is text, so it compares as a string.
     */
    public static class RightsTypeEntity {

        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

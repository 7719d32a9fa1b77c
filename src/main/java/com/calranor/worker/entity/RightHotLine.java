/*
 * Wraps a list of hot lines, each a name and a phone number held as text. The list is stored as
 * set and may be null or empty.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Rights hot lines (/hotLine/hotLines.json).
 */
public class RightHotLine implements Serializable {

    private List<HotLineEntity> hotLine;

    public void setHotLine(List<HotLineEntity> hotLine) {
        this.hotLine = hotLine;
    }

    public List<HotLineEntity> getHotLine() {
        return hotLine;
    }

    public static class HotLineEntity {

        private String name;
        /**
         * Text, so leading zeros and separators stay as received.
         */
        private String phone;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}

/*
 * Serializable bean with an id, title, content, release unit, purpose, and two long times for
 * revision and expiry, each behind a plain getter and setter.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

public class LawInfo implements Serializable {

    private String id;
    private String releaseUnit;
    /**
     * Times are stored as long without conversion, so the caller decides the unit.
     */
    private long reviseTime;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setReleaseUnit(String releaseUnit) {
        this.releaseUnit = releaseUnit;
    }

    public void setReviseTime(long reviseTime) {
        this.reviseTime = reviseTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Field declarations are split around the accessors; expiredTime, purpose and the content
     * field at the bottom are ordinary fields like the ones at the top.
     */
    private long expiredTime;
    private String purpose;

    public String getId() {
        return id;
    }

    public String getReleaseUnit() {
        return releaseUnit;
    }

    public long getReviseTime() {
        return reviseTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;
}

/*
 * Holds one version record as plain state: each setter stores its argument unchanged and each
 * getter returns it, with no check or conversion. The class itself does not compare versions or
 * act on isUpdate.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * The latest app version (/user/version_detail.json). isUpdate: 1 latest, 2 suggested, 3 forced.
 */
public class LanGongApk implements Serializable {

    /**
     * Stays 0 until set, and 0 is none of the three documented codes, so a record never filled
     * reports 0.
     */
    private int isUpdate;
    private String version;
    private String describe;
    private String size;
    private String downloadUrl;

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSize() {
        return size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

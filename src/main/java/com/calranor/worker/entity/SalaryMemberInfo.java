/*
 * Carries one subordinate row through plain accessors. The received fields and the locally set
 * currentTime sit side by side, and none is derived from another.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A subordinate on a day (/team/subordinate_list.json, data.list[]). currentTime is the chosen day, set locally.
 */
public class SalaryMemberInfo implements Serializable {

    private String userId;
    private String name;
    private String avatar;
    private long currentTime;
    /**
     * Text with no allowed values defined here; the underscore name is kept by setSign_status and
     * getSign_status.
     */
    private String sign_status;
    /**
     * An int flag read back unchanged; unset it reads 0, and this class fixes no meaning for it.
     */
    private int isPay;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getSign_status() {
        return sign_status;
    }

    public int getIsPay() {
        return isPay;
    }
}

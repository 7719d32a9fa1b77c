/*
 * Carries one person in a labour relation as fields set and read through plain accessors, with
 * nothing validated or derived. check and showCheck sit beside the received fields and change only
 * through their setters.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A labour relation (/team/labour_relation.json, data.superior[] / data.subordinate[]).
 * check and showCheck are local list state.
 */
public class PersonalInfo implements Serializable {

    private String userId;
    private String name;
    private String idNumber;
    private String logo;
    private String avatar;
    /**
     * An int, so an unset record reads 0; the class gives no value a meaning.
     */
    private int status;
    /**
     * Both flags start false on a new instance and change only through setCheck and setShowCheck;
     * neither depends on the other.
     */
    private boolean check;
    private boolean showCheck;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLogo() {
        return logo;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isShowCheck() {
        return showCheck;
    }
}

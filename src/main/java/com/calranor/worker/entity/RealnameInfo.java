/*
 * Carries the fields of one certification record, covering photos, identity-card details, sex and
 * validity, through plain accessors with no check or derived value. Numeric fields read 0 until
 * set. For sex, 0 matches the male code. For isCert, 0 is not the certified value 1. So an empty
 * record looks like an uncertified male.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * The user's real-name certification (/user/is_cert.json). isCert 1 = certified; sex 0 = male.
 */
public class RealnameInfo implements Serializable {

    private int isCert;
    private String facePhoto;
    private String oppositePhoto;
    private String name;
    private String idNumber;
    private String nation;
    private String issuingAuthority;
    /**
     * An int code; only 0 is given a meaning above, and other values are stored unchanged.
     */
    private int sex;
    /**
     * A long with no unit attached in this class; unset it reads 0, and nothing compares it with
     * the current time.
     */
    private long validityTime;

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public void setOppositePhoto(String oppositePhoto) {
        this.oppositePhoto = oppositePhoto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    public int getIsCert() {
        return isCert;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public String getOppositePhoto() {
        return oppositePhoto;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getNation() {
        return nation;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public int getSex() {
        return sex;
    }

    public long getValidityTime() {
        return validityTime;
    }
}

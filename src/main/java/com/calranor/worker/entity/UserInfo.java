/*
 * Holds one user's profile as text fields plus an integer sex code, with a setter and a getter per
 * field and no logic or checks of its own. The fields are filled through the setters and read back
 * through the getters. Because the class is Serializable, the whole profile can travel in an
 * Intent extra or a Bundle.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A user's profile (/user/userInfo.json).
 */
public class UserInfo implements Serializable {

    private String nickname;
    private String openType;
    /**
     * This is an int, so when nothing sets it the value stays 0. This class does not define what
     * each code means.
     */
    private int sex;
    private String area;
    private String phone;
    private String signature;
    private String avatar;
    /**
     * name and realName are kept separately, and nothing here links or derives one from the other.
     */
    private String name;
    private String realName;
    private String workType;
    private String position;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenType() {
        return openType;
    }

    public int getSex() {
        return sex;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getWorkType() {
        return workType;
    }

    public String getPosition() {
        return position;
    }
}

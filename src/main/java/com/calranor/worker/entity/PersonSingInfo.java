/*
 * Serializable holder pairing a status wrapped in MyStatusEntity with a list of SignListEntity
 * records, each giving an avatar, nickname, sign time and status. Outer and nested fields share
 * names, so a nested object with a myStatus key maps onto MyStatusEntity and its single String
 * field.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

public class PersonSingInfo implements Serializable{


    private MyStatusEntity myStatus;

    private List<SignListEntity> signList;

    public void setMyStatus(MyStatusEntity myStatus) {
        this.myStatus = myStatus;
    }

    public void setSignList(List<SignListEntity> signList) {
        this.signList = signList;
    }

    public MyStatusEntity getMyStatus() {
        return myStatus;
    }

    public List<SignListEntity> getSignList() {
        return signList;
    }

    public static class MyStatusEntity implements Serializable {
        private String myStatus;

        public void setMyStatus(String myStatus) {
            this.myStatus = myStatus;
        }

        public String getMyStatus() {
            return myStatus;
        }
    }

    public static class SignListEntity implements Serializable {
        private String avatar;
        private String nickName;
        /**
         * Stored as a long with no conversion.
         */
        private long signTime;
        /**
         * Text rather than a number, so callers must compare it with equals, not ==.
         */
        private String status;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public long getSignTime() {
            return signTime;
        }

        public String getStatus() {
            return status;
        }
    }
}

/*
 * Wraps one day's sign-in rows for a team in a list of nested records; the list is held as set and
 * may be null until set. Each row keeps the received fields as text next to selectDate, which only
 * its setter fills, so a row reads 0 there until set.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-ins of a team on a day (/sign/leaderSignList.json). selectDate is the chosen day, set locally.
 */
public class TeamSingInfo implements Serializable {

    private List<LeaderListEntity> leaderList;

    public void setLeaderList(List<LeaderListEntity> leaderList) {
        this.leaderList = leaderList;
    }

    public List<LeaderListEntity> getLeaderList() {
        return leaderList;
    }

    public static class LeaderListEntity {

        private String userId;
        private String avatar;
        private String nickName;
        /**
         * Sign time as text; the class does not parse it or relate it to selectDate.
         */
        private String signTime;
        private String status;
        /**
         * A long with no unit fixed here; each row holds its own value, so setting one row leaves
         * the others unchanged.
         */
        private long selectDate;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSelectDate(long selectDate) {
            this.selectDate = selectDate;
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getStatus() {
            return status;
        }

        public long getSelectDate() {
            return selectDate;
        }
    }
}

/*
 * Wraps the users returned by a search as a list of nested records, each read and written through
 * plain accessors. The list is held by reference as set and is null until set. An empty result and
 * an unset one therefore differ only in whether the list is empty or null.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Users found by a search (/user/searchUser.json).
 */
public class SearchPerson implements Serializable {

    private List<UserEntity> user;

    public void setUser(List<UserEntity> user) {
        this.user = user;
    }

    public List<UserEntity> getUser() {
        return user;
    }

    public static class UserEntity {

        /**
         * All six fields are strings, including userId and phone, so ids compare as text and phone
         * digits keep leading zeros.
         */
        private String userId;
        private String name;
        private String avatar;
        private String category;
        private String area;
        private String phone;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getCategory() {
            return category;
        }

        public String getArea() {
            return area;
        }

        public String getPhone() {
            return phone;
        }
    }
}

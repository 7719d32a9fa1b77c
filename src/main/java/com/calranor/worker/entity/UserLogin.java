/*
 * Carries the session data returned when the user signs in or registers: an access token, the
 * user's id and two integer flags. Each value is set and read with no checks.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * The login reply (/user/login.json, /user/openLogin.json, /user/reg.json): the session's token and
 * who the user is.
 */
public class UserLogin implements Serializable {

    private String accessToken;
    private String userId;
    /**
     * userType and complete are ints, so an unset value reads as 0. The meaning of each number
     * belongs to the code that reads them.
     */
    private int userType;
    private int complete;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getComplete() {
        return complete;
    }
}

package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A message of the user (/user/userMessage.json, data.list[]); time in ms.
 */
public class MsgEntity implements Serializable {

    /**
     * Milliseconds as text. Parse with Long.parseLong, because an int holds at most 2,147,483,647
     * ms, about 24.8 days.
     */
    private String time;
    private String content;

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

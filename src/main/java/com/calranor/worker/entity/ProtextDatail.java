/*
 * Holds one text body in a single field, stored and returned as given and null until set.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A notice text (/protect/protectDatials.json, /notice/noticeDataials.json).
 */
public class ProtextDatail implements Serializable {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * An entry of the home grid: its title and drawable id.
 */
public class IndexEntity implements Serializable {

    private String title;
    /**
     * Stays 0 until set, and 0 is never a valid Android resource id.
     */
    private int imageId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}

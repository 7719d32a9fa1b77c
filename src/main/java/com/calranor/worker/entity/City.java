package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A city of the weather screen: its name and pinyin (table usercity, the city list).
 */
public class City implements Serializable {

    /**
     * name and pinyin both stay null when the no-argument constructor is used, until their setters
     * run.
     */
    private String name;
    private String pinyin;

    public City() {
    }

    /**
     * Stores both values as given; either may be null.
     */
    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}

package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A day of the almanac (table huangli): year, month, day, and what is good (yi) and bad (ji) to do.
 */
public class HuangLiEntity implements Serializable {

    public String ID;
    /**
     * The date parts are text, so they sort as strings: month "10" comes before "9".
     */
    public String y;
    public String m;
    public String d;
    public String yi;
    public String ji;
}

// Stands in for com.baidu.location.BDLocation from the Baidu location SDK.
package com.baidu.location;

/** One location fix: a network fix (type 161) with its address. */
public class BDLocation {

    /** Located through the network. */
    public static final int TypeNetWorkLocation = 161;

    /**
     * Holds no coordinates, unlike the real BDLocation.
     */
    private final int locType;
    private final String province;
    private final String city;

    BDLocation(int locType, String province, String city) {
        this.locType = locType;
        this.province = province;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The address as text, e.g. 中国湖南省长沙市. */
    public String getAddrStr() {
        return "中国" + province + city;
    }
}

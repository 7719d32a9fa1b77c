// Stands in for com.umeng.socialize.bean.SHARE_MEDIA from the Umeng social SDK.
package com.umeng.socialize.bean;

/** The platforms the app signs in with. */
public enum SHARE_MEDIA {
    /**
     * The SDK's enum lists many more platforms than these three.
     */
    WEIXIN, SINA, QQ
}

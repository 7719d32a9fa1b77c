package com.calranor.worker.utils;

/**
 * 正则工具类
 */

public class RegexUtil {

    /// <summary>  
    /// 是否为整数和小数
    /// </summary>  
    public static final String INTEGER_DECIMAL = "^([1-9]\\d*|0)(\\.\\d+)?$";
    // <summary> 
    ///是否为货币类型 ，保证输入金额小数点后面最多只有两位即可
    // </summary>
    public static final String INTEGER_DECIMAL_MONYE = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
    /// <summary>  
    /// 是否为正整数
    /// </summary>  
    public static final String POSITIVE_INTEGER = "^[1-9]+\\d*$";

    /**
     * 提现金额纯数字判断
     **/
    public static final  String WALLET_MONEY = "^[-|+]?\\d*([.]\\d{0,2})?$";

    // 提现金额0.1形式
    public static final  String WALLET_MONEY2 = "^0?[.][1-9]{1,2}?$";

    // 提现金额05 形式
    public static final  String WALLET_COUNT = "^0+\\d*$";

    /**
     * 17 digits and a check character, a digit or X.
     */
    public static final String USER_CARD = "^\\d{17}[\\dXx]$";

    /**
     * Inside brackets '|' is a literal, so a second digit of '|' also matches; total length is 7
     * to 13 digits.
     */
    public static final String PHONE_NUM = "^1[3|4|5|8][0-9]\\d{4,8}$";

}

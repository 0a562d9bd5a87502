/*
 * Lists predefined string values that device attributes can take, such as on and off for a power
 * state or low and high levels. They are plain constants grouped by the device kind named in the
 * comment above each group, and nothing in this class reads them.
 */
package com.garrafen.jdsmart.common.entity.v2;

public class AttributeValueConstant {
    /**
     * 已定义的可选值
     *
     * <p>
     * 公共值
     */
    public static final String ON = "on";
    public static final String OFF = "off";
    public static final String NORMAL = "normal";
    /**
     * Same string as AttributeConstant.ALARM, but used here as a value rather than an attribute
     * key.
     */
    public static final String ALARM = "alarm";

    /**
     * 洗衣机
     */
    public static final String STANDARD = "standard";
    public static final String SLEEP = "sleep";
    public static final String SILENT = "silent";
    public static final String RECHARGE = "recharge";

    /**
     * 空调 风速
     */
    public static final String AUTOWIND = "autoWind";
    public static final String SLEEPWIND = "sleepWind";
    public static final String QUIETWIND = "quietWind";
    public static final String NATUREWIND = "natureWind";
    public static final String NORMALWIND = "normalWind";

    /**
     * 空调 模式
     */
    public static final String AUTO = "auto";
    public static final String DISCOLOR = "discolor";
    public static final String SINGLECOLOR = "singlecolor";
    public static final String COLD = "cold";
    public static final String HEAT = "heat";
    public static final String STOPWIND = "stopwind";

    /**
     * 新风 风向
     */
    public static final String LEFTRIGHT = "leftright";
    public static final String UPDOWN = "updown";

    /**
     * 洗碗机、烟感、气感
     */
    public static final String LOW = "low";
    public static final String HIGH = "high";

    /**
     * discover 扫描
     */
    public static final String SWEEP = "sweep";

    // 多功能传感器
    public static final String OUT_HOME = "outhome";
    public static final String CIRCLE = "circle";
    public static final String COMFORTABLE = "comfortable";

    /**
     * ECO through MEDIUM have no group comment; ECO and AUTO match the mode choices in
     * AttributeConstant's example, and MEDIUM matches the windspeed one.
     */
    public static final String ECO = "eco";
    public static final String MANUAL = "manual";
    public static final String CW = "cw";
    public static final String POWERFUL = "powerful";
    public static final String AIRSUPPLY = "airsupply";
    public static final String DEHUMIDIFICATION = "dehumidification";
    public static final String MEDIUM = "medium";

}

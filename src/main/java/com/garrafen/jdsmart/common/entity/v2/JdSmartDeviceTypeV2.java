/*
 * Holds the string codes for device categories, light and control subtypes, and sensor kinds. They
 * are plain String constants, so a match depends on exact spelling and case. STB is upper case,
 * most codes are lower case words, and a few are digit strings such as "13", "10", "100001" and
 * "100005". The sensor codes sit together after the SENSOR category code.
 */
package com.garrafen.jdsmart.common.entity.v2;

/**
 * description :设备类型
 */
public class JdSmartDeviceTypeV2 {
    /** 灯类型 */
    public static final String LAMP = "light";
    /** 窗帘 */
    public static final String CURTAIN = "curtain";
    /** 无位置窗帘 */
    public static final String CURTAINS_NO_POSITION = "curtainnoposition";
    /** 窗帘带角度 */
    public static final String CURTAIN_ANGLE = "curtainangle";
    /** 百叶窗帘 */
    public static final String CURTAIN_SHUTTER = "curtainshutter";
    /** 智能插座 */
    public static final String SOCKET = "outlet";
    /** 开关 */
    public static final String SWITCH = "switch";
    /** 空调 */
    public static final String AIR_CONDITIONER = "aircondition";
    /** 电视 */
    public static final String TV = "television";
    /** 扇类 */
    public static final String FAN = "fan";
    /** 地暖 */
    public static final String FLOOR_HEATING = "floorheating";
    /** 热水器 */
    public static final String WATER_HEATER = "waterheater";

    /** 床 */
    public static final String BED = "bed";
    /** 书桌 */
    public static final String DESK = "desk";
    /** 椅子 */
    public static final String CHAIR = "chair";
    /** 智能温控器 */
    public static final String THERMOSTAT = "thermostat";
    /** 晾衣架 */
    public static final String HANGER = "hanger";
    public static final String PULL_FAN = "pullfan";
    /** 猫眼 */
    public static final String CAT_EYE = "cateye";
    /** 红外感应器 */
    public static final String INFRARED_SENSOR = "infrared";
    /**智能多功能传感器**/
    public static final String MULTIFUNCTIONAL_SENSOR="mul_funtion_sensor";
    /** 智能空气净化器 */
    public static final String AIR_PURIFIER = "airpurifier";
    /** 机器人*/
    public static final String ROBOTIC_VACUUM = "roboticvacuum";
    /** 新风*/
    public static final String FRESH_AIR = "freshair";
    /** 智能窗开窗*/
    public static final String WINDOW_OPENER = "windowopner";
    /** 磁性窗锁*/
    public static final String MAGNETIC_WINDOW = "magneticwindow";

    public static final String PROJECTOR = "projector";
    public static final String SPEAKER = "speaker";
    public static final String STB = "STB";
    public static final String CAMERA = "camera";

    /** 多功能调光器 */
    public static final String DIMMER = "dimmer";
    /**
     * Kept beside DIMMER as a separate code; the two strings differ, so each must be checked on
     * its own.
     */
    public static final String DIMMER_2 = "dimmernobrightness";//无调光功能的类型
    /** 门锁类*/
    public static final String DOOR = "door";

    /** 情景 */
    public static final String SCENE = "scene";
    /** 机械手 */
    public static final String MANIPULATOR = "manipulator";
    /** 自定义红外 */
    public static final String SELF_DEFINE_IR = "13";
    /**
     * A digit string like SELF_DEFINE_IR, not a word code, so it is matched as text and not as a
     * number.
     */
    public static final String IR_REPEATER = "10";

    /**rgb灯类型**/
    public static final String SUB_LAMP_TYPE_COLOR_RGB = "rgb";
    /**CW灯类型**/
    public static final String SUB_LAMP_TYPE_COLOR_CW = "cw";
    /**rgbcw灯类型**/
    public static final String SUB_LAMP_TYPE_COLOR_RGBCW = "illumination";
    /**485的rgbcw类型**/
    public static final String SUB_LAMP_TYPE_COLOR_RGBCW_485 = "100005";

    /**
     * Six-digit code in the same form as SUB_LAMP_TYPE_COLOR_RGBCW_485.
     */
    public static final String SUB_TYPE_CONTROL_BOX = "100001";

    /**
     * Subtype code, distinct from the SELF_DEFINE_IR and IR_REPEATER digit codes above.
     */
    public static final String SUB_TYPE_IR = "ir";

    //...................传感器类型............。/

    /**
     * 传感器类型
     */
    public static final String SENSOR = "sensor";
    /** 烟雾 */
    public static final String SMOKER_SENSOR = "smoker";
    /** 二氧化碳 */
    public static final String CO2_SENSOR = "co2";
    /** pm2.5 */
    public static final String AIR_PM_25_SENSOR = "pm25";
    /** 湿度 */
    public static final String HUMIDITY_SENSOR = "humidity";
    /** 水感 */
    public static final String WATER_SENSOR = "water";
    /** 分体式温湿度 */
    public static final String TEMP_HUMIDITY_SENSOR = "temperaturehumidity";
    /** 温度 */
    public static final String TEMPERATURE_SENSOR = "temperature";
    /** 一氧化碳 */
    public static final String CO_SENSOR = "co";

    /**
     * Listed among the sensor codes, though its name has no _SENSOR suffix.
     */
    public static final String FLAMMABLE_GAS = "flammablegas";

    /** SOS */
    public static final String SOS_SENSOR = "sos";

    /**传感器ID的上限*/
    private static final  String MAX_SENSOR_ID = "200";
}

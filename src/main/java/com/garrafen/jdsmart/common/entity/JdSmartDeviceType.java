/*
 * Holds integer codes for device kinds and answers two range questions about a code. Actuator
 * kinds use small codes from 1 to 36, with 20 and 32 unassigned. Sensors use 101 to 113, and
 * sub-type codes start at 100000. isSensorType and isSubType classify a code only by the numeric
 * band it falls in, so a new constant is classified by its value alone.
 */
package com.garrafen.jdsmart.common.entity;

public class JdSmartDeviceType {

    public static final int DEVICE_TYPE_LAMP = 1;
    public static final int DEVICE_TYPE_CURTAINS = 2;
    public static final int DEVICE_TYPE_SOCKECT = 3;
    public static final int DEVICE_TYPE_SPEAKER = 4;
    public static final int DEVICE_TYPE_AIRCONDITION = 5;
    public static final int DEVICE_TYPE_AIRPURIFIER = 6;
    public static final int DEVICE_TYPE_DIMMER = 7;
    public static final int DEVICE_TYPE_WINDOW_CONTROLER = 8;
    public static final int DEVICE_TYPE_HEATER = 9;
    public static final int DEVICE_TYPE_IR_REPEATER = 10;
    public static final int DEVICE_TYPE_TV = 11;
    public static final int DEVICE_TYPE_STB = 12;
    public static final int DEVICE_TYPE_SELF_DEFINE_IR = 13;
    public static final int DEVICE_TYPE_DOOR = 14;
    public static final int DEVICE_TYPE_BED = 15;
    public static final int DEVICE_TYPE_DESK = 16;
    public static final int DEVICE_TYPE_CHAIR = 17;
    public static final int DEVICE_TYPE_WATER_HEATER = 18;
    public static final int DEVICE_TYPE_CAMERA = 19;
    public static final int DEVICE_TYPE_PROJECT = 21;
    public static final int DEVICE_TYPE_PULL_FAN = 22;
    public static final int DEVICE_TYPE_CURTAINS_NO_POSITION = 23;
    public static final int DEVICE_TYPE_SCENE = 24;
    public static final int DEVICE_TYPE_FAN = 25;
    public static final int DEVICE_TYPE_MACHINE_ARM = 26;
    public static final int DEVICE_TYPE_SWITCH = 27;
    public static final int DEVICE_TYPE_FRESH_AIR = 28;
    public static final int DEVICE_TYPE_FLOOR_HEATING = 29;
    public static final int DEVICE_TYPE_CLOTHES_HANGER = 30;
    public static final int DEVICE_TYPE_SWEEPER_MACHINE = 31;
    public static final int DEVICE_TYPE_CAT_CAMERA = 33;
    public static final int DEVICE_TYPE_DIMMER_2 = 34;
    /**
     * Codes 35 and 36 are curtain variants, one for blade angle and one for shutters, as the
     * inline notes say.
     */
    public static final int DEVICE_TYPE_CURTAIN_ANGLE = 35;//窗帘角度
    public static final int DEVICE_TYPE_CURTAIN_SHUTTER = 36;//百叶窗

    /**
     * Sensor codes sit in the 101 to 199 band that isSensorType accepts, so any new sensor code
     * must stay inside it.
     */
    public static final int DEVICE_TYPE_TEMPERATURE_SENSOR = 101;
    public static final int DEVICE_TYPE_SOS_SENSOR = 102;
    public static final int DEVICE_TYPE_INFRARED_SENSOR = 103;
    public static final int DEVICE_TYPE_MAGNETIC_WINDOW = 104;
    public static final int DEVICE_TYPE_FLAMMABLE_GAS = 105;
    public static final int DEVICE_TYPE_HUMIDITY_SENSOR = 106;
    public static final int DEVICE_TYPE_TEMP_HUMIDITY_SENSOR = 107;
    public static final int DEVICE_TYPE_CO2_SENSOR = 108;
    public static final int DEVICE_TYPE_SMOKER_SENSOR = 109;
    public static final int DEVICE_TYPE_CO_SENSOR = 110;
    public static final int DEVICE_TYPE_WATER_SENSOR = 111;
    public static final int DEVICE_TYPE_AIR_PM_25_SENSOR = 112;
    public static final int DEVICE_TYPE_MULTIFUNCTIONAL_SENSOR = 113;


    /**
     * Exclusive upper limit for sensor codes; it is private, so callers test for sensors through
     * isSensorType.
     */
    private static final int DEVICE_TYPE_MAX_SENSOR_ID = 200;


    /**
     * These short names carry the same values as the DEVICE_TYPE_ sensor constants above, so
     * either name compares equal, for example TEMPERATURE_SENSOR == DEVICE_TYPE_TEMPERATURE_SENSOR
     * == 101.
     */
    public static final int TEMPERATURE_SENSOR = 101;
    public static final int SOS_SENSOR = 102;
    public static final int INFRARED_SENSOR = 103;
    public static final int MAGNETIC_WINDOW = 104;
    public static final int FLAMMABLE_GAS = 105;
    public static final int HUMIDITY_SENSOR = 106;
    /**
     * Same value as DEVICE_TYPE_DIMMER, not DEVICE_TYPE_DIMMER_2, which is 34.
     */
    public static final int DIMMER = 7;

    /**
     * Lies outside both checked bands, so isSensorType and isSubType both return false for it.
     */
    public static final int DEVICE_TYPE_UNKNOWN = 8000000;

    public static final int DEVICE_SUB_TYPE_IR = 100000;
    public static final int DEVICE_SUB_TYPE_CONTROL_BOX = 100001;

    /**
     * Lamp sub-types continue the sub-type numbering at 100002 to 100005 but fall above the
     * isSubType range, so isSubType returns false for each of them.
     */
    public static final int DEVICE_SUB_LAMP_TYPE_COLOR_RGB = 100002;
    public static final int DEVICE_SUB_LAMP_TYPE_COLOR_CW = 100003;
    public static final int DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW = 100004;
    public static final int DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW_485=100005;


    /**
     * Both bounds are exclusive: 101 and 199 return true, while 100 and 200 return false, so every
     * current sensor code from 101 to 113 qualifies.
     */
    public static boolean isSensorType(int type) {
        if (type < DEVICE_TYPE_MAX_SENSOR_ID && type > 100) {
            return true;
        }
        return false;
    }

    /**
     * Inclusive range check: only 100000 and 100001 return true, while 99999 and 100002 return
     * false.
     */
    public static boolean isSubType(int type) {
        if (type <= DEVICE_SUB_TYPE_CONTROL_BOX&&type>=DEVICE_SUB_TYPE_IR) {
            return true;
        }
        return false;
    }


}

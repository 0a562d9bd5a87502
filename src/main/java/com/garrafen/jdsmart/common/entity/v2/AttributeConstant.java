package com.garrafen.jdsmart.common.entity.v2;

/**
 * 描述设备信息详情属性的常量
 */
public class AttributeConstant {

    /**
     * These are attribute key names as plain, case-sensitive strings. Some differ in case from the
     * matching JdSmartAttribute fields: "powerstate" here is powerState there, and "windspeed"
     * here is windSpeed there. The sensor keys "mul_func_1" to "mul_func_10" use underscores and a
     * trailing number instead of camelCase. Keep the exact spelling wherever a key is used.
     */
    public static final String NAME = "name";
    /**
     * 开关状态 取值为能开启或者关闭的状态 例如 ：{"powerstate": {"choices":[
     * "on", "off" ] } }
     */
    public static final String POWER_STATE = "powerstate";
    /**
     * 多路开关名称 例如 ：{"powerMultiwayName": { "choices":[ "最高", "较高", "较低", "最低" ] } }
     */
    public static final String POWER_MULTIWAY_NAME = "powerMultiwayName";
    /**
     * 多路开关状态 例如 ：{"powerMultiwayState": { "choices":[ "on", "off" ] } }
     */
    public static final String POWER_MULTIWAY_STATE = "powerMultiwayState";
    /**
     * 窗帘开到百分比...例如 ： {"percent": {"value": 15, "max": 100, "min": 0 } }
     */
    public static final String PERCENT = "percent";
    /**
     * 电池电量百分比...例如 ： {"electricityCapacity": {"value": 15, "max": 100, "min": 0 }
     * }
     */
    public static final String ELECTRICITY_CAPACITY = "electricityCapacity";
    /**
     * 射灯流明...例如 ： {"brightness": {"value": 50, "max": 100, "min": 0 } }
     */
    public static final String BRIGHTNESS = "brightness";
    /**
     * 射灯颜色...例如 ： {"color": "#ffc503"}
     */
    public static final String COLOR = "color";
    /**
     * 新风风速...例如 : {"windspeed":["low","medium","high"]}
     */
    public static final String WIND_SPEED = "windspeed";
    /**
     * 新风风向...例如 : {"windDirection":["全向","左右","上下"]}
     */
    public static final String WIND_DIRECTION = "windDirection";
    /**
     * 温度
     */
    public static final String TEMPERATURE = "temperature";
    /**
     * 空调/电热水器/摇头机/等相关设备 室内温度...例如 : {"roomTemperature":20.5/40.5}
     */
    public static final String ROOM_TEMPERATURE = "roomTemperature";
    /**
     * 湿度...例如 : {"humidity":50.5}
     */
    public static final String HUMIDITY = "humidity";
    /**
     * 雾化...例如 : {"fog":true/false}
     */
    public static final String FOG = "fog";
    /**
     * 新风工作模式...例如 :
     * {"mode":["normal","auto","night","eco"]}
     */
    public static final String MODE = "mode";
    /**
     * PM25...例如： {"pm25": 26}
     */
    public static final String PM25 = "pm25";
    /**
     * CO2...例如： {"co2": 26}
     */
    public static final String CO2 = "co2";
    /**
     * CO...例如： {"co": 26}
     */
    public static final String CO = "co";
    /**
     * 甲醛...例如： {"formaldehyde": 134}
     */
    public static final String FORMALDEHYDE = "formaldehyde";
    /**
     * 空气质量...例如： {"airQuality": 1}
     */
    public static final String AIR_QUALITY = "airQuality";
    /**
     * 设备位置...例如： {"location":"bedroom"}
     */
    public static final String LOCATION = "location";
    /**
     * 摇头机/空调灯光，射灯色温...例如： {"colorTemperature": {"value": 3400, "max": 7500, "min": 2700 }}
     */
    public static final String COLOR_TEMPERATURE = "colorTemperature";
    /**
     * 射灯cw流明...例如： {"cwBrightness": {"value": 2400, "max": 7500, "min": 2700 }}
     */
    public static final String CW_BRIGHTNESS = "cwBrightness";
    /**
     * 摇头机/空调 方向...例如： {"angle": {"value": 2400, "max": 7500, "min": 2700 }}
     */
    public static final String ANGLE = "angle";
    /**
     * 光照...例如： {"light":1600}
     */
    public static final String LIGHT = "light";
    /**
     * 射灯饱和度...例如： {"saturation": {"value": 5000, "max": 7500, "min": 2500
     * }}
     */
    public static final String SATURATION = "saturation";
    /**
     * 射灯功能...例如： {"function"：["off","cw"]
     */
    public static final String FUNCTION = "function";
    /**
     * 电热水器增加通道操作用...例如： {"number":"channel编号"】
     */
    public static final String NUMBER = "number";
    /**
     * 专属电视通道描述
     */
    public static final String CHANNEL = "channel";
    /**
     * 报警
     */
    public static final String ALARM = "alarm";
    /**
     * 多功能传感器功能项名称1 （加热状态）...例如： {"mul_func_1":"heatingState"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_1 = "mul_func_1";
    /**
     * 多功能传感器功能项名称2 （功率）...例如： {"mul_func_2":"power"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_2 = "mul_func_2";
    /**
     * 多功能传感器功能项名称3 （功率计量超限）...例如： {"mul_func_3":"powerOverLimit"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_3 = "mul_func_3";
    /**
     * 多功能传感器功能项名称4 （重量）...例如： {"mul_func_4":"weight"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_4 = "mul_func_4";
    /**
     * 多功能传感器功能项名称5 （重量计量超限）...例如： {"mul_func_5":"weightOverLimit"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_5 = "mul_func_5";
    /**
     * 多功能传感器功能项名称6 （功率计量清零）...例如： {"mul_func_6":"powerClearAccount"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_6 = "mul_func_6";
    /**
     * 多功能传感器功能项名称7 （重量计量清零）...例如： {"mul_func_7":"weightClearAccount"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_7 = "mul_func_7";
    /**
     * 多功能传感器功能项名称8 （格式化）...例如： {"mul_func_8":"format"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_8 = "mul_func_8";
    /**
     * 多功能传感器功能项名称9 （风门）...例如： {"mul_func_9":"damper"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_9 = "mul_func_9";
    /**
     * 多功能传感器功能项名称10 （集尘格）...例如： {"mul_func_10":"dustCollector"}
     */
    public static final String MULTIFUNCTIONAL_SENSOR_FUNCTION_10 = "mul_func_10";
    /**
     * 扫描开关...例如： {"sweep"：["on","off"]
     */
    public static final String SWITCH_SWEEP = "sweep";
    /**
     * 烘干机
     */
    public static final String AIRDRY = "airdry";
    /**
     * OVENDRY sits under the dryer heading with AIRDRY and has no example of its own.
     */
    public static final String OVENDRY = "ovendry";
    /**
     * DISINFECT has no example either. Like AIRDRY and OVENDRY, its text is all lower-case.
     */
    public static final String DISINFECT = "disinfect";
}

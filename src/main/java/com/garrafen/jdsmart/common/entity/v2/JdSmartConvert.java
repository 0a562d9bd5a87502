/*
 * Converts smart-home device data between an older model (JdSmartDevice with a JdSmartCtrlCmd of
 * order and value slots, and numeric type codes) and a newer model (JdSmartDeviceV2 with named
 * type strings, actions, attributes and name/value JdSmartProperty lists). toJdSmartDeviceV2 and
 * toJdSmartDevice convert whole devices. The type tables toDevType and toDevTypeV2 and the value
 * tables attrValueToOrder and orderToAttrValue translate names in each direction. When a device
 * has no property list, ctrlCmdToProperties builds one from its old command. For outgoing control,
 * addCtrlReqExtension fills the extension slots with the current lamp state. ctrlReqToCmd then
 * turns a new-format request into an old command and reads those slots for lamp colour commands.
 */
package com.garrafen.jdsmart.common.entity.v2;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.JdSmartDeviceType;
import com.garrafen.jdsmart.common.entity.JdSmartIRConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 新老协议的数据转换
 */
public class JdSmartConvert {
    /**
     * Log tag for the debug output of the multi-sensor loop and toJdSmartDeviceV2.
     */
    private static final String TAG = "JdSmartConvert";

    /**
     * 新老格式状态数据转换
     */
    public static List<JdSmartProperty> ctrlCmdToProperties(JdSmartCtrlCmd cmd, String devType, String subType) {
        // The list is always returned, never null: empty for a null command and for device types
        // the switch below does not handle.
        List<JdSmartProperty> properties = new ArrayList<>();
        if (cmd == null) {
            return properties;
        }
        // Null command fields become empty strings, so the equals calls below never see null. An
        // unset value1 therefore falls into the "not 0" branch, which reads as "off" for power.
        String order = cmd.getOrder() == null ? "" : cmd.getOrder();
        String value1 = cmd.getValue1() == null ? "" : cmd.getValue1();
        String value2 = cmd.getValue2() == null ? "" : cmd.getValue2();
        String value3 = cmd.getValue3() == null ? "" : cmd.getValue3();
        String value4 = cmd.getValue4() == null ? "" : cmd.getValue4();
        String groupData = cmd.getGroupData() == null ? "" : cmd.getGroupData();
        // devType must be a decimal number string. A null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException before any property is built.
        int type = Integer.parseInt(devType);
        JSONArray sensors = null;
        JSONObject data = null;
        // groupData carries extra state as JSON. A JSON array fills sensors, used only by the
        // multi-function sensor. A JSON object fills data, used by the richer device types. At
        // most one of the two is set.
        if (!TextUtils.isEmpty(groupData)) {
            try {
                // The org.json tokener only reads the first value to see its kind. The text is
                // then parsed a second time with fastjson, whose JSONObject and JSONArray the
                // branches below use.
                Object value = (new JSONTokener(groupData)).nextValue();

                if (value instanceof org.json.JSONArray) {
                    // 数组
                    sensors = JSONObject.parseArray(groupData);
                } else if (value instanceof org.json.JSONObject) {
                    // 对象
                    data = JSONObject.parseObject(groupData);
                }
            } catch (JSONException e) {
                // On malformed groupData the error is only printed and both sensors and data stay
                // null. A JSON value that is neither an array nor an object, such as a bare
                // number, also leaves both null. Either way only the plain value slots feed the
                // properties.
                e.printStackTrace();
            }
        }
        // Dispatch on the numeric old type code. Each branch appends properties in a fixed order.
        // Grouped case labels share one mapping.
        switch (type) {
            case JdSmartDeviceType.DEVICE_TYPE_LAMP: // 灯
            {
                // Old power encoding: value1 "0" means on, and anything else, including "1" and
                // the empty string, means off.
                String value = value1.equals("0") ? "on" : "off";
                properties.add(new JdSmartProperty("powerstate", value));
                // The colour details are added only when a sub-type is given and groupData was a
                // JSON object. A plain lamp, or a lamp without group data, yields powerstate
                // alone.
                if (!TextUtils.isEmpty(subType) && data != null) {
                    // subType must parse as an integer here. A sub-type code the switch does not
                    // list adds nothing more.
                    switch (Integer.parseInt(subType)) {
                        case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGB: // 彩灯
                        {
                            // fastjson getString returns null for an absent key, and
                            // TextUtils.isEmpty treats null as empty, so absent keys are skipped.
                            // The mode goes through orderToAttrValue, for example
                            // "COLOR_LAMP_MODE_RGB" becomes "singlecolor". An unrecognised mode
                            // string becomes "" yet is still added as a "mode" property.
                            String mode = data.getString("COLOR_LAMP_MODE");
                            if (!TextUtils.isEmpty(mode)) {
                                properties.add(new JdSmartProperty("mode", orderToAttrValue(type, mode)));
                            }
                            // Brightness, colour and saturation are copied as raw strings, with no
                            // range check or conversion.
                            String brightness = data.getString("COLOR_LAMP_RGB_BRIGHT");
                            if (!TextUtils.isEmpty(brightness)) {
                                properties.add(new JdSmartProperty("brightness", brightness));
                            }
                            String color = data.getString("COLOR_LAMP_RGB_VALUE");
                            if (!TextUtils.isEmpty(color)) {
                                properties.add(new JdSmartProperty("color", color));
                            }
                            String saturation = data.getString("COLOR_LAMP_RGB_SATURATION");
                            if (!TextUtils.isEmpty(saturation)) {
                                properties.add(new JdSmartProperty("saturation", saturation));
                            }
                            break;
                        }

                        case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_CW: // 冷暖光
                        {
                            // A cold/warm lamp reports only colour temperature and its own
                            // brightness, under keys separate from the RGB ones.
                            String colorTemperature = data.getString("COLOR_LAMP_CW_VALUE");
                            if (!TextUtils.isEmpty(colorTemperature)) {
                                properties.add(new JdSmartProperty("colorTemperature", colorTemperature));
                            }
                            String cwBrightness = data.getString("COLOR_LAMP_CW_BRIGHT");
                            if (!TextUtils.isEmpty(cwBrightness)) {
                                properties.add(new JdSmartProperty("cwBrightness", cwBrightness));
                            }
                            break;
                        }

                        // Both RGBCW sub-types read all six lamp keys, the RGB set and the CW set,
                        // so the device keeps both channel states.
                        case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW:
                        case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW_485: {
                            String mode = data.getString("COLOR_LAMP_MODE");
                            if (!TextUtils.isEmpty(mode)) {
                                properties.add(new JdSmartProperty("mode", orderToAttrValue(type, mode)));
                            }
                            String saturation = data.getString("COLOR_LAMP_RGB_SATURATION");
                            if (!TextUtils.isEmpty(saturation)) {
                                properties.add(new JdSmartProperty("saturation", saturation));
                            }
                            String color = data.getString("COLOR_LAMP_RGB_VALUE");
                            if (!TextUtils.isEmpty(color)) {
                                properties.add(new JdSmartProperty("color", color));
                            }
                            String brightness = data.getString("COLOR_LAMP_RGB_BRIGHT");
                            if (!TextUtils.isEmpty(brightness)) {
                                properties.add(new JdSmartProperty("brightness", brightness));
                            }
                            String colorTemperature = data.getString("COLOR_LAMP_CW_VALUE");
                            if (!TextUtils.isEmpty(colorTemperature)) {
                                properties.add(new JdSmartProperty("colorTemperature", colorTemperature));
                            }
                            String cwBrightness = data.getString("COLOR_LAMP_CW_BRIGHT");
                            if (!TextUtils.isEmpty(cwBrightness)) {
                                properties.add(new JdSmartProperty("cwBrightness", cwBrightness));
                            }
                            break;
                        }
                    }
                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CURTAINS: // 窗帘
            case JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION: // 无位置窗帘
            {
                // Position is passed through unchanged from value1. Curtains get no powerstate
                // property.
                properties.add(new JdSmartProperty("percent", value1));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SOCKECT: // 插座
            case JdSmartDeviceType.DEVICE_TYPE_SWITCH: // 开关
            {
                // Sockets and switches share the value1 "0" power rule. Multi-way names and states
                // come from the JSON object when present.
                String power_str = value1.equals("0") ? "on" : "off";
                JdSmartProperty power_jp = new JdSmartProperty("powerstate", power_str);
                properties.add(power_jp);

                if (data != null) {
                    // The names and states are whatever strings groupData holds. They are
                    // forwarded without being parsed.
                    String switchNames = data.getString("switchNames");
                    if (!TextUtils.isEmpty(switchNames)) {
                        JdSmartProperty switchNameTP = new JdSmartProperty("powerMultiwayName", switchNames);
                        properties.add(switchNameTP);
                    }

                    String switchValues = data.getString("switchValues");
                    if (!TextUtils.isEmpty(switchValues)) {
                        JdSmartProperty switchValueTP = new JdSmartProperty("powerMultiwayState", switchValues);
                        properties.add(switchValueTP);
                    }
                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION: //空调
            {
                // Air conditioner: power from value1. Mode, set temperature, wind speed and wind
                // direction follow from the JSON object.
                String power = value1.equals("0") ? "on" : "off";
                JdSmartProperty powerJP = new JdSmartProperty("powerstate", power);
                properties.add(powerJP);

                if (data != null) {
                    // These four properties are added without an emptiness check. An absent mode,
                    // wind-rate or direction key gives "" through orderToAttrValue. An absent
                    // temperature key gives a null property value.
                    String mode = data.getString("air_condition_mode_level");
                    JdSmartProperty modeJP = new JdSmartProperty("mode", orderToAttrValue(type, mode));
                    properties.add(modeJP);

                    String temp = data.getString("temperature");
                    JdSmartProperty tempJP = new JdSmartProperty("temperature", temp);
                    properties.add(tempJP);

                    String windRate = data.getString("air_condition_wind_rate_level");
                    // Wind values reuse the air-conditioner table, for example "middle_wind"
                    // becomes "medium" and "mute_wind" becomes "quietWind".
                    JdSmartProperty windRateTP = new JdSmartProperty("windspeed", orderToAttrValue(type, windRate));
                    properties.add(windRateTP);

                    String windDirection = data.getString("air_condition_wind_direction_level");
                    JdSmartProperty windDirectionTP = new JdSmartProperty("windDirection", orderToAttrValue(type, windDirection));
                    properties.add(windDirectionTP);
                    // Room temperature is optional and is added only when present and non-empty.
                    String roomTemperatureStr = data.getString("room_temperature");
                    if (!TextUtils.isEmpty(roomTemperatureStr)) {
                        JdSmartProperty roomTemperatureTP = new JdSmartProperty("roomTemperature", roomTemperatureStr);
                        properties.add(roomTemperatureTP);
                    }
                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIRPURIFIER: //空气净化器
            {
                // Air purifier: power from value1. The six status keys are added unconditionally,
                // so absent keys give "" for mode and wind, and null for the raw readings.
                String power = value1.equals("0") ? "on" : "off";
                JdSmartProperty powerJP = new JdSmartProperty("powerstate", power);
                properties.add(powerJP);

                if (data != null) {
                    String mode = data.getString("AIRPURIFIER_STATUS_MODE");
                    // Mode and wind speed go through the purifier table, for example
                    // "AIRPURIFIER_ORDER_MODE_SLEEP" becomes "sleep" and
                    // "AIRPURIFIER_ORDER_WIND_HIGHT" becomes "high".
                    JdSmartProperty modeJP = new JdSmartProperty("mode", orderToAttrValue(type, mode));
                    properties.add(modeJP);

                    String windSpeed = data.getString("AIRPURIFIER_STATUS_WIND");
                    JdSmartProperty windSpeedJP = new JdSmartProperty("windspeed", orderToAttrValue(type, windSpeed));
                    properties.add(windSpeedJP);

                    // PM2.5, temperature, humidity and air quality are raw strings from groupData,
                    // with no unit conversion.
                    String pm25 = data.getString("AIRPURIFIER_STATUS_PM25");
                    JdSmartProperty pm25JP = new JdSmartProperty("pm25", pm25);
                    properties.add(pm25JP);

                    String temp = data.getString("AIRPURIFIER_STATUS_TEMP");
                    JdSmartProperty tempJP = new JdSmartProperty("temperature", temp);
                    properties.add(tempJP);

                    String humi = data.getString("AIRPURIFIER_STATUS_HUMIDITY");
                    JdSmartProperty humiJP = new JdSmartProperty("humidity", humi);
                    properties.add(humiJP);

                    String quality = data.getString("AIRPURIFIER_STATUS_AQI");
                    JdSmartProperty qualityJP = new JdSmartProperty("airQuality", quality);
                    properties.add(qualityJP);
                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_DIMMER: //调光（有亮度）
            {
                String power = value1.equals("0") ? "on" : "off";
                JdSmartProperty powerJP = new JdSmartProperty("powerstate", power);
                properties.add(powerJP);

                // A dimmer keeps its level in value2, not value1, which holds its power state.
                JdSmartProperty briJP = new JdSmartProperty("brightness", value2);
                properties.add(briJP);
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_WINDOW_CONTROLER: // 开窗器
            {
                // A window opener produces no properties at all, so the list stays empty.
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_HEATER: // 温控器
            {
                // A thermostat takes power from the order string instead of value1: only "close"
                // gives off, and any other order, including "", gives on.
                String powerstate = order.equals("close") ? "off" : "on";
                JdSmartProperty powerJP = new JdSmartProperty("powerstate", powerstate);
                properties.add(powerJP);

                // For the thermostat, value1 carries the set temperature, not a power flag.
                JdSmartProperty temperatureJP = new JdSmartProperty("temperature", value1);
                properties.add(temperatureJP);
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_TV: // 电视
            case JdSmartDeviceType.DEVICE_TYPE_STB: // 机顶盒
            case JdSmartDeviceType.DEVICE_TYPE_WATER_HEATER: // 热水器
            case JdSmartDeviceType.DEVICE_TYPE_CAMERA: // 摄像机
            case JdSmartDeviceType.DEVICE_TYPE_PROJECT: // 投影仪
            case JdSmartDeviceType.DEVICE_TYPE_PULL_FAN: // 排气扇
            case JdSmartDeviceType.DEVICE_TYPE_MACHINE_ARM: // 机械手
            case JdSmartDeviceType.DEVICE_TYPE_CAT_CAMERA: // 猫眼
            case JdSmartDeviceType.DEVICE_TYPE_DIMMER_2: // 调光（无亮度）
            {
                // These types expose only power, using the value1 "0" equals on rule.
                String powerstate = value1.equals("0") ? "on" : "off";
                JdSmartProperty powerJP = new JdSmartProperty("powerstate", powerstate);
                properties.add(powerJP);
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FAN:  //风扇
            {
                // Fan: power from value1. Mode, light and speed are added only when groupData is a
                // JSON object.
                String power_str = value1.equals("0") ? "on" : "off";
                properties.add(new JdSmartProperty("powerstate", power_str));
                if (data != null) {
                    String mode = data.getString("FAN_MODE");
                    if (!TextUtils.isEmpty(mode)) {
                        // Fan modes map through the fan table, for example "FAN_ORDER_MODE_NATURE"
                        // becomes "natureWind".
                        properties.add(new JdSmartProperty("mode", orderToAttrValue(type, mode)));
                    }

                    String light_status = data.getString("FAN_LIGHT");
                    // The light property is set only on the two exact status strings. Any other
                    // value, or an absent key, adds no light property.
                    if ("FAN_LIGHT_ON".equals(light_status)) {
                        properties.add(new JdSmartProperty("light", "on"));
                    } else if ("FAN_LIGHT_OFF".equals(light_status)) {
                        properties.add(new JdSmartProperty("light", "off"));
                    }

                    // The speed percentage is read from value3, and only when group data exists.
                    // Without groupData the fan reports power alone.
                    JdSmartProperty pecent_jp = new JdSmartProperty("percent", value3);
                    properties.add(pecent_jp);
                }
            }
            break;

            case JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR: // 新风
            {
                // Fresh-air unit: power from value1, then wind speed and mode through the
                // fresh-air table, added even when empty.
                String power_str = value1.equals("0") ? "on" : "off";
                JdSmartProperty power_jp = new JdSmartProperty("powerstate", power_str);
                properties.add(power_jp);
                if (data != null) {
                    String windStatus = data.getString("FRESH_AIR_STATUS_WIND");
                    JdSmartProperty windStatusJP = new JdSmartProperty("windspeed", orderToAttrValue(type, windStatus));
                    properties.add(windStatusJP);
                    String modeStatus = data.getString("FRESH_AIR_STATUS_MODE");
                    JdSmartProperty modeStatusJP = new JdSmartProperty("mode", orderToAttrValue(type, modeStatus));
                    properties.add(modeStatusJP);
                }
                break;

            }

            case JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING: // 地暖
            {
                String power_str = value1.equals("0") ? "on" : "off";
                JdSmartProperty power_jp = new JdSmartProperty("powerstate", power_str);
                properties.add(power_jp);

                if (data != null) {
                    // Floor heating adds mode only when present. Temperature is added even if
                    // absent, then as null.
                    String status_mode = data.getString("FLOOR_HEATING_STATUS_MODE");
                    if (!TextUtils.isEmpty(status_mode)) {
                        JdSmartProperty status_modeJP = new JdSmartProperty("mode", orderToAttrValue(type, status_mode));
                        properties.add(status_modeJP);
                    }
                    String temperature = data.getString("FLOOR_HEATING_STATUS_TEMP");
                    JdSmartProperty temperature_jp = new JdSmartProperty("temperature", temperature);
                    properties.add(temperature_jp);

                    String roomTemperatureStr = data.getString("room_temperature");
                    if (!TextUtils.isEmpty(roomTemperatureStr)) {
                        JdSmartProperty roomTemperatureTP = new JdSmartProperty("roomTemperature", roomTemperatureStr);
                        properties.add(roomTemperatureTP);
                    }
                }
            }
            break;

            case JdSmartDeviceType.DEVICE_TYPE_CLOTHES_HANGER: // 晾衣架
            {
                // Clothes hanger: power from value1. Each of four functions (disinfect, ovendry,
                // light, airdry) is reported only when its status equals the exact ON or OFF
                // string.
                String power_str = value1.equals("0") ? "on" : "off";
                JdSmartProperty power_jp = new JdSmartProperty("powerstate", power_str);
                properties.add(power_jp);
                if (data != null) {
                    String desinfectStatus = data.getString("CLOTHES_HANGER_DESINFECTION");
                    String heatStatus = data.getString("CLOTHES_HANGER_HEAT");
                    String lightStatus = data.getString("CLOTHES_HANGER_LIGHT");
                    String windStatus = data.getString("CLOTHES_HANGER_WIND");
                    if ("CLOTHES_HANGER_DESINFECTION_ON".equals(desinfectStatus)) {
                        properties.add(new JdSmartProperty("disinfect", "on"));
                    } else if ("CLOTHES_HANGER_DESINFECTION_OFF".equals(desinfectStatus)) {
                        properties.add(new JdSmartProperty("disinfect", "off"));
                    }
                    if ("CLOTHES_HANGER_HEAT_ON".equals(heatStatus)) {
                        properties.add(new JdSmartProperty("ovendry", "on"));
                    } else if ("CLOTHES_HANGER_HEAT_OFF".equals(heatStatus)) {
                        properties.add(new JdSmartProperty("ovendry", "off"));
                    }
                    if ("CLOTHES_HANGER_LIGHT_ON".equals(lightStatus)) {
                        properties.add(new JdSmartProperty("light", "on"));
                    } else if ("CLOTHES_HANGER_LIGHT_OFF".equals(lightStatus)) {
                        properties.add(new JdSmartProperty("light", "off"));
                    }
                    if ("CLOTHES_HANGER_WIND_ON".equals(windStatus)) {
                        properties.add(new JdSmartProperty("airdry", "on"));
                    } else if ("CLOTHES_HANGER_WIND_OFF".equals(windStatus)) {
                        properties.add(new JdSmartProperty("airdry", "off"));
                    }
                }

            }
            break;
            case JdSmartDeviceType.DEVICE_TYPE_SWEEPER_MACHINE: // 扫地机
            {
                // Sweeper: power from value1. The sweep flag is reported only when the status key
                // holds one of the two ORDER sweep strings.
                String power_str = value1.equals("0") ? "on" : "off";
                properties.add(new JdSmartProperty("powerstate", power_str));
                if (data != null) {
                    String sweepStatus = data.getString("SWEEPER_MACHINE_STATUS_SWEEP");
                    if ("SWEEPER_MACHINE_ORDER_SWEEP_ON".equals(sweepStatus)) {
                        properties.add(new JdSmartProperty("sweep", "on"));
                    } else if ("SWEEPER_MACHINE_ORDER_SWEEP_OFF".equals(sweepStatus)) {
                        properties.add(new JdSmartProperty("sweep", "off"));
                    }
                    String status = data.getString("SWEEPER_MACHINE_STATUS");
                    // The sweeper mode is always added, for example "SWEEPER_MODE_CHARGE" becomes
                    // "recharge", and a missing status becomes "".
                    JdSmartProperty modeJP = new JdSmartProperty("mode", orderToAttrValue(type, status));
                    properties.add(modeJP);
                }
            }
            break;

            case JdSmartDeviceType.DEVICE_TYPE_CURTAIN_ANGLE: //窗帘+角度
            {
                // Curtain with slats: value1 is the position percentage and value2 the angle,
                // added in that order.
                JdSmartProperty percentJP = new JdSmartProperty("percent", value1);
                JdSmartProperty angleJP = new JdSmartProperty("angle", value2);
                properties.add(percentJP);
                properties.add(angleJP);
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_TEMPERATURE_SENSOR: // 温度
            {
                // Environmental sensors put the reading in value1 (and value2 for the second
                // reading) and the battery level in value4.
                properties.add(new JdSmartProperty("temperature", value1));
                properties.add(new JdSmartProperty("electricityCapacity", value4));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SOS_SENSOR: //  急救
            case JdSmartDeviceType.DEVICE_TYPE_INFRARED_SENSOR: //  非法入侵
            case JdSmartDeviceType.DEVICE_TYPE_MAGNETIC_WINDOW: //  磁窗
            case JdSmartDeviceType.DEVICE_TYPE_FLAMMABLE_GAS: //  可燃气
            case JdSmartDeviceType.DEVICE_TYPE_SMOKER_SENSOR: //  烟雾
            case JdSmartDeviceType.DEVICE_TYPE_CO_SENSOR: //  一氧化碳
            case JdSmartDeviceType.DEVICE_TYPE_WATER_SENSOR: //  水浸
            {
                // The alarm property is added only for value1 "0" (normal) or "1" (alarm). Any
                // other value, such as "" or "2", leaves alarm out.
                if (!TextUtils.isEmpty(value1) && (value1.equals("0") || value1.equals("1"))) {
                    String value = value1.equals("0") ? "normal" : "alarm";
                    properties.add(new JdSmartProperty("alarm", value));
                }
                // The battery level is added even when value4 is empty, as an empty string.
                properties.add(new JdSmartProperty("electricityCapacity", value4));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_HUMIDITY_SENSOR: // 湿度
            {
                properties.add(new JdSmartProperty("humidity", value1));
                properties.add(new JdSmartProperty("electricityCapacity", value4));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_TEMP_HUMIDITY_SENSOR: // 温湿度
            {
                // The temperature-humidity sensor uses two value slots: temperature in value1 and
                // humidity in value2.
                properties.add(new JdSmartProperty("temperature", value1));
                properties.add(new JdSmartProperty("humidity", value2));
                properties.add(new JdSmartProperty("electricityCapacity", value4));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CO2_SENSOR: // 二氧化碳
            {
                properties.add(new JdSmartProperty("co2", value1));
                properties.add(new JdSmartProperty("electricityCapacity", value4));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIR_PM_25_SENSOR: // PM25
            {
                properties.add(new JdSmartProperty("pm25", value1));
                properties.add(new JdSmartProperty("electricityCapacity", value4));
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_MULTIFUNCTIONAL_SENSOR: // 复合传感器复用通道
            {
                // The multi-function sensor shares the alarm rule of the single alarm sensors.
                if (!TextUtils.isEmpty(value1) && (value1.equals("0") || value1.equals("1"))) {
                    String value = value1.equals("0") ? "normal" : "alarm";
                    properties.add(new JdSmartProperty("alarm", value));
                }

                // Sub-sensor readings exist only when groupData was a JSON array. An object or
                // absent groupData yields just the alarm property.
                if (sensors != null) {
                    JdSmartProperty jsp = null;
                    for (int i = 0; i < sensors.size(); i++) {
                        // Each array element must be a JSON object. Another element type makes
                        // this cast throw ClassCastException.
                        JSONObject sensorData = (JSONObject) sensors.get(i);
                        // The name and key of each sub-sensor go to the debug log only. The
                        // property value is the whole element re-serialized.
                        Log.d(TAG, "name:" + sensorData.getString("name"));
                        Log.d(TAG, "key:" + sensorData.getString("key"));
                        // Positions map to numbered properties: the element at index 0 becomes
                        // mul_func_1 and index 9 becomes mul_func_10. With three elements the list
                        // gains mul_func_1, mul_func_2 and mul_func_3. Elements from index 10 on
                        // match no branch and are dropped.
                        if (i == 0) {
                            jsp = new JdSmartProperty("mul_func_1", sensorData.toJSONString());
                        } else if (i == 1) {
                            jsp = new JdSmartProperty("mul_func_2", sensorData.toJSONString());
                        } else if (i == 2) {
                            jsp = new JdSmartProperty("mul_func_3", sensorData.toJSONString());
                        } else if (i == 3) {
                            jsp = new JdSmartProperty("mul_func_4", sensorData.toJSONString());
                        } else if (i == 4) {
                            jsp = new JdSmartProperty("mul_func_5", sensorData.toJSONString());
                        } else if (i == 5) {
                            jsp = new JdSmartProperty("mul_func_6", sensorData.toJSONString());
                        } else if (i == 6) {
                            jsp = new JdSmartProperty("mul_func_7", sensorData.toJSONString());
                        } else if (i == 7) {
                            jsp = new JdSmartProperty("mul_func_8", sensorData.toJSONString());
                        } else if (i == 8) {
                            jsp = new JdSmartProperty("mul_func_9", sensorData.toJSONString());
                        } else if (i == 9) {
                            jsp = new JdSmartProperty("mul_func_10", sensorData.toJSONString());
                        }
                        if (jsp != null) {
                            properties.add(jsp);
                            // jsp is cleared after each add. Otherwise an element past index 9
                            // would leave jsp holding the previous property, and that property
                            // would be added a second time.
                            jsp = null;
                        }
                    }
                }
                break;
            }

        }

        return properties;
    }

    /**
     * 刷新新格式状态值
     */
    public static List<JdSmartProperty> updateProperty(List<JdSmartProperty> properties, List<JdSmartProperty> changePropertie) {
        // The input list is copied, so neither argument is modified. The result holds the same
        // property objects.
        List<JdSmartProperty> updatedProperties = new ArrayList<>(properties);
        // Nested scan: for each old property, the first change with the same name replaces it.
        // Changes whose names match no old property are never added, so this only updates and
        // never inserts.
        for (JdSmartProperty old : properties) {
            for (JdSmartProperty change : changePropertie) {
                // Names are compared with equals on the change's name, so every change must carry
                // a non-null name.
                if (change.getName().equals(old.getName())) {
                    // Removal finds the entry with the list's equality, and the replacement is
                    // appended at the end. Updated properties therefore move behind the unchanged
                    // ones. Example: old [power=on, mode=auto] with change [power=off] gives
                    // [mode=auto, power=off].
                    updatedProperties.remove(old);
                    updatedProperties.add(change);
                    break;
                }
            }
        }

        return updatedProperties;
    }

    /**
     * 新格式转老格式
     */
    public static JdSmartDevice toJdSmartDevice(JdSmartDeviceV2 dev) {
        // Converts a new-format device to the old format. The command is left empty, so old-format
        // state exists only through the copied property list.
        JdSmartDevice oldDev = new JdSmartDevice();
        oldDev.setDeviceId(dev.getDeviceId());
        oldDev.setDisabled(dev.isDisabled());

        // 中文名称
        String cnName = dev.getDeviceName();
        // The one new-format name fills both old name fields.
        oldDev.setDeviceName(cnName);
        oldDev.setJdDeviceName(cnName);

        // 楼层
        String floor = dev.getFloor();
        // The floor and room text fill both the old ID fields and the old display-name fields,
        // because the new model holds only names.
        oldDev.setZoneId(floor);
        oldDev.setJdFloorName(floor);

        // 房间
        String room = dev.getRoom();
        oldDev.setRoomId(room);
        oldDev.setJdRoomName(room);

        // 品牌
        String brand = dev.getBrand();
        oldDev.setVendor(brand);

        // 型号
        String model = dev.getModel();
        oldDev.setModel(model);

        // 类型
        String type = dev.getDeviceType();
        // The type name is turned into a numeric code and stored as its decimal string. A null
        // type would make the string switch in toDevType throw NullPointerException.
        int devType = toDevType(type);
        oldDev.setDeviceType(devType + "");

        // 子类型
        JdSmartExtension ext = dev.getExtensions();
        if (ext != null) {
            String subType = ext.getSubType();
            if (!TextUtils.isEmpty(subType)) {
                // Sensors use the generic type "sensor" with the real kind in the sub-type. Here
                // the sub-type code replaces the main type code, and no old sub-type is set. Any
                // other type keeps its code and gains a numeric sub-type.
                if ("sensor".equals(type)) {
                    oldDev.setDeviceType(toDevType(subType) + "");
                } else {
                    int devSubType = toDevType(subType);
                    oldDev.setDeviceSubType(devSubType + "");
                }
            }
        }

        // 可执行动作
        List<String> actions = dev.getActions();
        if (actions != null) {
            // Actions are copied into an array because the old model holds them as String[].
            String[] actionAry = actions.toArray(new String[actions.size()]);
            oldDev.setActions(actionAry);
        }

        // 属性
        JdSmartAttribute attr = dev.getAttribute();
        oldDev.setAttribute(attr);

        oldDev.setProperties(dev.getProperties());

        // A fresh command is attached so old-format code gets a command object rather than null.
        // None of its fields are filled here.
        JdSmartCtrlCmd cmd = new JdSmartCtrlCmd();
        oldDev.setJdSmartCtrlCmd(cmd);
        return oldDev;
    }

    /**
     * Converts an old-format device to the new format. Type code, sub-type, actions, attribute and
     * properties are derived in a fixed order, because the defaults and the IR branch depend on
     * type and subType computed first.
     */
    public static JdSmartDeviceV2 toJdSmartDeviceV2(JdSmartDevice dev) {
        JdSmartDeviceV2 v2dev = new JdSmartDeviceV2();
        v2dev.setDeviceId(dev.getDeviceId());
        v2dev.setDisabled(dev.isDisabled());

        // Fallback room and floor names, used when the old device has neither a display name nor
        // an ID for them.
        String room = "客厅";
        String floor = "1楼";
        // 房间
        if (!TextUtils.isEmpty(dev.getJdRoomName())) {
            room = dev.getJdRoomName();
        } else if (!TextUtils.isEmpty(dev.getRoomId())) {
            room = dev.getRoomId();
        }

        // 楼层
        if (!TextUtils.isEmpty(dev.getJdFloorName())) {
            floor = dev.getJdFloorName();
        } else if (!TextUtils.isEmpty(dev.getZoneId())) {
            floor = dev.getZoneId();
        }
        v2dev.setRoom(room);
        v2dev.setFloor(floor);
        v2dev.setBrand(dev.getVendor());

        // 在线状态
        boolean isOnline = (dev.getOnline() == 1) ? true : false;
        // Only an online code of exactly 1 counts as online. Every other code gives offline.
        v2dev.setOnline(isOnline);
        v2dev.setGroup(dev.isGroup());

        // 设备类型
        String type = null;
        String subType = null;
        // The old device type must be a numeric string, or Integer.parseInt throws.
        int devType = Integer.parseInt(dev.getDeviceType());
        // toDevTypeV2 falls back to the decimal code for unknown numbers, so type is never null.
        // The type.equals calls below rely on this.
        type = toDevTypeV2(devType);
        // Sensor codes are folded into type "sensor", with the specific kind, such as "smoker",
        // moved into subType.
        if (JdSmartDeviceType.isSensorType(devType)) {
            type = "sensor";
            subType = toDevTypeV2(devType);
        }

        // 子设备类型
        String devSubType = dev.getDeviceSubType();
        // An explicit old sub-type replaces any sensor subType set above. It must also be a
        // numeric string.
        if (!TextUtils.isEmpty(devSubType)) {
            int subTypeInt = Integer.parseInt(devSubType);
            subType = toDevTypeV2(subTypeInt);
        }

        v2dev.setDeviceType(type);
        JdSmartExtension ext = new JdSmartExtension();
        // The sub-type and alert text are stored only when a sub-type exists. noReply is copied in
        // every case.
        if (subType != null) {
            ext.setSubType(subType);

            // 报警信息
            if (!TextUtils.isEmpty(dev.getJdAlert())) {
                ext.setAlertMsg(dev.getJdAlert());
            }
        }
        ext.setNoReply(dev.isNoReply());
        v2dev.setExtensions(ext);

        // Stays true unless the IR branch below sets actions and attribute itself.
        boolean isInnerAction = true;

        // 红外空调
        if (type.equals("aircondition") && subType != null && subType.equals("ir")) {
            // 获取红外遥控键值
            String irKeys = dev.getJdIRkeyList();
            // For an IR air conditioner with a non-empty key list, useIRDeviceAction builds
            // actions and attribute from the keys and returns true. The default actions and
            // attribute are then skipped, so they are not overwritten.
            isInnerAction = !useIRDeviceAction(v2dev, irKeys);
        }

        // Actions come from the old device when it has any. Otherwise they come from the defaults
        // for the type and sub-type pair.
        if (isInnerAction) {
            // 可执行动作
            List<String> actionV2 = new ArrayList<>();
            String[] actions = dev.getActions();
            Log.d(TAG, "toJdSmartDeviceV2: actions = " + actions);
            if (actions != null && actions.length > 0) {
                // Arrays.asList returns a fixed-size list backed by the old array, so adding to or
                // removing from these actions later would throw.
                actionV2 = Arrays.asList(actions);
            } else {
                // 默认执行动作
                actionV2 = JdSmartDefaultInfoManager.getActions(type, subType);
            }
            Log.d(TAG, "toJdSmartDeviceV2: actionV2 = " + actionV2);
            v2dev.setActions(actionV2);

            //属性
            JdSmartAttribute attribute = dev.getAttribute();
            // A missing attribute is replaced by the default for the type and sub-type pair.
            if (attribute == null) {
                attribute = JdSmartDefaultInfoManager.getAttribute(type, subType);
            }
            v2dev.setAttribute(attribute);
        }

        // 设备中文名
        String deviceName = TextUtils.isEmpty(dev.getJdDeviceName()) ? dev.getDeviceName() : dev.getJdDeviceName();
        // The display name is preferred, and the plain device name is used only when the display
        // name is empty.
        v2dev.setDeviceName(deviceName);

        v2dev.setModel(dev.getModel());

        List<JdSmartProperty> properties;
        // Existing properties are used as they are. Otherwise they are rebuilt from the old
        // command using the raw numeric type strings, which ctrlCmdToProperties parses itself.
        if (dev.getProperties() != null) {
            properties = dev.getProperties();
            v2dev.setProperties(properties);
        } else {
            JdSmartCtrlCmd cmd = dev.getJdSmartCtrlCmd();
            String devSubTypeString = dev.getDeviceSubType();
            String devTypeString = dev.getDeviceType();
            properties = ctrlCmdToProperties(cmd, devTypeString, devSubTypeString);
            v2dev.setProperties(properties);
        }

        // The old device's property list is logged here, so this shows null whenever the
        // properties were just rebuilt from the command.
        Log.d(TAG, "toJdSmartDeviceV2: Properties = " + dev.getProperties());


        // The old picture field becomes the new icon.
        v2dev.setIcon(dev.getPic());

        return v2dev;
    }

    /**
     * 类型名称转对应的枚举值
     */
    public static int toDevType(String type) {
        // Maps a new-format type or sub-type name to its old numeric code. Matching is exact and
        // case-sensitive, so "stb" differs from "STB".
        int devType = 0;
        // A null name makes this string switch throw NullPointerException.
        switch (type) {
            case "light": {
                devType = JdSmartDeviceType.DEVICE_TYPE_LAMP;
                break;
            }

            case "dimmernobrightness": {
                devType = JdSmartDeviceType.DEVICE_TYPE_DIMMER_2;
                break;
            }

            case "dimmer": {
                devType = JdSmartDeviceType.DEVICE_TYPE_DIMMER;
                break;
            }

            case "aircondition": {
                devType = JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION;
                break;
            }

            case "curtain": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CURTAINS;
                break;
            }

            case "door": {
                devType = JdSmartDeviceType.DEVICE_TYPE_DOOR;
                break;
            }

            case "camera": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CAMERA;
                break;
            }

            case "switch": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SWITCH;
                break;
            }

            case "outlet": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SOCKECT;
                break;
            }

            case "speaker": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SPEAKER;
                break;
            }

            case "pullfan": {
                devType = JdSmartDeviceType.DEVICE_TYPE_PULL_FAN;
                break;
            }

            case "curtainangle": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CURTAIN_ANGLE;
                break;
            }

            case "windowopner": {
                devType = JdSmartDeviceType.DEVICE_TYPE_WINDOW_CONTROLER;
                break;
            }

            case "airpurifier": {
                devType = JdSmartDeviceType.DEVICE_TYPE_AIRPURIFIER;
                break;
            }

            case "freshair": {
                devType = JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR;
                break;
            }

            case "waterheater": {
                devType = JdSmartDeviceType.DEVICE_TYPE_WATER_HEATER;
                break;
            }

            case "floorheating": {
                devType = JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING;
                break;
            }

            case "thermostat": {
                devType = JdSmartDeviceType.DEVICE_TYPE_HEATER;
                break;
            }

            // Some names come from JdSmartDeviceTypeV2 constants, so the V2 side and this table
            // stay in step.
            case JdSmartDeviceTypeV2.IR_REPEATER: {
                devType = JdSmartDeviceType.DEVICE_TYPE_IR_REPEATER;
                break;
            }

            case "television": {
                devType = JdSmartDeviceType.DEVICE_TYPE_TV;
                break;
            }

            case "STB": {
                devType = JdSmartDeviceType.DEVICE_TYPE_STB;
                break;
            }

            case JdSmartDeviceTypeV2.SELF_DEFINE_IR: {
                devType = JdSmartDeviceType.DEVICE_TYPE_SELF_DEFINE_IR;
                break;
            }

            case "roboticvacuum": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SWEEPER_MACHINE;
                break;
            }

            case "bed": {
                devType = JdSmartDeviceType.DEVICE_TYPE_BED;
                break;
            }

            case "desk": {
                devType = JdSmartDeviceType.DEVICE_TYPE_DESK;
                break;
            }

            case "chair": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CHAIR;
                break;
            }

            case "projector": {
                devType = JdSmartDeviceType.DEVICE_TYPE_PROJECT;
                break;
            }

            case "hanger": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CLOTHES_HANGER;
                break;
            }

            case "fan": {
                devType = JdSmartDeviceType.DEVICE_TYPE_FAN;
                break;
            }

            case "manipulator": {
                devType = JdSmartDeviceType.DEVICE_TYPE_MACHINE_ARM;
                break;
            }

            case "curtainshutter": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CURTAIN_SHUTTER;
                break;
            }

            case "cateye": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CAT_CAMERA;
                break;
            }

            case "curtainnoposition": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION;
                break;
            }

            case "scene": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SCENE;
                break;
            }

            // Sub-type names share this table with device types, so one method serves both the
            // type and sub-type fields. "ir" and the lamp colour kinds are sub-types.
            case "ir": {
                devType = JdSmartDeviceType.DEVICE_SUB_TYPE_IR;
                break;
            }

            case JdSmartDeviceTypeV2.SUB_TYPE_CONTROL_BOX: {
                devType = JdSmartDeviceType.DEVICE_SUB_TYPE_CONTROL_BOX;
                break;
            }

            case "rgb": {
                devType = JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGB;
                break;
            }

            case "cw": {
                devType = JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_CW;
                break;
            }

            case "illumination": {
                devType = JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW;
                break;
            }

            case JdSmartDeviceTypeV2.SUB_LAMP_TYPE_COLOR_RGBCW_485: {
                devType = JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW_485;
                break;
            }

            // Sensor kinds arrive as sub-types of "sensor". These cases give their own old codes,
            // which toJdSmartDevice then uses as the main type.
            case "temperature": {
                devType = JdSmartDeviceType.DEVICE_TYPE_TEMPERATURE_SENSOR;
                break;
            }

            case "sos": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SOS_SENSOR;
                break;
            }

            case "infrared": {
                devType = JdSmartDeviceType.DEVICE_TYPE_INFRARED_SENSOR;
                break;
            }

            case "magneticwindow": {
                devType = JdSmartDeviceType.DEVICE_TYPE_MAGNETIC_WINDOW;
                break;
            }

            case "flammablegas": {
                devType = JdSmartDeviceType.DEVICE_TYPE_FLAMMABLE_GAS;
                break;
            }

            case "humidity": {
                devType = JdSmartDeviceType.DEVICE_TYPE_HUMIDITY_SENSOR;
                break;
            }

            case "temperaturehumidity": {
                devType = JdSmartDeviceType.DEVICE_TYPE_TEMP_HUMIDITY_SENSOR;
                break;
            }

            case "co2": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CO2_SENSOR;
                break;
            }

            case "pm25": {
                devType = JdSmartDeviceType.DEVICE_TYPE_AIR_PM_25_SENSOR;
                break;
            }

            case "smoker": {
                devType = JdSmartDeviceType.DEVICE_TYPE_SMOKER_SENSOR;
                break;
            }

            case "co": {
                devType = JdSmartDeviceType.DEVICE_TYPE_CO_SENSOR;
                break;
            }

            case "water": {
                devType = JdSmartDeviceType.DEVICE_TYPE_WATER_SENSOR;
                break;
            }

            case "mul_funtion_sensor": {
                devType = JdSmartDeviceType.DEVICE_TYPE_MULTIFUNCTIONAL_SENSOR;
                break;
            }

            // Any name not listed, including the generic "sensor", gives DEVICE_TYPE_UNKNOWN
            // rather than an error.
            default:
                // 不支持的类型
                devType = JdSmartDeviceType.DEVICE_TYPE_UNKNOWN;
        }

        return devType;
    }

    public static String toDevTypeV2(int type) {
        // The default is the code's own decimal text, so an unmapped code such as 999 comes back
        // as "999" instead of null.
        String devType = type + "";

        // The reverse of toDevType: each name there appears here with the same code, so listed
        // values survive a round trip. Java requires the case constants to be distinct, so each
        // code has one name.
        switch (type) {
            case JdSmartDeviceType.DEVICE_TYPE_LAMP: {
                devType = "light";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_DIMMER_2: {
                devType = "dimmernobrightness";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_DIMMER: {
                devType = "dimmer";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION: {
                devType = "aircondition";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CURTAINS: {
                devType = "curtain";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_DOOR: {
                devType = "door";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CAMERA: {
                devType = "camera";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SWITCH: {
                devType = "switch";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SOCKECT: {
                devType = "outlet";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SPEAKER: {
                devType = "speaker";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_PULL_FAN: {
                devType = "pullfan";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CURTAIN_ANGLE: {
                devType = "curtainangle";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_WINDOW_CONTROLER: {
                devType = "windowopner";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIRPURIFIER: {
                devType = "airpurifier";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR: {
                devType = "freshair";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_WATER_HEATER: {
                devType = "waterheater";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING: {
                devType = "floorheating";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_HEATER: {
                devType = "thermostat";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_IR_REPEATER: {
                devType = JdSmartDeviceTypeV2.IR_REPEATER;
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_TV: {
                devType = "television";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_STB: {
                devType = "STB";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SELF_DEFINE_IR: {
                devType = JdSmartDeviceTypeV2.SELF_DEFINE_IR;
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SWEEPER_MACHINE: {
                devType = "roboticvacuum";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_BED: {
                devType = "bed";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_DESK: {
                devType = "desk";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CHAIR: {
                devType = "chair";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_PROJECT: {
                devType = "projector";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CLOTHES_HANGER: {
                devType = "hanger";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FAN: {
                devType = "fan";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_MACHINE_ARM: {
                devType = "manipulator";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CURTAIN_SHUTTER: {
                devType = "curtainshutter";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CAT_CAMERA: {
                devType = "cateye";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION: {
                devType = "curtainnoposition";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SCENE: {
                devType = "scene";
                break;
            }

            // Sub-type codes share this table, so toJdSmartDeviceV2 can reuse it for the sub-type.
            case JdSmartDeviceType.DEVICE_SUB_TYPE_IR: {
                devType = "ir";
                break;
            }

            case JdSmartDeviceType.DEVICE_SUB_TYPE_CONTROL_BOX: {
                devType = JdSmartDeviceTypeV2.SUB_TYPE_CONTROL_BOX;
                break;
            }

            case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGB: {
                devType = "rgb";
                break;
            }

            case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_CW: {
                devType = "cw";
                break;
            }

            case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW: {
                devType = "illumination";
                break;
            }

            case JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW_485: {
                devType = JdSmartDeviceTypeV2.SUB_LAMP_TYPE_COLOR_RGBCW_485;
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_TEMPERATURE_SENSOR: {
                devType = "temperature";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SOS_SENSOR: {
                devType = "sos";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_INFRARED_SENSOR: {
                devType = "infrared";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_MAGNETIC_WINDOW: {
                devType = "magneticwindow";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FLAMMABLE_GAS: {
                devType = "flammablegas";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_HUMIDITY_SENSOR: {
                devType = "humidity";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_TEMP_HUMIDITY_SENSOR: {
                devType = "temperaturehumidity";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CO2_SENSOR: {
                devType = "co2";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIR_PM_25_SENSOR: {
                devType = "pm25";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SMOKER_SENSOR: {
                devType = "smoker";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_CO_SENSOR: {
                devType = "co";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_WATER_SENSOR: {
                devType = "water";
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_MULTIFUNCTIONAL_SENSOR: {
                devType = "mul_funtion_sensor";
                break;
            }
        }

        return devType;
    }

    /**
     * 属性值转换为老格式指令
     */
    public static String attrValueToOrder(String deviceType, String attribute, String newAttrValue) {
        // Translates a new attribute value into the old command string for one device type. The
        // result is "" when the type or value is not listed. Both arguments must be non-null,
        // since they drive string switches.
        String ret = "";
        switch (deviceType) {
            case "aircondition": { // 空调
                // Mode, wind speed and wind direction share one switch. This works because their
                // value names never clash: "auto" is a mode and "autoWind" a speed.
                switch (newAttrValue) {
                    // 模式
                    case "cold": { // 制冷
                        ret = "cooling";
                        break;
                    }
                    case "heat": { // 制热
                        ret = "heating";
                        break;
                    }
                    case "dehumidification": { // 除湿
                        ret = "dehumidify";
                        break;
                    }
                    case "auto": { // 自动
                        ret = "auto";
                        break;
                    }
                    case "airsupply": { // 送风
                        ret = "winding";
                        break;
                    }
                    case "sleep": { // 睡眠
                        ret = "sleep";
                        break;
                    }
                    case "comfortable": { // 舒适
                        ret = "comfortable";
                        break;
                    }
                    case "manual": { // 手动
                        ret = "manual";
                        break;
                    }

                    // 风速
                    case "high": { // 高速
                        // Wind speeds: for example "medium" becomes "middle_wind", the string that
                        // orderToAttrValue turns back into "medium".
                        ret = "high_wind";
                        break;
                    }
                    case "medium": { // 中速
                        ret = "middle_wind";
                        break;
                    }
                    case "low": { // 低速
                        ret = "low_wind";
                        break;
                    }
                    case "autoWind": { // 自动风
                        ret = "auto_wind";
                        break;
                    }
                    case "quietWind": { // 静音风
                        ret = "mute_wind";
                        break;
                    }
                    case "sleepWind": { // 睡眠风
                        ret = "sleep_wind";
                        break;
                    }

                    // 风向
                    case "leftright": { // 左右摇摆
                        // Wind directions keep the exact spelling the old side uses, such as
                        // "up_dowm", because orderToAttrValue matches that same string.
                        ret = "left_right";
                        break;
                    }
                    case "updown": { // 上下摆
                        ret = "up_dowm";
                        break;
                    }
                    case "stopwind": { // 无风向
                        ret = "no_direction";
                        break;
                    }

                }
                break;
            }

            case "airpurifier": { // 空气净化器
                // Purifier values map to prefixed old constants. The same new word can mean mode
                // or speed: "sleep" gives a MODE order and "sleepWind" a WIND order.
                switch (newAttrValue) {
                    case "manual": { // 手动
                        ret = "AIRPURIFIER_ORDER_MODE_MANUAL";
                        break;
                    }
                    case "auto": { // 自动
                        ret = "AIRPURIFIER_ORDER_MODE_AUTO";
                        break;
                    }
                    case "sleep": { // 睡眠
                        ret = "AIRPURIFIER_ORDER_MODE_SLEEP";
                        break;
                    }
                    case "high": { // 高速
                        ret = "AIRPURIFIER_ORDER_WIND_HIGHT";
                        break;
                    }
                    case "medium": { // 中速
                        ret = "AIRPURIFIER_ORDER_WIND_MID";
                        break;
                    }
                    case "low": { // 低速
                        ret = "AIRPURIFIER_ORDER_WIND_LOW";
                        break;
                    }
                    case "comfortable": { // 舒适
                        ret = "AIRPURIFIER_ORDER_MODE_COMFORTABLE";
                        break;
                    }
                    case "autoWind": { // 自动风
                        ret = "AIRPURIFIER_ORDER_WIND_AUTO";
                        break;
                    }
                    case "sleepWind": { // 睡眠风
                        ret = "AIRPURIFIER_ORDER_WIND_SLEEP";
                        break;
                    }
                }
                break;
            }

            case "light": { // 灯
                // Lamp modes: only these three values translate. Any other mode gives "", which
                // ctrlReqToCmd then sends as the command value.
                switch (newAttrValue) {
                    case "singlecolor": { // 单色彩灯
                        ret = "COLOR_LAMP_MODE_RGB";
                        break;
                    }
                    case "cw": { // 冷暖光
                        ret = "COLOR_LAMP_MODE_CW";
                        break;
                    }
                    case "discolor": { // 单闪光
                        ret = "COLOR_LAMP_MODE_FLASH";
                        break;
                    }
                }
                break;
            }
            case "freshair": { // 新风模块
                // Fresh-air values, mapped like the purifier's with FRESH_AIR prefixes.
                switch (newAttrValue) {
                    case "manual": { // 手动
                        ret = "FRESH_AIR_ORDER_MODE_MANUAL";
                        break;
                    }
                    case "auto": { // 自动
                        ret = "FRESH_AIR_ORDER_MODE_AUTO";
                        break;
                    }
                    case "high": { // 高速
                        ret = "FRESH_AIR_ORDER_WIND_HIGH";
                        break;
                    }
                    case "medium": { // 中速
                        ret = "FRESH_AIR_ORDER_WIND_MID";
                        break;
                    }
                    case "low": { // 低速
                        ret = "FRESH_AIR_ORDER_WIND_LOW";
                        break;
                    }
                    case "autoWind": { // 自动风
                        ret = "FRESH_AIR_ORDER_WIND_AUTO";
                        break;
                    }
                    case "sleep": { // 睡眠
                        ret = "FRESH_AIR_ORDER_MODE_SLEEP";
                        break;
                    }
                    case "sleepWind": { // 睡眠风
                        ret = "FRESH_AIR_ORDER_WIND_SLEEP";
                        break;
                    }
                }
                break;
            }

            case "floorheating": { // 地暖
                // Floor-heating modes. Every one maps to a FLOOR_HEATING_ORDER_MODE string.
                switch (newAttrValue) {
                    case "auto": { // 自动
                        ret = "FLOOR_HEATING_ORDER_MODE_AUTO";
                        break;
                    }
                    case "manual": { // 手动
                        ret = "FLOOR_HEATING_ORDER_MODE_MANUAL";
                        break;
                    }
                    case "sleep": { // 睡眠
                        ret = "FLOOR_HEATING_ORDER_MODE_SLEEP";
                        break;
                    }
                    case "normal": { // 常规
                        ret = "FLOOR_HEATING_ORDER_MODE_NORMAL";
                        break;
                    }
                    case "eco": { // ECO
                        ret = "FLOOR_HEATING_ORDER_MODE_ECO";
                        break;
                    }
                    case "outhome": { // 离家
                        ret = "FLOOR_HEATING_ORDER_MODE_OUT";
                        break;
                    }
                }
                break;
            }

            case "roboticvacuum": { // 扫地机
                // Sweeper modes, including the recharge command, map to SWEEPER_MODE strings.
                switch (newAttrValue) {
                    case "auto": {
                        ret = "SWEEPER_MODE_AUTO";
                        break;
                    }
                    case "sweep": {
                        ret = "SWEEPER_MODE_SWEEPER";
                        break;
                    }
                    case "recharge": { // 充电
                        ret = "SWEEPER_MODE_CHARGE";
                        break;
                    }

                    case "standard": {
                        ret = "SWEEPER_MODE_NORMAL";
                        break;
                    }
                    case "powerful": {
                        ret = "SWEEPER_MODE_FORCE";
                        break;
                    }
                    case "silent": {
                        ret = "SWEEPER_MODE_MUTE";
                        break;
                    }

                }
                break;
            }

            case "fan": { // 风扇
                // Fan wind modes map to FAN_ORDER_MODE strings. The fan has no separate speed
                // mapping here.
                switch (newAttrValue) {
                    case "autoWind": { // 自动风
                        ret = "FAN_ORDER_MODE_AUTO";
                        break;
                    }
                    case "natureWind": { // 自然风
                        ret = "FAN_ORDER_MODE_NATURE";
                        break;
                    }
                    case "normalWind": { // 普通风
                        ret = "FAN_ORDER_MODE_NORMAL";
                        break;
                    }
                    case "sleepWind": { // 睡眠风
                        ret = "FAN_ORDER_MODE_SLEEP";
                        break;
                    }
                }
                break;
            }
        }
        return ret;
    }

    public static String orderToAttrValue(int type, String order) {

        // A null or empty order returns "" at once, which protects the string switches below from
        // null.
        if (TextUtils.isEmpty(order)) {
            return "";
        }

        String ret = "";
        // Reverse of attrValueToOrder, keyed by the numeric type code instead of the type name. It
        // is called from ctrlCmdToProperties with that method's parsed type.
        switch (type) {
            case JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION: { // 空调
                // Example: "cooling" becomes "cold", and attrValueToOrder("aircondition", …,
                // "cold") returns "cooling" again.
                switch (order) {
                    // 模式
                    case "cooling": { // 制冷
                        ret = "cold";
                        break;
                    }
                    case "heating": { // 制热
                        ret = "heat";
                        break;
                    }
                    case "dehumidify": { // 除湿
                        ret = "dehumidification";
                        break;
                    }
                    case "auto": { // 自动
                        ret = "auto";
                        break;
                    }
                    case "winding": { // 送风
                        ret = "airsupply";
                        break;
                    }
                    case "comfortable": { // 舒适
                        ret = "comfortable";
                        break;
                    }
                    case "manual": { // 手动
                        ret = "manual";
                        break;
                    }
                    case "sleep": { // 睡眠
                        ret = "sleep";
                        break;
                    }
                    //风速
                    case "high_wind": { // 高速
                        ret = "high";
                        break;
                    }
                    case "middle_wind": { // 中速
                        ret = "medium";
                        break;
                    }
                    case "low_wind": { // 低速
                        ret = "low";
                        break;
                    }
                    case "auto_wind": { // 自动风
                        ret = "autoWind";
                        break;
                    }
                    case "mute_wind": { // 静音风
                        ret = "quietWind";
                        break;
                    }
                    case "sleep_wind": { // 睡眠风
                        ret = "sleepWind";
                        break;
                    }
                    // 风向
                    case "no_direction": { // 无风向
                        ret = "stopwind";
                        break;
                    }
                    case "left_right": { // 左右摇摆
                        ret = "leftright";
                        break;
                    }
                    case "up_dowm": { // 上下摆
                        ret = "updown";
                        break;
                    }

                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_AIRPURIFIER: { // 空气净化器
                switch (order) {

                    // The purifier's high-speed order is spelled "AIRPURIFIER_ORDER_WIND_HIGHT",
                    // matching the string attrValueToOrder produces for "high".
                    case "AIRPURIFIER_ORDER_WIND_HIGHT": { // 高速
                        ret = "high";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_WIND_MID": { // 中速
                        ret = "medium";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_WIND_LOW": { // 低速
                        ret = "low";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_MODE_COMFORTABLE": { // 舒适
                        ret = "comfortable";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_WIND_AUTO": { // 自动风
                        ret = "autoWind";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_WIND_SLEEP": { // 睡眠风
                        ret = "sleepWind";
                        break;
                    }

                    case "AIRPURIFIER_ORDER_MODE_MANUAL": { // 手动
                        ret = "manual";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_MODE_AUTO": { // 自动
                        ret = "auto";
                        break;
                    }
                    case "AIRPURIFIER_ORDER_MODE_SLEEP": { // 睡眠
                        ret = "sleep";
                        break;
                    }
                }

                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_LAMP: { // 灯
                // Lamp mode orders back to mode names. An order outside these three becomes "".
                switch (order) {
                    case "COLOR_LAMP_MODE_RGB": { // 单色彩灯
                        ret = "singlecolor";
                        break;
                    }
                    case "COLOR_LAMP_MODE_CW": { // 冷暖光
                        ret = "cw";
                        break;
                    }
                    case "COLOR_LAMP_MODE_FLASH": { // 单闪光
                        ret = "discolor";
                        break;
                    }

                }
                break;
            }
            case JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR: { // 新风模块
                switch (order) {

                    case "FRESH_AIR_ORDER_WIND_HIGH": { // 高速
                        ret = "high";
                        break;
                    }
                    case "FRESH_AIR_ORDER_WIND_MID": { // 中速
                        ret = "medium";
                        break;
                    }
                    case "FRESH_AIR_ORDER_WIND_LOW": { // 低速
                        ret = "low";
                        break;
                    }
                    case "FRESH_AIR_ORDER_WIND_SLEEP": { // 睡眠风
                        ret = "sleepWind";
                        break;
                    }
                    case "FRESH_AIR_ORDER_WIND_AUTO": { // 自动风
                        ret = "autoWind";
                        break;
                    }

                    case "FRESH_AIR_ORDER_MODE_SLEEP": // 睡眠
                    {
                        ret = "sleep";
                        break;
                    }

                    case "FRESH_AIR_ORDER_MODE_AUTO": // 自动
                    {
                        ret = "auto";
                        break;
                    }

                    case "FRESH_AIR_ORDER_MODE_MANUAL": // 手动
                    {
                        ret = "manual";
                        break;
                    }

                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING: { // 地暖
                switch (order) {
                    case "FLOOR_HEATING_ORDER_MODE_AUTO": { // 自动
                        ret = "auto";
                        break;
                    }
                    case "FLOOR_HEATING_ORDER_MODE_MANUAL": { // 手动
                        ret = "manual";
                        break;
                    }
                    case "FLOOR_HEATING_ORDER_MODE_SLEEP": { // 睡眠
                        ret = "sleep";
                        break;
                    }
                    case "FLOOR_HEATING_ORDER_MODE_NORMAL": { // 普通
                        ret = "normal";
                        break;
                    }
                    case "FLOOR_HEATING_ORDER_MODE_ECO": { // ECO
                        ret = "eco";
                        break;
                    }
                    case "FLOOR_HEATING_ORDER_MODE_OUT": { // 离家
                        ret = "outhome";
                        break;
                    }
                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_SWEEPER_MACHINE: { // 扫地机
                switch (order) {
                    case "SWEEPER_MODE_AUTO": {
                        ret = "auto";
                        break;
                    }
                    case "SWEEPER_MODE_SWEEPER": {
                        ret = "sweep";
                        break;
                    }
                    case "SWEEPER_MODE_NORMAL": {
                        ret = "standard";
                        break;
                    }
                    case "SWEEPER_MODE_FORCE": {
                        ret = "powerful";
                        break;
                    }
                    case "SWEEPER_MODE_MUTE": {
                        ret = "silent";
                        break;
                    }
                    case "SWEEPER_MODE_CHARGE": {
                        ret = "recharge";
                        break;
                    }
                }
                break;
            }

            case JdSmartDeviceType.DEVICE_TYPE_FAN: { // 风扇
                switch (order) {
                    case "FAN_ORDER_MODE_AUTO": { // 自动风
                        ret = "autoWind";
                        break;
                    }
                    case "FAN_ORDER_MODE_NATURE": { // 自然风
                        ret = "natureWind";
                        break;
                    }
                    case "FAN_ORDER_MODE_NORMAL": { // 普通风
                        ret = "normalWind";
                        break;
                    }
                    case "FAN_ORDER_MODE_SLEEP": { // 睡眠风
                        ret = "sleepWind";
                        break;
                    }
                }
                break;
            }
        }
        // Unknown type codes and unknown orders both give "".
        return ret;
    }

    /**
     * 添加发送协议的Extension属性
     */
    public static JdSmartExtension addCtrlReqExtension(JdSmartDeviceV2 dev, String action, String attribute, String value) {
        // Returns null when the device has no extension object. Otherwise it returns that same
        // object, changed in place for colour lamps.
        JdSmartExtension extension = dev.getExtensions();
        if (extension == null) {
            return null;
        }

        // A null device type would throw on the equals call below.
        String type = dev.getDeviceType();
        String subType = extension.getSubType();
        // Only lamps with a sub-type get their slots filled. Other devices get their extension
        // back unchanged.
        if (type.equals("light") && !TextUtils.isEmpty(subType)) {
            List<JdSmartProperty> properties = dev.getProperties();
            // Without a property list there is no current state to copy, so the slots are left as
            // they were.
            if (properties == null) {
                return extension;
            }

            String brightness = null;
            String color = null;
            String saturation = null;
            String colorTemperature = null;
            String cwBrightness = null;

            // 当前状态值
            for (JdSmartProperty property : properties) {
                // If a name repeats in the list, the later value wins, since the loop keeps
                // overwriting.
                String name = property.getName();
                String propertyValue = property.getValue();
                // A property with a null name would make this switch throw. Names other than the
                // five lamp ones are ignored.
                switch (name) {
                    case "brightness": {
                        brightness = propertyValue;
                        break;
                    }

                    case "color": {
                        color = propertyValue;
                        break;
                    }

                    case "saturation": {
                        saturation = propertyValue;
                        break;
                    }

                    case "colorTemperature": {
                        colorTemperature = propertyValue;
                        break;
                    }

                    case "cwBrightness": {
                        cwBrightness = propertyValue;
                        break;
                    }
                }
            }

            // 发送的模式、颜色（色温）、亮度、饱和度
            String mode = null;
            String extColor = null;
            String extBrightness = null;
            String extSaturation = null;
            // The changed value takes its own slot and the other slots are filled from the current
            // state. Example: SetBrightness with value "80" on a lamp whose color is "200" and
            // saturation "50" gives COLOR_LAMP_MODE_RGB, "200", "80", "50". An action not listed
            // here leaves all four locals null. So does SetMode with a value other than
            // singlecolor or cw, apart from its mode.
            switch (action) {
                case "SetMode": { // 设置灯光模式
                    // The lamp table turns the mode value into its old order, for example "cw"
                    // becomes "COLOR_LAMP_MODE_CW". An unknown value gives "".
                    mode = attrValueToOrder(type, attribute, value);
                    switch (value) {
                        // RGB mode carries the current colour, brightness and saturation, so
                        // switching mode keeps the last RGB look.
                        case "singlecolor": { // 彩灯，带上颜色、亮度、饱和度
                            extColor = color;
                            extBrightness = brightness;
                            extSaturation = saturation;
                            break;
                        }
                        // CW mode reuses the colour slot for colour temperature and the brightness
                        // slot for CW brightness, and saturation stays null.
                        case "cw": { // 冷暖光，带上色温、亮度
                            extColor = colorTemperature;
                            extBrightness = cwBrightness;
                            break;
                        }
                    }
                    break;
                }

                case "SetBrightness": { // 设置亮度
                    // Changing an RGB channel forces RGB mode and carries the two unchanged
                    // channels from current state.
                    mode = "COLOR_LAMP_MODE_RGB";
                    extColor = color;
                    extBrightness = value;
                    extSaturation = saturation;
                    break;
                }

                case "SetColor": { // 色彩
                    mode = "COLOR_LAMP_MODE_RGB";
                    extColor = value;
                    extBrightness = brightness;
                    extSaturation = saturation;
                    break;
                }

                case "SetSaturation": { // 饱和度
                    mode = "COLOR_LAMP_MODE_RGB";
                    extColor = color;
                    extBrightness = brightness;
                    extSaturation = value;
                    break;
                }

                case "SetCWBrightness": { // 设置冷暖光的亮度
                    // Changing a CW channel forces CW mode. Slot 2 carries colour temperature and
                    // slot 3 the CW brightness.
                    mode = "COLOR_LAMP_MODE_CW";
                    extColor = colorTemperature;
                    extBrightness = value;
                    break;
                }

                case "SetColorTemperature": { // 设置色温
                    mode = "COLOR_LAMP_MODE_CW";
                    extColor = value;
                    extBrightness = cwBrightness;
                    break;
                }
            }


            // The slots keep a fixed layout: 1 mode, 2 colour or colour temperature, 3 brightness,
            // 4 saturation. ctrlReqToCmd reads slots 2 to 4 with this layout. All four are written
            // even when null, which clears values from an earlier request.
            extension.setExtension1(mode);
            extension.setExtension2(extColor);
            extension.setExtension3(extBrightness);
            extension.setExtension4(extSaturation);

            return extension;
        }

        // Non-lamp devices, or lamps without a sub-type, get their extension back unchanged.
        return dev.getExtensions();
    }

    /**
     * 新格式控制请求转老格式指令
     */
    public static JdSmartCtrlCmd ctrlReqToCmd(JdSmartControlRequest request) {

        // The header name is the action, such as "TurnOn" or "SetMode", and it picks the branch
        // below. A null name would make the switch throw.
        String devAction = request.getHeader().getName();

        JdSmartControlRequest.Payload payload = request.getPayload();
        String deviceType = payload.getDeviceType();

        String subType = null;
        // ext may be null. Branches that read extension slots directly, such as the lamp colour
        // setters, expect the request to carry one.
        JdSmartExtension ext = payload.getExtensions();
        if (ext != null) {
            subType = ext.getSubType();
        }

        String deviceId = payload.getDeviceId();
        String attribute = payload.getAttribute();
        String value = payload.getValue();

        // The group flag changes only how a switch's on/off sub-target is passed.
        boolean group = payload.isGroup();

        // Every slot starts as "", so an action with no parameters still builds a command with
        // empty values and not nulls.
        String order = "";
        String value1 = "";
        String value2 = "";
        String value3 = "";
        String value4 = "";
        switch (devAction) {

            case "TurnOn": { // 打开设备
                // Power-on uses "on" by default. Appliance-like types listed below use "open", the
                // order the old side expects for them.
                order = "on";
                switch (deviceType) {
                    case "thermostat": // 温控器
                    case "aircondition": // 空调
                    case "floorheating": // 地暖
                    case "hanger": // 晾衣架
                    case "airpurifier": // 空气净化器
                    case "roboticvacuum": // 扫地机
                    case "freshair": // 新风系统
                    case "fan": // 风扇
                    case "projector": // 投影仪
                    case "cateye": // 猫眼
                    case "camera": { // 摄像机
                        order = "open";
                        break;
                    }

                    case "switch": { // 开关
                        // For a group switch, the attribute names the target in value1, and the
                        // generic names "on" and "powerstate" become "". Example: group with
                        // attribute "powerstate" gives order "on" and value1 "". A non-group
                        // switch leaves value1 "".
                        if (group) {
                            if ("on".equals(attribute) || "powerstate".equals(attribute)) {
                                attribute = "";
                            }
                            value1 = attribute;
                        }
                        break;
                    }
                }
                break;
            }

            case "TurnOff": { // 关闭设备
                // Mirror of TurnOn: "off" by default, and "close" for the appliance types listed.
                order = "off";

                switch (deviceType) {
                    case "thermostat": // 温控器
                    case "aircondition": // 空调
                    case "floorheating": // 地暖
                    case "hanger": // 晾衣架
                    case "airpurifier": // 空气净化器
                    case "roboticvacuum": // 扫地机
                    case "freshair": // 新风系统
                    case "fan": // 风扇
                    case "projector": // 投影仪
                    case "cateye": // 猫眼
                    case "camera": { // 摄像机
                        order = "close";
                        break;
                    }

                    case "switch": { // 开关
                        if (group) {
                            // Like TurnOn, it clears the generic names, here "off" and "powerstate".
                            if ("off".equals(attribute) || "powerstate".equals(attribute)) {
                                attribute = "";
                            }
                            value1 = attribute;
                        }
                        break;
                    }
                }
                break;
            }

            case "Open": { // 打开，无参数
                order = "open";
                switch (deviceType) {
                    case "curtain": // 窗帘
                    case "door": // 门
                    case "curtainangle":
                    case "curtainshutter": // 开合帘
                    case "windowopner": {
                        // Openable coverings also get a full-open position of "100", matching the
                        // position value a curtain reports in value1.
                        value1 = "100";
                        break;
                    }
                }

                break;
            }

            case "Close": { // 关闭，无参数
                order = "close";
                switch (deviceType) {
                    case "curtain": // 窗帘
                    case "door": // 门
                    case "curtainangle":
                    case "curtainshutter": // 开合帘
                    case "windowopner": {
                        // Closing sets the position to "0" alongside the "close" order.
                        value1 = "0";
                        break;
                    }
                }

                break;
            }
            case "Pause": {   // 停止，无参数
                // "pause" is the default. Coverings use "stop", and a hanger uses "set" with a
                // stop-move constant.
                order = "pause";
                switch (deviceType) {
                    case "curtain": // 窗帘
                    case "door": // 门
                    case "curtainangle":
                    case "curtainnoposition":
                    case "curtainshutter": // 开合帘
                    case "windowopner": {
                        order = "stop";
                        break;
                    }

                    case "hanger": {
                        order = "set";
                        value1 = "CLOTHES_HANGER_MOVE_STOP";
                        break;
                    }
                }

                break;
            }

            case "Rise": {  // 上移，无参数
                // Rise and Drop always produce hanger move orders, whatever the device type.
                order = "set";
                value1 = "CLOTHES_HANGER_MOVE_UP";
                break;
            }

            case "Drop": {   // 下移，无参数
                order = "set";
                value1 = "CLOTHES_HANGER_MOVE_DOWN";
                break;
            }

            case "SetWindDirection": // 设置空调风向
            {
                switch (deviceType) {
                    case "aircondition": {
                        // The air conditioner takes a key/value pair: value1 names the field and
                        // value2 holds the translated direction, for example "updown" becomes
                        // "up_dowm".
                        order = "set";
                        value1 = "air_condition_wind_direction_level";
                        value2 = attrValueToOrder(deviceType, attribute, value);
                        break;
                    }
                }
                break;
            }

            case "AdjustDownCwBrightness": { // 减小冷暖色亮度
                // These decrease and increase actions send only an order. Only the plain
                // brightness variants pass the step value in value1.
                order = "action_decrease";
                break;
            }

            case "AdjustDownColorTemperature": { // 减小色温
                order = "action_decrease_cw";
                break;
            }

            case "AdjustDownBrightness": { // 减小亮度
                order = "action_decrease";
                value1 = value;
                break;
            }

            case "AdjustUpCWBrightness": { //增加冷暖色亮度
                order = "action_increase";
                break;
            }

            case "AdjustUpColorTemperature": { // 增加色温
                order = "action_increase_cw";
                break;
            }

            case "AdjustUpBrightness": { // 增加亮度
                order = "action_increase";
                value1 = value;
                break;
            }

            case "SetBrightness": { // 设置亮度
                switch (deviceType) {
                    case "dimmer":
                    case "dimmernobrightness": {
                        // Dimmers carry the level in value2, the same slot ctrlCmdToProperties
                        // reads their brightness from.
                        order = "move to level";
                        value2 = value;
                        break;
                    }

                    case "light": {
                        // A colour lamp needs a sub-type. It sends RGB mode with the new
                        // brightness in value3 and the colour and saturation from extension slots
                        // 2 and 4. A lamp without a sub-type keeps order "".
                        if (subType != null) {
                            order = "set";
                            value1 = "COLOR_LAMP_MODE_RGB";
                            // A non-null subType implies ext is non-null, so these slot reads
                            // cannot fail on a missing extension.
                            value2 = ext.getExtension2();
                            value3 = value;
                            value4 = ext.getExtension4();
                        }
                        break;
                    }
                }
                break;
            }

            case "SetColorTemperature": { // 设置色温
                if (deviceType.equals("light")) {
                    // Colour temperature goes in value2 and CW brightness comes from slot 3. The
                    // extension must be present for lamps, since ext is read unchecked here.
                    order = "set";
                    value1 = "COLOR_LAMP_MODE_CW";
                    value2 = value;
                    value3 = ext.getExtension3();
                }
                break;
            }

            case "SetCWBrightness": { // 设置冷暖光亮度
                if (deviceType.equals("light")) {
                    order = "set";
                    value1 = "COLOR_LAMP_MODE_CW";
                    // CW brightness goes in value3, with the current colour temperature from slot
                    // 2.
                    value2 = ext.getExtension2();
                    value3 = value;
                }
                break;
            }

            case "SetSaturation": { // 设置饱和度
                if (deviceType.equals("light")) {
                    order = "set";
                    value1 = "COLOR_LAMP_MODE_RGB";
                    // Saturation goes in value4. Colour and brightness come from slots 2 and 3.
                    value2 = ext.getExtension2();
                    value3 = ext.getExtension3();
                    value4 = value;
                }
                break;
            }

            case "SetColor": { // 设置颜色
                if (deviceType.equals("light")) {
                    order = "set";
                    value1 = "COLOR_LAMP_MODE_RGB";
                    // The new colour goes in value2, and brightness and saturation are taken from
                    // slots 3 and 4.
                    value2 = value;
                    value3 = ext.getExtension3();
                    value4 = ext.getExtension4();
                }
                break;
            }

            case "SetMode": { // 设置模式
                // Every SetMode sends "set", even for device types that fill no values.
                order = "set";
                switch (deviceType) {
                    case "light": { //灯
                        // The 485 RGBCW lamp takes a key/value pair, "COLOR_LAMP_MODE" plus the
                        // mode order. Other colour lamps put the mode order in value1 and follow
                        // it with the stored channel values.
                        if (subType != null && subType.equals(JdSmartDeviceTypeV2.SUB_LAMP_TYPE_COLOR_RGBCW_485)) {
                            value1 = "COLOR_LAMP_MODE";
                            value2 = attrValueToOrder(deviceType, attribute, value);
                        } else {
                            // For "singlecolor" the three RGB slots follow, and for "cw" only
                            // temperature and brightness. A mode the lamp table does not list
                            // gives an empty value1 and no channel values.
                            value1 = attrValueToOrder(deviceType, attribute, value);
                            switch (value) {
                                case "singlecolor": // 单色彩
                                {
                                    value2 = ext.getExtension2();
                                    value3 = ext.getExtension3();
                                    value4 = ext.getExtension4();
                                    break;
                                }
                                case "cw": { // 冷暖光
                                    value2 = ext.getExtension2();
                                    value3 = ext.getExtension3();
                                    break;
                                }
                            }
                        }
                        break;
                    }

                    case "floorheating": // 地暖
                    case "airpurifier": // 空气净化器
                    case "fan": // 风扇
                    case "roboticvacuum": // 扫地机
                    case "freshair": { // 新风
                        // These types send the translated mode alone in value1. Example: a fan
                        // with "natureWind" gives "FAN_ORDER_MODE_NATURE".
                        value1 = attrValueToOrder(deviceType, attribute, value);
                        break;
                    }

                    case "aircondition": { // 空调
                        // The air conditioner uses its key/value form: a field name in value1 and
                        // the mode order in value2, for example "cold" becomes "cooling".
                        value1 = "air_condition_mode_level";
                        value2 = attrValueToOrder(deviceType, attribute, value);
                        break;
                    }
                }
                break;
            }

            case "SetPercent": //设置百分比
            {
                // The order is "move to level" for every device. Only the listed types also get
                // the percentage in value1, and others send an empty level.
                order = "move to level";
                switch (deviceType) {
                    case "curtain": // 窗帘
                    case "curtainangle":
                    case "curtainshutter": // 开合帘
                    case "curtainnoposition":
                    case "fan": { // 风扇
                        value1 = value;
                        break;
                    }
                }
                break;
            }

            case "SetAngle": // 设置角度
            {
                // The angle goes in value2, the same slot a slatted curtain reports its angle
                // from.
                order = "move to level";
                value2 = value;
                break;
            }

            case "SetTemperature": //设置温度
            {
                switch (deviceType) {
                    case "floorheating":
                    case "thermostat": {
                        // Heating devices put the target temperature in value1.
                        order = "move to level";
                        value1 = value;
                        break;
                    }
                    case "aircondition": { // 空调
                        // The air conditioner also forwards extension slots 1 and 3 when an
                        // extension exists. Without one those slots stay "".
                        if (ext != null) {
                            value2 = ext.getExtension1();
                            value3 = ext.getExtension3();
                        }
                        order = "move to level";
                        value1 = value;
                        break;
                    }
                }
                break;
            }

            case "SetWindSpeed": // 设置风速
            {
                switch (deviceType) {
                    case "freshair": // 新风模块
                    case "airpurifier": {
                        // Fresh-air units and purifiers send the translated speed in value1. The
                        // air conditioner uses its field-name and value pair.
                        order = "set";
                        value1 = attrValueToOrder(deviceType, attribute, value);
                        break;
                    }

                    case "aircondition": { // 空调
                        order = "set";
                        value1 = "air_condition_wind_rate_level";
                        value2 = attrValueToOrder(deviceType, attribute, value);
                        break;
                    }
                }
                break;
            }

            case "OpenSwing": {  // 打开扫风，无参数
                order = "set";
                // Swing on and off are fixed fan constants sent regardless of device type.
                value1 = "FAN_START_PIVOT";
                break;
            }

            case "CloseSwing": { // 关闭扫风，无参数
                order = "set";
                value1 = "FAN_STOP_PIVOT";
                break;
            }

            case "OpenFunction": { // 开启扩展功能
                // Function toggles map an attribute name to one device-specific constant. An
                // attribute not listed leaves value1 "" with order "set". A null attribute makes
                // these switches throw.
                order = "set";
                switch (deviceType) {
                    case "hanger": {
                        switch (attribute) {
                            case "light": {
                                value1 = "CLOTHES_HANGER_LIGHT_ON";
                                break;
                            }
                            case "airdry": {
                                value1 = "CLOTHES_HANGER_WIND_ON";
                                break;
                            }
                            case "ovendry": {
                                value1 = "CLOTHES_HANGER_HEAT_ON";
                                break;
                            }
                            case "disinfect": {
                                value1 = "CLOTHES_HANGER_DESINFECTION_ON";
                                break;
                            }
                        }
                        break;
                    }

                    case "fan": { // 风扇
                        switch (attribute) {
                            case "light": {
                                value1 = "FAN_LIGHT_ON";
                                break;
                            }
                        }
                        break;
                    }

                    case "roboticvacuum": { // 扫地机
                        switch (attribute) {
                            case "sweep": {
                                value1 = "SWEEPER_MACHINE_ORDER_SWEEP_ON";
                                break;
                            }
                        }

                        break;
                    }
                }
                break;
            }

            case "CloseFunction": { // 关闭扩展功能
                order = "set";
                switch (deviceType) {
                    case "hanger": {
                        switch (attribute) {
                            case "light": {
                                value1 = "CLOTHES_HANGER_LIGHT_OFF";
                                break;
                            }
                            case "airdry": {
                                value1 = "CLOTHES_HANGER_WIND_OFF";
                                break;
                            }
                            case "ovendry": {
                                value1 = "CLOTHES_HANGER_HEAT_OFF";
                                break;
                            }
                            case "disinfect": {
                                value1 = "CLOTHES_HANGER_DESINFECTION_OFF";
                                break;
                            }
                        }
                        break;
                    }

                    case "fan": { // 风扇
                        switch (attribute) {
                            case "light": {
                                value1 = "FAN_LIGHT_OFF";
                                break;
                            }
                        }
                        break;
                    }

                    case "roboticvacuum": { // 扫地机
                        switch (attribute) {
                            case "sweep": {
                                value1 = "SWEEPER_MACHINE_ORDER_SWEEP_OFF";
                                break;
                            }
                        }

                        break;
                    }
                }

                break;
            }

            // 音量与频道指令直接使用动作名
            case "AdjustUpVolume": // 增大音量
            case "AdjustDownVolume": // 减小音量
            case "SetMute": // 静音
            case "CancelMute": // 关闭静音
            case "AdjustUpChannel": // 增加频道
            case "AdjustDownChannel": { // 减小频道
                // Volume, mute and channel actions pass the action name itself as the order.
                order = devAction;
                break;
            }

            case "SelectChannel": { // 选择频道
                order = devAction;
                // Channel selection also carries the target channel in value1.
                value1 = value;
                break;
            }

            default:
                // An unknown action gives order "", so the caller still gets a command object.
                order = "";

        }

        // The old command holds the device ID, the order and four value slots. Slots never
        // assigned stay "".
        return new JdSmartCtrlCmd(deviceId, order, value1, value2, value3, value4);
    }

    /**
     * 将红外设备执行动作转化成设备默认执行动作集
     */
    private static Boolean useIRDeviceAction(JdSmartDeviceV2 deviceV2, String irKeys) {
        // Returns false when no actions can be derived. The caller then keeps the default actions
        // and attribute.
        if (TextUtils.isEmpty(irKeys)) {
            return false;
        }

        // String.split drops trailing empty strings, so an input of only commas, such as ",",
        // gives an empty array and returns false.
        String[] keys = irKeys.split(",");
        if (keys.length == 0) {
            return false;
        }

        // A set gives each action once, while the value lists keep every occurrence. Example: "on"
        // listed twice adds TurnOn once and "on" twice to the power list. Any non-empty key list
        // yields true.
        Set<String> actionSet = new HashSet<>();
        List<String> modeList = new ArrayList<>();
        List<String> windSpeedList = new ArrayList<>();
        List<String> windDirectionList = new ArrayList<>();
        List<String> powerStateList = new ArrayList<>();

        // Temperature setting is always offered, even if no key matches.
        actionSet.add("SetTemperature"); // 设置温度

        // 将红外键值解析为实际执行动作
        for (String key : keys) {
            // Keys are matched exactly, and unknown keys are skipped without error. Example:
            // "no_direction" alone gives actions SetTemperature and SetWindDirection and a
            // wind-direction list of ["stopwind"].
            switch (key) {
                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_ON: { // 开
                    actionSet.add("TurnOn");
                    powerStateList.add("on");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_OFF: { // 关
                    actionSet.add("TurnOff");
                    powerStateList.add("off");
                    break;
                }

                // 模式键值
                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_MODE_AUTO: { // 自动模式
                    actionSet.add("SetMode");
                    modeList.add("auto");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_MODE_COOL: { // 制冷
                    actionSet.add("SetMode");
                    modeList.add("cold");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_MODE_DEHUMIDIFY: { // 除湿
                    actionSet.add("SetMode");
                    modeList.add("dehumidification");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_MODE_HEAT: { //制热
                    actionSet.add("SetMode");
                    modeList.add("heat");
                    break;
                }

                // 风向键值
                case "no_direction": { // 无风向
                    // This key is a literal string, unlike the constant-based cases around it. It
                    // maps to the new direction value "stopwind".
                    actionSet.add("SetWindDirection");
                    windDirectionList.add("stopwind");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_DIRECTION_LEFT_RIGHT: { // 左右摆风
                    actionSet.add("SetWindDirection");
                    windDirectionList.add("leftright");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_DIRECTION_UP_DOWN: { // 上下摆风
                    actionSet.add("SetWindDirection");
                    windDirectionList.add("updown");
                    break;
                }

                // 风速键值
                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_RATE_HIGH: { // 高速风
                    actionSet.add("SetWindSpeed");
                    windSpeedList.add("high");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_RATE_MIDDLE: { // 中速风
                    actionSet.add("SetWindSpeed");
                    windSpeedList.add("medium");
                    break;
                }

                case JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_RATE_LOW: { // 低速风
                    actionSet.add("SetWindSpeed");
                    windSpeedList.add("low");
                    break;
                }
            }
        }

        // A fresh attribute replaces any the device had. Only the lists that got values are set,
        // so categories with no matching key stay unset.
        JdSmartAttribute attribute = new JdSmartAttribute();
        if (powerStateList.size() > 0) {
            attribute.setPowerState(powerStateList);
        }
        if (modeList.size() > 0) {
            attribute.setMode(modeList);
        }
        if (windSpeedList.size() > 0) {
            attribute.setWindSpeed(windSpeedList);
        }

        if (windDirectionList.size() > 0) {
            attribute.setWindDirection(windDirectionList);
        }

        // This changes the passed device directly, and toJdSmartDeviceV2 relies on that when it
        // skips its own defaults.
        deviceV2.setAttribute(attribute);
        // The actions come from a HashSet, so their order is not defined and can vary.
        List<String> actionList = new ArrayList<>(actionSet);
        deviceV2.setActions(actionList);
        // Reached for any non-empty key list, even when no key matched and only SetTemperature was
        // added.
        return true;
    }
}

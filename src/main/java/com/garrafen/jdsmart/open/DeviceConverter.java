/*
 * Converts between the DogGrass gateway's device, status and scene records and the JdSmartDevice,
 * JdSmartScene and JdSmartCtrlCmd model, in both directions. convertDevice and convertDeviceStatus
 * build a device and its current control command from a listing or a status snapshot, and look up
 * room and floor names in maps the caller supplies. findDeviceForStatus finds the matching entry
 * in an existing device list and rewrites its command from a control-status response.
 * fillControlResponse goes the other way: it turns an incoming JdSmartCtrlCmd into the state,
 * action, attribute and mode fields of a RequestControl.ResponseData. The other static helpers
 * hold the shared mappings: type names to type codes, on/off/stop to numeric values, mode names to
 * JSON group data, and rescaling between 0..100 and 0..255.
 */
package com.garrafen.jdsmart.open;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.JdSmartDeviceType;
import com.garrafen.jdsmart.common.entity.JdSmartIRConstant;
import com.garrafen.jdsmart.common.entity.JdSmartScene;
import com.garrafen.jdsmart.common.entity.v2.JdSmartAttribute;

import brivirex.garrafen.com.brivirex.DogGrass.RequestControl;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseControlStatus;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseDevice;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseDeviceStatus;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseScene;
import brivirex.garrafen.com.brivirex.MyApplication;
import brivirex.garrafen.com.brivirex.LunchClient.FloorInfo;
import brivirex.garrafen.com.brivirex.LunchClient.RoomInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so every method works only on its arguments and on the objects it is handed, and
 * nothing carries over between calls.
 */
public class DeviceConverter {

    /**
     * Asks the application's AccountManager for accounts of one fixed type and returns the name of
     * the first one. When there are none it returns an empty string. When there are several, the
     * order AccountManager returns decides which one is picked.
     */
    public static String getAccountName(){
        Account[] accounts = AccountManager.get(MyApplication.getInstance()).getAccountsByType("com.garrafen.jdmediarender.account");
        if(accounts.length > 0){
            return accounts[0].name;
        }else{
            return "";
        }
    }

    /**
     * Builds a device from a status snapshot. The numeric type comes from the jdDeviceType
     * argument, not from dev's own type string, which is used only to pick the lamp subtype.
     * dev.getState() is dereferenced without a check, so every snapshot passed in must carry a
     * state. The command's order stays "off" in every branch here, and the state is carried only
     * in value1, value2 and the group data.
     */
    public static JdSmartDevice convertDeviceStatus(ResponseDeviceStatus.DeviceData dev,int jdDeviceType, HashMap<String, RoomInfo> maproom, HashMap<String, FloorInfo> mapFloor) {
        JdSmartDevice smartDev = new JdSmartDevice();
        smartDev.setDeviceName(dev.getDeviceName());
        smartDev.setJdDeviceName(dev.getDeviceName());
        smartDev.setDeviceId(dev.getDeviceId());
        // The room-id field receives the room's name, not its key. A null map, an empty map or a
        // missing key all give "".
        if(maproom == null || maproom.size() == 0){
            smartDev.setRoomId("");//设置房间
        }else{
            RoomInfo roomInfo = maproom.get(dev.getRoomId());
            smartDev.setRoomId(roomInfo != null ? roomInfo.getName() : "");
        }
        // The zone id gets the same floor name as the floor-name field. It falls back to "1" when
        // the map is empty or the floor is not found, while the floor name falls back to "".
        if(mapFloor == null || mapFloor.size() == 0){
            smartDev.setJdFloorName("");//设置楼层
            smartDev.setZoneId("1");
        }else{
            FloorInfo floorInfo = mapFloor.get(dev.getFloorId());
            smartDev.setJdFloorName(floorInfo != null ? floorInfo.getName() : "");
            smartDev.setZoneId(floorInfo != null ? floorInfo.getName() : "1");
        }
        smartDev.setDeviceType("" + jdDeviceType);
        // Only the raw type "CW_LAMP" gets a subtype. The lamp case below parses this string and
        // compares it with DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW. Plain lights keep a null subtype,
        // which becomes -1 and skips the color handling.
        if ("CW_LAMP".equals(dev.getDeviceType())){
            smartDev.setDeviceSubType("100004");
        }
        Log.d("DogUtils", "DeviceType:" + smartDev.getDeviceType());
        // The device is reported online whatever the snapshot says.
        smartDev.setOnline(1);//设备是否在线，0离线、1在线
        smartDev.setVendor("custom");

        JdSmartCtrlCmd cmd = new JdSmartCtrlCmd();//设备控制（设备没有设备值）
        cmd.setVendor("custom");
        cmd.setDeviceId(smartDev.getDeviceId());
        cmd.setOrder("off");

        String groupData = "";
        String value2 = "";

        String mode = dev.getState().getMode();
        String order = dev.getState().getOrder();
        String windSpeed = dev.getState().getFanSpeed();
        String windDirection = dev.getState().getFanDirection();
        String temperature = dev.getState().getTemperature();
        // Cuts the fractional part by text, not by rounding, so "26.5" becomes "26" and "-3.7"
        // becomes "-3". A null or empty value becomes "25". After this step temperature is never
        // empty.
        if(!TextUtils.isEmpty(temperature)){
            if(temperature.contains(".")){ // 去掉小数部分
                temperature = temperature.substring(0, temperature.indexOf("."));
            }
        }else{
            temperature = "25";//默认温度设为25
        }

        Log.d("DogUtils", "convertToJdSmartDevice type=" + jdDeviceType+ "  order="+order);
        // A null order is treated as STATE_OFF by toDeviceStateValue. For example, a lamp with
        // STATE_ON gets "0", with STATE_OFF gets "-1", and with no order at all also gets "-1".
        // The switch below may replace this value for some types.
        String value1 = "" + toDeviceStateValue(jdDeviceType, order);
        Log.d("DogUtils", "convertToJdSmartDevice value1=" + value1);
        switch (jdDeviceType) {
            case JdSmartDeviceType.DEVICE_TYPE_LAMP:  // 灯光
                // Integer.parseInt throws NumberFormatException if the stored subtype is not
                // numeric. The only subtype this method sets is "100004".
                int devSubType = smartDev.getDeviceSubType() != null ? Integer.parseInt(smartDev.getDeviceSubType()) : -1;
                Log.d("DogUtils", "convertToJdSmartDevice: devSubType = " + devSubType + " dev=" +  dev.toString());
                if (devSubType == JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW) {
                    Log.d("DogUtils", "convertToJdSmartDevice 1");

                    String brightNum = dev.getState().getBrightness();
                    String colorTempNum = dev.getState().getColorTemp();
                    Log.d("DogUtils", "convertToJdSmartDevice 2: COLOR_RGBCW getState brightNum= " + dev.getState().getBrightness() + "  colorTempNum=" + dev.getState().getColorTemp());
                    // Missing brightness or color temperature is replaced by "0" before scaling,
                    // because parseScaledValue would throw on null. A "0" then comes out of the
                    // scaling as 1.
                    if (TextUtils.isEmpty(brightNum)) {
                        brightNum = "0";
                    }
                    if (TextUtils.isEmpty(colorTempNum)) {
                        colorTempNum = "0";
                    }
                    // Rescales from the gateway's 0..100 to 0..255. For example, a color
                    // temperature of "40" gives 40/100*255 = 102, and "100" gives 255.
                    colorTempNum = "" + parseScaledValue(colorTempNum, 100.0d, 255.0d);
                    brightNum = "" + parseScaledValue(brightNum, 100.0d, 255.0d);
                    Log.d("DogUtils", "convertToJdSmartDevice 3: COLOR_RGBCW new brightNum= " + brightNum + "  colorTempNum=" + colorTempNum);

                    // The group data always reports CW mode, whatever mode the lamp is in,
                    // together with the scaled brightness and color temperature as strings.
                    JSONObject json = new JSONObject();
                    json.put("COLOR_LAMP_MODE", "COLOR_LAMP_MODE_CW");
                    json.put("COLOR_LAMP_RGB_BRIGHT", brightNum);
                    json.put("COLOR_LAMP_CW_VALUE", colorTempNum);
                    groupData = json.toJSONString();
                    Log.d("DogUtils", "convertToJdSmartDevice 4 groupData=" + groupData);

                    // Attaches the power, brightness and color-temperature attributes and the
                    // action list. It runs only for the RGBCW subtype, so plain lamps get no
                    // attribute object from this method.
                    applyDefaultAttributes(smartDev);
                }
                break;
            case JdSmartDeviceType.DEVICE_TYPE_CURTAINS:  // 电动窗帘
                // For positioned curtains the on/off mapping is replaced by the raw position
                // string from the snapshot, which may be null or non-numeric.
                value1 = dev.getState().getPosition();
                break;
            case JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION:  // 空调
                groupData = buildGroupData(jdDeviceType, mode, windSpeed, windDirection, temperature);
                break;
            case JdSmartDeviceType.DEVICE_TYPE_DIMMER: // 调光灯
                String brightNum = dev.getState().getBrightness();
                Log.d("DogUtils", "convertToJdSmartDevice: num = " + brightNum);
                if (TextUtils.isEmpty(brightNum)) {
                    brightNum = "0";
                }
                // For dimmers value1 keeps the on/off mapping and value2 carries the brightness
                // scaled to 0..255, so "60" becomes "153".
                value2 = "" + parseScaledValue(brightNum, 100.0d, 255.0d);
                Log.d("DogUtils", "convertToJdSmartDevice: value2 = " + value2);
                break;
            case JdSmartDeviceType.DEVICE_TYPE_HEATER: // 温控器
                // The temperature is never empty here because of the default above, so this branch
                // always parses. "22" gives "22", "0" or any negative value gives "-1", and text
                // such as "abc" throws NumberFormatException.
                if(!TextUtils.isEmpty(temperature)){
                    int tempNum = Integer.parseInt(temperature);
                    value1 = tempNum > 0 ? "" + tempNum : "-1";
                }
                break;
            case JdSmartDeviceType.DEVICE_TYPE_TV: // 电视
                break;
            case JdSmartDeviceType.DEVICE_TYPE_PROJECT:  // 投影仪控制
                break;
            case JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION: // 电动窗帘
                break;
            case JdSmartDeviceType.DEVICE_TYPE_FAN:
                // A swing mode overrides the on/off value with "0" and names the pivot action in
                // value2. Any other mode, or no mode, leaves value1 from the order mapping and
                // value2 empty.
                if(!TextUtils.isEmpty(mode)){
                    if(mode.equals("MODE_SWING_ANGLE")){
                        value1 = "0";
                        value2 = "FAN_START_PIVOT";
                    }else if(mode.equals("MODE_SWING_NO")){
                        value1 = "0";
                        value2 = "FAN_STOP_PIVOT";
                    }
                }
                break;
            case JdSmartDeviceType.DEVICE_TYPE_SWITCH:
                break;
            case JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR:
                groupData = buildGroupData(jdDeviceType, mode, windSpeed, windDirection, temperature);
                break;
            case JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING:
                groupData = buildGroupData(jdDeviceType, mode, windSpeed, windDirection, temperature);
                break;
            case JdSmartDeviceType.DEVICE_TYPE_DIMMER_2: // 调色灯
                break;
            default:
                break;
        }
        Log.d("DogUtils", "value1=" + value1);
        // value3 and value4 are always empty here. Only value1, value2 and the group data differ
        // from type to type.
        cmd.setValue1(value1);
        cmd.setValue2(value2);
        cmd.setValue3("");
        cmd.setValue4("");
        cmd.setGroupData(groupData);
        smartDev.setJdSmartCtrlCmd(cmd);
        return smartDev;
    }
    /**
     * 设备信息转换
     *
     * @param dev
     */
    public static JdSmartDevice convertDevice(ResponseDevice.ResponseData dev, HashMap<String, RoomInfo> maproom, HashMap<String, FloorInfo> mapFloor) {
        // Builds a device from a listing record. Unlike convertDeviceStatus, it derives the type
        // itself through toJdDeviceType, so a null type string throws NullPointerException from
        // the String switch. It also reads the state as a plain string, and the only subtype it
        // sets is the air-conditioner one. Room and floor lookup follow the same fallbacks as in
        // convertDeviceStatus, with every map entry logged.
        JdSmartDevice smartDev = new JdSmartDevice();
        smartDev.setDeviceName(dev.getName());
        smartDev.setJdDeviceName(dev.getName());
        smartDev.setDeviceId(dev.getId());
        if(maproom == null || maproom.size() == 0){
            Log.d("DogUtils", "maproom:null");
            smartDev.setRoomId("");//设置房间
        }else{
            RoomInfo roomInfo = maproom.get(dev.getRoomId());
            smartDev.setRoomId(roomInfo != null ? roomInfo.getName() : "");//设置房间
            for(String key:maproom.keySet()){
                Log.d("DogUtils","maproom:key=" + key + " value=" + maproom.get(key));
            }
        }
        if(mapFloor == null || mapFloor.size() == 0){
            Log.d("DogUtils", "mapFloor:null");
            smartDev.setJdFloorName("");//设置楼层
            smartDev.setZoneId("1");
        }else{
            FloorInfo floorInfo = mapFloor.get(dev.getFloorId());
            smartDev.setJdFloorName(floorInfo != null ? floorInfo.getName() : "");
            smartDev.setZoneId(floorInfo != null ? floorInfo.getName() : "1");
            for(String key:mapFloor.keySet()){
                Log.d("DogUtils","mapFloor:key=" + key + " value=" + mapFloor.get(key));
            }
        }
        // An unrecognized type string is stored as DEVICE_TYPE_UNKNOWN, which later yields a
        // value1 of -1 for every state.
        smartDev.setDeviceType("" + toJdDeviceType(dev.getType()));
        Log.d("DogUtils", "DeviceType:" + smartDev.getDeviceType());
        smartDev.setOnline(1);//设备是否在线，0离线、1在线
        smartDev.setVendor("custom");

        JdSmartCtrlCmd cmd = new JdSmartCtrlCmd();//设备控制（设备没有设备值）
        cmd.setVendor("custom");
        cmd.setDeviceId(smartDev.getDeviceId());
        cmd.setOrder("off");
        // Parses back the type string stored just above and maps the record's state string. A null
        // state counts as STATE_OFF.
        cmd.setValue1("" + toDeviceStateValue(Integer.parseInt(smartDev.getDeviceType()), dev.getState()));
        cmd.setValue2("");
        cmd.setValue3("");
        cmd.setValue4("");
        Log.d("DogUtils", "JdSmartCtrlCmd:" + cmd.toString());
        // The air-conditioner extras are chosen by comparing the stored type string with "5", not
        // by comparing the numeric constant.
        if(smartDev.getDeviceType().equals("5")){//空调
            smartDev.setDeviceSubType("100000");//红外学习（只要是红外学习就要传递）
            // Lists 37 IR keys: power on and off, cool and heat modes, three wind rates, then
            // cooling and heating temperatures from 16 through 30. Each key is followed by a
            // comma, so the string ends with a trailing comma. The capacity of 50 is only the
            // builder's starting size.
            smartDev.setJdIRkeyList(new StringBuilder(50)
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_ON + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_OFF + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_MODE_COOL + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_MODE_HEAT + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_RATE_LOW + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_RATE_MIDDLE + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_WIND_RATE_HIGH + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_16 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_17 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_18 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_19 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_20 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_21 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_22 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_23 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_24 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_25 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_26 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_27 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_28 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_29 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_30 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_16 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_17 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_18 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_19 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_20 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_21 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_22 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_23 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_24 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_25 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_26 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_27 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_28 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_29 + ",")
                    .append(JdSmartIRConstant.IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_30 + ",").toString());

            // These defaults (cooling, low_wind, left_right, 25) differ from those buildGroupData
            // falls back to (auto, auto_wind, no_direction), so a freshly listed air conditioner
            // and one converted from status can report different group data.
            JSONObject json = new JSONObject();
            //默认空调状态
            json.put("air_condition_mode_level","cooling");
            json.put("air_condition_wind_rate_level","low_wind");
            json.put("air_condition_wind_direction_level","left_right");
            json.put("temperature",String.valueOf(25));
            cmd.setGroupData(json.toJSONString());
        }
        smartDev.setJdSmartCtrlCmd(cmd);
        return smartDev;
    }

    /**
     * 控制状态响应设备状态查询
     *
     * @param resStatus  响应状态
     * @param devList  设备列表
     */
    public static JdSmartDevice findDeviceForStatus(ResponseControlStatus resStatus, List<JdSmartDevice> devList) {
        // Scans the whole list and updates each entry whose id equals the response's id, in place.
        // It returns the last match. With no match it returns a new empty JdSmartDevice, never
        // null. Entries with a null id are skipped, and a null list throws NullPointerException.
        String deviceId = resStatus.getDeviceId();
        JdSmartDevice dev = new JdSmartDevice();
        Log.d("DogUtils", "resStatus==" + resStatus.toString());
        for (JdSmartDevice smartDev : devList) {
            if (smartDev.getDeviceId() == null) {
                continue;
            }

            if (smartDev.getDeviceId().equals(deviceId)) {
                Log.d("DogUtils", "smartDev: " + smartDev);
                // The returned object is the list element itself, so the command and online flag
                // set below are also visible through devList.
                dev = smartDev;
                smartDev.setOnline(1);//设备是否在线，0离线、1在线


                JdSmartCtrlCmd cmd = new JdSmartCtrlCmd();//设备控制（设备没有设备值）
                cmd.setVendor("custom");
                cmd.setDeviceId(deviceId);
                cmd.setOrder("off");

                String value1 = "";
                String value2 = "";
                String value3 = "";
                String value4 = "";
                String groupData = "";
                // The stored type must be a numeric string; a null or non-numeric type throws
                // NumberFormatException and aborts the whole scan.
                int devType = Integer.parseInt(smartDev.getDeviceType());

                String order = resStatus.getDeviceState().getOrder();
                String mode = resStatus.getDeviceState().getMode();
                String windSpeed = resStatus.getDeviceState().getFanSpeed();
                String windDirection = resStatus.getDeviceState().getFanDirection();
                String temperature = resStatus.getDeviceState().getTemperature();
                // Same truncation and "25" default as in convertDeviceStatus, so "19.9" becomes
                // "19".
                if(!TextUtils.isEmpty(temperature)){
                    if(temperature.contains(".")){ // 去掉小数部分
                        temperature = temperature.substring(0, temperature.indexOf("."));
                    }
                }else{
                    temperature = "25";//默认温度设为25
                }

                // Unlike convertDeviceStatus, an empty order leaves value1 as "" instead of
                // mapping it to -1, so a response without an order clears value1 for types the
                // switch does not touch.
                if(!TextUtils.isEmpty(order)){
                    value1 = "" + toDeviceStateValue(devType, order);
                }
                switch (devType) {
                    case JdSmartDeviceType.DEVICE_TYPE_LAMP:  // 灯光
                        int devSubType = smartDev.getDeviceSubType() != null ? Integer.parseInt(smartDev.getDeviceSubType()) : -1;
                        if (devSubType == JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW) {
                            String brightNum = resStatus.getDeviceState().getBrightness();
                            String colorTempNum = resStatus.getDeviceState().getColorTemp();
                            Log.d("DogUtils", "convertToJdSmartDevice 5: COLOR_RGBCW getState brightNum= " + brightNum + "  colorTempNum=" + colorTempNum);
                            if (TextUtils.isEmpty(brightNum)) {
                                brightNum = "0";
                            }
                            if (TextUtils.isEmpty(colorTempNum)) {
                                colorTempNum = "0";
                            }
                            colorTempNum = "" + parseScaledValue(colorTempNum, 100.0d, 255.0d);
                            brightNum = "" + parseScaledValue(brightNum, 100.0d, 255.0d);
                            JSONObject json = new JSONObject();
                            json.put("COLOR_LAMP_MODE", "COLOR_LAMP_MODE_CW");
                            json.put("COLOR_LAMP_RGB_BRIGHT", brightNum);
                            json.put("COLOR_LAMP_CW_VALUE", colorTempNum);
                            groupData = json.toJSONString();
                            Log.d("DogUtils", "convertToJdSmartDevice 7 groupData=" + groupData);

                            // Replaces the device's attribute and action list each time a color
                            // lamp's status arrives.
                            applyDefaultAttributes(smartDev);
                        }
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_CURTAINS:  // 电动窗帘
                        value1 = resStatus.getDeviceState().getPosition();
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION:  // 空调
                        groupData = buildGroupData(devType, mode, windSpeed, windDirection, temperature);
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_DIMMER:  // 调光灯
                        String brightNum = resStatus.getDeviceState().getBrightness();
                        Log.d("DogUtils", "convertToJdSmartDevice: num = " + brightNum);
                        if (TextUtils.isEmpty(brightNum)) {
                            brightNum = "0";
                        }
                        value2 = "" + parseScaledValue(brightNum, 100.0d, 255.0d);
                        Log.d("DogUtils", "convertToJdSmartDevice: value2 = " + value2);
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_HEATER: // 温控器
                        // Only the heater changes the command order. STATE_ON gives "open" with
                        // the temperature in value1, so "0" or a negative temperature gives "-1".
                        // STATE_OFF gives "close" with value1 "0". Any other order keeps "off" and
                        // the value from the order mapping.
                        if("STATE_ON".equals(order)){
                            cmd.setOrder("open");
                            if(!TextUtils.isEmpty(temperature)){
                                int tempNum = Integer.parseInt(temperature);
                                value1 = tempNum > 0 ? "" + tempNum : "-1";
                            }
                        }else if("STATE_OFF".equals(order)) {
                            cmd.setOrder("close");
                            value1 = "0";
                        }
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_TV: // 电视
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_PROJECT:  // 投影仪控制
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION: // 电动窗帘
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_FAN:
                        if(!TextUtils.isEmpty(mode)){
                            if(mode.equals("MODE_SWING_ANGLE")){
                                value1 = "0";
                                value2 = "FAN_START_PIVOT";
                            }else if(mode.equals("MODE_SWING_NO")){
                                value1 = "0";
                                value2 = "FAN_STOP_PIVOT";
                            }
                        }
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_SWITCH:
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR:
                        groupData = buildGroupData(devType, mode, windSpeed, windDirection, temperature);
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING:
                        groupData = buildGroupData(devType, mode, windSpeed, windDirection, temperature);
                        break;
                    case JdSmartDeviceType.DEVICE_TYPE_DIMMER_2: // 调色灯
                        break;
                    default:
                        break;
                }
                // The new command replaces the device's previous one entirely, so fields not set
                // here, such as earlier group data, are lost.
                cmd.setValue1(value1);
                cmd.setValue2(value2);
                cmd.setValue3(value3);
                cmd.setValue4(value4);
                cmd.setGroupData(groupData);
                smartDev.setJdSmartCtrlCmd(cmd);
            }
        }
        return dev;
    }

    /**
     * 场景转换
     * @param scene
     */
    public static JdSmartScene convertScene(ResponseScene.ResponseData scene){
        // The scene number joins id and name with a hyphen, so id 7 and name "Home" give "7-Home".
        // A name that itself contains hyphens makes the number ambiguous to split.
        JdSmartScene jdSmartScene = new JdSmartScene();
        jdSmartScene.setSceneNo(scene.getId() + "-" + scene.getName());//场景id
        jdSmartScene.setSceneName(scene.getName());//云端场景名称（用于语音控制命令）
        jdSmartScene.setVendor("custom");//设备供应商(当前固定为：“custom”，表示自有)
        return jdSmartScene;
    }


    /**
     *
     * @param type
     * 设备类型
     */
    public static int toJdDeviceType(String type) {
        // A null type throws NullPointerException from the String switch. "LIGHT" and "CW_LAMP"
        // both map to the lamp type, and only the subtype set in convertDeviceStatus tells them
        // apart. "CURTAIN" maps to the curtain without position, and "ADJUST_CURTAIN" to the one
        // with position.
        switch (type) {
            case "LIGHT":
            case "CW_LAMP": // 彩色灯光
                return JdSmartDeviceType.DEVICE_TYPE_LAMP;
            case "CURTAIN":
                return JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION;
            case "ADJUST_CURTAIN":
                return JdSmartDeviceType.DEVICE_TYPE_CURTAINS;
            case "SOCKET":
                return JdSmartDeviceType.DEVICE_TYPE_SOCKECT;
            case "AIR_CONDITION":
                return JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION;
            case "TV":
                return JdSmartDeviceType.DEVICE_TYPE_TV;
            case "DIMMING_LAMP":
                return JdSmartDeviceType.DEVICE_TYPE_DIMMER;
            case "THERMOSTAT":
                return JdSmartDeviceType.DEVICE_TYPE_HEATER;
            case "PROJECT":
                return JdSmartDeviceType.DEVICE_TYPE_PROJECT;
            case "ELECTRIC_FAN":
                return JdSmartDeviceType.DEVICE_TYPE_FAN;
            case "SWITCH":
                return JdSmartDeviceType.DEVICE_TYPE_SWITCH;
            case "FRESH_AIR":
                return JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR;
            case "FLOOR_HEATING":
                return JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING;
            default:
                return JdSmartDeviceType.DEVICE_TYPE_UNKNOWN;
        }
    }


    /**
     * 京东设备值
     *
     * @param dogDeviceStatus
     *            设备状态
     */
    public static int toDeviceStateValue(int jdDevType, String dogDeviceStatus) {
        // Maps a state name to a number by type. With STATE_ON, switchable types give 0 and
        // curtains give 100. With STATE_OFF, switchable types give -1 and curtains give 0. With
        // STATE_STOP, curtains give 50. Every other pair gives -1, for example a socket with
        // STATE_STOP or DEVICE_TYPE_UNKNOWN with STATE_ON.
        int value = -1;
        Log.d("DogUtils", "dogDeviceStatus:" + dogDeviceStatus + "  jdDevType:" + jdDevType);
        // A missing status is read as off, so a curtain with a null status gives 0 and a lamp
        // gives -1.
        if(dogDeviceStatus == null)dogDeviceStatus = "STATE_OFF";
        switch (dogDeviceStatus) {
            case "STATE_ON":
                if (jdDevType == JdSmartDeviceType.DEVICE_TYPE_LAMP ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_SOCKECT ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_TV ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_DIMMER_2 ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_DIMMER ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_PROJECT ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_HEATER ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_SWITCH ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR || jdDevType == JdSmartDeviceType.DEVICE_TYPE_FAN) {
                    value = 0;
                } else if (jdDevType == JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_CURTAINS) {
                    value = 100;
                }
                break;
            case "STATE_OFF":
                if (jdDevType == JdSmartDeviceType.DEVICE_TYPE_LAMP ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_SOCKECT ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_TV ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_DIMMER_2 ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_DIMMER ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_PROJECT ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_HEATER ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_SWITCH ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR || jdDevType == JdSmartDeviceType.DEVICE_TYPE_FAN) {
                    value = -1;
                } else if (jdDevType == JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_CURTAINS) {
                    value = 0;
                }
                break;
            case "STATE_STOP":
                if (jdDevType == JdSmartDeviceType.DEVICE_TYPE_CURTAINS_NO_POSITION ||
                        jdDevType == JdSmartDeviceType.DEVICE_TYPE_CURTAINS) {
                    value = 50;
                }
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * 根据控制命令填充控制请求数据
     *
     * @param smartDev
     * @param cmd
     * @param res
     */
    public static void fillControlResponse(JdSmartDevice smartDev, JdSmartCtrlCmd cmd, RequestControl.ResponseData res){
        // Reads the device's stored type and subtype as integers. A null type becomes -1, which
        // matches no branch below, so only the state and id are filled. A non-numeric stored value
        // throws NumberFormatException.
        int devType = smartDev.getDeviceType() != null ? Integer.parseInt(smartDev.getDeviceType()) : -1;
        int devSubType = smartDev.getDeviceSubType() != null ? Integer.parseInt(smartDev.getDeviceSubType()) : -1;
        String id = "";
        String name = "";
        String state = "";
        String scene = "";
        String action = "";
        String attr = "";
        String attrValue = "";
        String floor = "";
        String room = "";
        String mode = "";

        String ctrlCmd = cmd.getOrder();
        // Maps the command order to a state first, for every type. Orders such as "set", "next" or
        // "move to level" leave state empty. A null order throws NullPointerException from the
        // switch.
        switch(ctrlCmd){
            case "on":
            case "open":
                state = "STATE_ON";
                break;
            case "off":
            case "close":
                state = "STATE_OFF";
                break;
            case "stop":
            case "pause":
                state = "STATE_STOP";
                break;
            default:
                break;
        }
        if(JdSmartDeviceType.DEVICE_TYPE_LAMP == devType){
            // For a color lamp, "set" uses value1 to pick what changes. In CW mode value2 is a
            // color temperature; in RGB mode value3 is a brightness. Each is scaled back from
            // 0..255 to 0..100, so "128" gives 50 and "255" gives 100.
            if((JdSmartDeviceType.DEVICE_SUB_LAMP_TYPE_COLOR_RGBCW == devSubType) && TextUtils.equals("set", cmd.getOrder())){
                String value1 = cmd.getValue1();
                if(TextUtils.equals("COLOR_LAMP_MODE_CW", value1)){
                    String colorTempValue = cmd.getValue2();
                    if(!TextUtils.isEmpty(colorTempValue)){
                        attrValue = "" + parseScaledValue(cmd.getValue2(), 255.0d, 100.0d);
                        attr = "ATTRIBUTE_COLORTEMP";
                        action = "ACTION_TO";
                    }
                }else if(TextUtils.equals("COLOR_LAMP_MODE_RGB", value1)){
                    String brightValue = cmd.getValue3();
                    if(!TextUtils.isEmpty(brightValue)){
                        attrValue = "" + parseScaledValue(cmd.getValue3(), 255.0d, 100.0d);
                        attr = "ATTRIBUTE_BRIGHTNESS";
                        action = "ACTION_TO";
                    }
                }
            }
        }else if(JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION == devType){
            // The air-conditioner switch repeats the open and close mapping done above. "on" and
            // "off" were already mapped by the first switch. Any other order is logged as unknown,
            // but the state set above is kept.
            switch (cmd.getOrder()){
                case "open":
                    state = "STATE_ON";
                    break;
                case "close":
                    state = "STATE_OFF";
                    break;
                // Clamps the requested temperature to 16..30: "14" gives 16, "33" gives 30 and
                // "22" stays 22. A null or non-numeric value1 throws NumberFormatException.
                case "move to level":
                    String attrValueStr = cmd.getValue1();
                    int attrTemp = Integer.parseInt(attrValueStr);
                    if(attrTemp < 16){
                        attrTemp = 16;
                    }else if(attrTemp > 30){
                        attrTemp = 30;
                    }
                    attr = "ATTRIBUTE_TEMPERATURE";
                    attrValue = "" + attrTemp;
                    action = "ACTION_TO";
                    break;
                case "set":
                    String statusType = cmd.getValue1();
                    String statusValue = cmd.getValue2();
                    Log.d("DogUtils", "AIRCONDITION set cmd value1=" + statusType + ",value2=" + statusValue);
                    // A null value1 throws NullPointerException in this switch, and a null value2
                    // throws when its type matches. An unrecognized value leaves mode empty while
                    // attr is already set.
                    switch (statusType){
                        case "air_condition_mode_level"://模式
                            attr = "ATTRIBUTE_MODE";
                            if(statusValue.equals("cooling")){
                                mode = "MODE_COOL";
                            }else if(statusValue.equals("heating")){
                                mode = "MODE_HEAT";
                            }else if(statusValue.equals("dehumidify")){
                                mode = "MODE_DRY";
                            }else if(statusValue.equals("winding")){
                                mode = "MODE_FAN";
                            }else if(statusValue.equals("auto")){
                                mode = "MODE_AUTO";
                            }
                            break;
                        case "air_condition_wind_rate_level"://风速
                            attr = "ATTRIBUTE_WIND_SPEED";
                            if(statusValue.equals("low_wind")){
                                mode = "MODE_WIND_LOW";
                            }else if(statusValue.equals("middle_wind")){
                                mode = "MODE_WIND_MID";
                            }else if(statusValue.equals("high_wind")){
                                mode = "MODE_WIND_HIGH";
                            }else if(statusValue.equals("auto_wind")){
                                mode = "MODE_WIND_AUTO";
                            }else if(statusValue.equals("mute_wind")){
                                mode = "MODE_WIND_MUTE";
                            }
                            break;
                        case "air_condition_wind_direction_level"://风向
                            attr = "ATTRIBUTE_WIND_DIRECTION";
                            if(statusValue.equals("left_right")){
                                mode = "MODE_SWING_LEFT_RIGHT";
                            }else if(statusValue.equals("up_dowm")){
                                mode = "MODE_SWING_UP_DOWN";
                            }else if(statusValue.equals("no_direction")){
                                mode = "MODE_SWING_NO";
                            }
                            break;
                        default:
                            Log.e("DogUtils", "unknown statusType:" + statusType);
                            break;
                    }
                    break;
                // "next" always sends MODE_NEXT. If value1 names none of the three attributes,
                // attr stays empty and only the mode is sent.
                case "next":
                    String nextType = cmd.getValue1();
                    Log.d("DogUtils", "AIRCONDITION next cmd value1=" + nextType);
                    switch(nextType){
                        case "air_condition_mode_level"://模式
                            attr = "ATTRIBUTE_MODE";
                            break;
                        case "air_condition_wind_rate_level"://风速
                            attr = "ATTRIBUTE_WIND_SPEED";
                            break;
                        case "air_condition_wind_direction_level"://风向
                            attr = "ATTRIBUTE_WIND_DIRECTION";
                            break;
                        default:
                            break;
                    }
                    mode = "MODE_NEXT";
                    break;
                default:
                    Log.e("DogUtils", "unknown ir order:" + cmd);
                    break;
            }
        }else if(JdSmartDeviceType.DEVICE_TYPE_DIMMER_2 == devType || JdSmartDeviceType.DEVICE_TYPE_DIMMER == devType){//调色等、调光灯设备
            // Dimmers send only the scaled level with ACTION_TO and leave attr empty. For example,
            // "191" becomes 75.
            if(TextUtils.equals("move to level", cmd.getOrder())){
                String value2 = cmd.getValue2();
                if(!TextUtils.isEmpty(value2)){
                    attrValue = "" + parseScaledValue(cmd.getValue2(), 255.0d, 100.0d);
                    action = "ACTION_TO";
                }
            }
        }else if(JdSmartDeviceType.DEVICE_TYPE_CURTAINS == devType){//窗帘
            // The curtain position is sent for any order whenever value1 is non-empty, but
            // ACTION_TO is added only for "move to level". Parsing also normalizes the text, so
            // "050" becomes "50", while "50.5" throws NumberFormatException.
            String value1 = cmd.getValue1();
            if(!TextUtils.isEmpty(value1)){
                if(TextUtils.equals("move to level", cmd.getOrder())){
                    action = "ACTION_TO";
                }
                attrValue = "" + Integer.parseInt(value1);
            }
        }else if(JdSmartDeviceType.DEVICE_TYPE_HEATER == devType){//温控器
            // The heater clamps to 16..31, one degree higher at the top than the air-conditioner
            // branch: "35" gives 31.
            if(TextUtils.equals("move to level", cmd.getOrder())){
                String value1 = cmd.getValue1();
                int attrTemp = Integer.parseInt(value1);
                if(attrTemp < 16){
                    attrTemp = 16;
                }else if(attrTemp > 31){
                    attrTemp = 31;
                }
                attrValue = "" + attrTemp;
                action = "ACTION_TO";
            }
        }else if(JdSmartDeviceType.DEVICE_TYPE_FAN == devType){//风扇
            if(TextUtils.equals("set", cmd.getOrder())){
                String value2 = cmd.getValue2();
                // A "set" command with a null value2 throws NullPointerException here. Other
                // values leave mode empty.
                if(value2.equals("FAN_START_PIVOT")){
                    mode = "MODE_SWING_ANGLE";
                }else if(value2.equals("FAN_STOP_PIVOT")){
                    mode = "MODE_SWING_NO";
                }
            }
        }else if(JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING == devType || JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR == devType){//地暖、新风
            String value1 = cmd.getValue1();
            if(JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING == devType){
                if(TextUtils.equals("move to level", cmd.getOrder())){
                    // Floor heating uses the same 16..31 clamp as the heater. With "set", value1
                    // must be non-null because the String switch throws on null. An unlisted value
                    // leaves mode empty.
                    int attrTemp = Integer.parseInt(value1);
                    if(attrTemp < 16){
                        attrTemp = 16;
                    }else if(attrTemp > 31){
                        attrTemp = 31;
                    }
                    attrValue = "" + attrTemp;
                    action = "ACTION_TO";
                }else if(TextUtils.equals("set", cmd.getOrder())){
                    switch(value1){
                        case "FLOOR_HEATING_ORDER_MODE_AUTO":
                            mode = "MODE_AUTO";
                            break;
                        case "FLOOR_HEATING_ORDER_MODE_MANUAL":
                            mode = "MODE_MANUAL";
                            break;
                        case "FLOOR_HEATING_ORDER_MODE_SLEEP":
                            mode = "MODE_SLEEP";
                            break;
                        default:
                            break;
                    }
                }
            }else if(JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR == devType){
                if(TextUtils.equals("set", cmd.getOrder())){
                    // Fresh-air modes and wind speeds share the single mode field, so one command
                    // can carry either a mode or a speed, never both.
                    switch(value1){
                        case "FRESH_AIR_ORDER_MODE_AUTO":
                            mode = "MODE_AUTO";
                            break;
                        case "FRESH_AIR_ORDER_MODE_SLEEP":
                            mode = "MODE_SLEEP";
                            break;
                        case "FRESH_AIR_ORDER_WIND_HIGH":
                            mode = "MODE_WIND_HIGH";
                            break;
                        case "FRESH_AIR_ORDER_WIND_MID":
                            mode = "MODE_WIND_MID";
                            break;
                        case "FRESH_AIR_ORDER_WIND_LOW":
                            mode = "MODE_WIND_LOW";
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // The id comes from the command, not from smartDev. Name, scene, floor and room are always
        // sent empty.
        id = cmd.getDeviceId();
        res.setId(id);
        res.setName(name);
        res.setState(state);
        res.setScene(scene);
        res.setAction(action);
        res.setAttribute(attr);
        res.setAttributeValue(attrValue);
        res.setFloor(floor);
        res.setRoom(room);
        res.setMode(mode);
        // Logged at error level on every call, not only on failure.
        Log.e("DogUtils", "state:" + state + ",mode=" + mode + ",action=" + action + ",attr=" + attr + ",attr Value=" + attrValue);
    }

    /**
     * Rescales a number from the range 0..oldRangeMax to 0..newRangeMax and rounds half up. For
     * example, "50" with 100 to 255 gives 50/100*255 = 127.5, which rounds to 128, and "128" with
     * 255 to 100 gives 50.2, which rounds to 50. The result is never clamped, so "150" with 100 to
     * 255 gives 383. A result of 0 is raised to 1, so a stored brightness of "0" comes back as 1.
     * Text that cannot be parsed also yields 1. A null text throws NullPointerException from
     * Double.parseDouble, which is not caught here, so callers replace empty input first.
     */
    public static int parseScaledValue(String text, double oldRangeMax, double newRangeMax){
        int value = 1;
        try{
            // Math.round rounds half toward positive infinity, so a negative input such as "-10"
            // with 100 to 255 gives -25.5, which becomes -25. The long result is cast to int.
            value = (int)Math.round((Double.parseDouble(text) / oldRangeMax) * newRangeMax);
        }catch (NumberFormatException e){
            // 无法解析时使用默认值1
        }
        if(value == 0){
            return 1;
        }else{
            return value;
        }
    }

    /**
     * Builds the group-data JSON for the three types that carry one. Air conditioners get mode,
     * wind speed, wind direction and temperature. Fresh air gets mode and wind speed. Floor
     * heating gets mode and temperature. Any other type gets an empty JSON object. Gateway mode
     * names are renamed to the command vocabulary, and that vocabulary is mapped back in
     * fillControlResponse.
     */
    private static String buildGroupData(int jdDeviceType, String ctrlMode, String ctrlWindSpeed, String ctrlWindDirection, String ctrlTemperature){
        String groupData = "";
        String strMode = "";
        String strWindSpeed = "";
        String strWindDirection = "";
        String strTemperature;
        JSONObject json = new JSONObject();
        switch (jdDeviceType) {
            case JdSmartDeviceType.DEVICE_TYPE_AIRCONDITION:
                if(!TextUtils.isEmpty(ctrlMode)){
                    switch(ctrlMode){
                        case "MODE_COOL"://制冷
                            strMode = "cooling";
                            break;
                        case "MODE_HEAT"://制热
                            strMode = "heating";
                            break;
                        case "MODE_DRY"://除湿
                            strMode = "dehumidify";
                            break;
                        case "MODE_FAN"://送风
                            strMode = "winding";
                            break;
                        case "MODE_AUTO"://自动
                            strMode = "auto";
                            break;
                    }
                }
                if(!TextUtils.isEmpty(ctrlWindSpeed)){
                    switch(ctrlWindSpeed){
                        case "MODE_WIND_LOW"://低风速
                            strWindSpeed = "low_wind";
                            break;
                        case "MODE_WIND_MID"://中风速
                            strWindSpeed = "middle_wind";
                            break;
                        case "MODE_WIND_HIGH"://高风速
                            strWindSpeed = "high_wind";
                            break;
                        case "MODE_WIND_AUTO"://自动风
                            strWindSpeed = "auto_wind";
                            break;
                        case "MODE_WIND_MUTE"://静音风
                            strWindSpeed = "mute_wind";
                            break;
                    }
                }

                if(!TextUtils.isEmpty(ctrlWindDirection)){
                    switch(ctrlWindDirection){
                        case "MODE_SWING_LEFT_RIGHT"://左右风
                            strWindDirection = "left_right";
                            break;
                        case "MODE_SWING_UP_DOWN"://上下风
                            strWindDirection = "up_dowm";
                            break;
                        case "MODE_SWING_NO"://无
                            strWindDirection = "no_direction";
                            break;
                    }
                }
                // Empty or unrecognized input falls back to a default, so an air conditioner
                // reporting "MODE_SLEEP" is sent as "auto", and a missing direction is sent as
                // "no_direction".
                if(TextUtils.isEmpty(strMode)) strMode = "auto";//默认设为自动
                if(TextUtils.isEmpty(strWindSpeed)) strWindSpeed = "auto_wind";//默认设为自动
                if(TextUtils.isEmpty(strWindDirection)) strWindDirection = "no_direction";//默认设为无
                strTemperature = ctrlTemperature;
                if(TextUtils.isEmpty(strTemperature)) {
                    strTemperature = "25";//默认25度
                }else{
                    // Within this class both callers pass a temperature already cut to its integer
                    // part, so "26.5" arrives as "26". It is clamped to 16..31, so "10" gives 16
                    // and "35" gives 31. Text that is not an integer throws NumberFormatException.
                    int temperature = Integer.parseInt(strTemperature);
                    if(temperature < 16){
                        temperature = 16;
                    }else if(temperature > 31){
                        temperature = 31;
                    }
                    strTemperature = "" + temperature;
                }

                json.put("air_condition_mode_level", strMode);
                json.put("air_condition_wind_rate_level", strWindSpeed);
                json.put("air_condition_wind_direction_level", strWindDirection);
                json.put("temperature", strTemperature);
                groupData = json.toJSONString();
                break;
            case JdSmartDeviceType.DEVICE_TYPE_FRESH_AIR:
                if(!TextUtils.isEmpty(ctrlMode)){
                    switch(ctrlMode){
                        case "MODE_AUTO"://自动
                            strMode = "FRESH_AIR_ORDER_MODE_AUTO";
                            break;
                        case "MODE_SLEEP"://睡眠
                            strMode = "FRESH_AIR_ORDER_MODE_SLEEP";
                            break;
                        default:
                            break;
                    }
                }

                // Only low, mid and high speeds map for fresh air. "MODE_WIND_AUTO" or
                // "MODE_WIND_MUTE" fall back to low speed through the default below.
                if(!TextUtils.isEmpty(ctrlWindSpeed)){
                    switch(ctrlWindSpeed){
                        case "MODE_WIND_LOW"://低速
                            strWindSpeed = "FRESH_AIR_ORDER_WIND_LOW";
                            break;
                        case "MODE_WIND_MID"://中速
                            strWindSpeed = "FRESH_AIR_ORDER_WIND_MID";
                            break;
                        case "MODE_WIND_HIGH"://高速
                            strWindSpeed = "FRESH_AIR_ORDER_WIND_HIGH";
                            break;
                        default:
                            break;
                    }
                }
                if(TextUtils.isEmpty(strMode)) strMode = "FRESH_AIR_ORDER_MODE_AUTO";//默认设为自动
                if(TextUtils.isEmpty(strWindSpeed)) strWindSpeed = "FRESH_AIR_ORDER_WIND_LOW";//默认设为低速风
                json.put("FRESH_AIR_STATUS_MODE", strMode);
                json.put("FRESH_AIR_STATUS_WIND", strWindSpeed);
                groupData = json.toJSONString();
                break;
            case JdSmartDeviceType.DEVICE_TYPE_FLOOR_HEATING:
                if(!TextUtils.isEmpty(ctrlMode)){
                    switch(ctrlMode){
                        case "MODE_AUTO"://自动
                            strMode = "FLOOR_HEATING_ORDER_MODE_AUTO";
                            break;
                        case "MODE_SLEEP"://睡眠
                            strMode = "FLOOR_HEATING_ORDER_MODE_SLEEP";
                            break;
                        case "MODE_MANUAL"://手动
                            strMode = "FLOOR_HEATING_ORDER_MODE_MANUAL";
                            break;
                        default:
                            break;
                    }
                }
                if(TextUtils.isEmpty(strMode)) strMode = "FLOOR_HEATING_ORDER_MODE_AUTO";//默认设为自动
                // The floor-heating default is 16, not 25. Both callers in this class replace an
                // empty temperature with "25" first, so from them this default is not reached.
                if(TextUtils.isEmpty(ctrlTemperature)) {
                    strTemperature = "16";//默认16度
                }else{
                    int temperature = Integer.parseInt(ctrlTemperature);
                    if(temperature < 16){
                        temperature = 16;
                    }else if(temperature > 31){
                        temperature = 31;
                    }
                    strTemperature = "" + temperature;
                }
                json.put("FLOOR_HEATING_STATUS_MODE", strMode);
                json.put("FLOOR_HEATING_STATUS_TEMP", strTemperature);
                groupData = json.toJSONString();
                break;
            default:
                // fastjson serializes the empty object as "{}", so unsupported types get that text
                // rather than an empty string.
                groupData = json.toJSONString();
                break;
        }
        return groupData;
    }

    /**
     * Blocks the calling thread for sec seconds. An interrupt ends the sleep early; the exception
     * is printed, not rethrown, and the caller continues.
     */
    public static void sleepSeconds(int sec){
        try {
            Thread.sleep(sec * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text before the first '&'. For example, "abc&x=1" gives "abc", text without '&'
     * is returned whole, and a leading '&' gives "". A null input returns null. The builder's
     * capacity of 300 is only a starting size and grows as needed.
     */
    public static String cutAtAmpersand(String text){
        if(text == null) return null;
        StringBuilder outStr = new StringBuilder(300);
        char[] strArr = text.toCharArray();
        for(char strC:strArr){
            if(strC == '&'){
                break;
            }else{
                outStr.append(strC);
            }
        }
        return outStr.toString();
    }

    /**
     * 添加灯光设备默认的属性与动作
     * @param smartDevice
     */
    public static void applyDefaultAttributes(JdSmartDevice smartDevice){
        // Replaces any attribute object and action list already on the device. It declares eight
        // action names, power states "on" and "off", and brightness and color-temperature ranges
        // of 0..255 as strings, the same scale that the lamp branches produce through
        // parseScaledValue.
        String[] actions = {
                "TurnOn",
                "TurnOff",
                "SetBrightness",
                "AdjustUpBrightness",
                "AdjustDownBrightness",
                "SetColorTemperature",
                "AdjustUpColorTemperature",
                "AdjustDownColorTemperature"
        };
        JdSmartAttribute attrObj = new JdSmartAttribute();
        List<String> powerState = Arrays.asList("on", "off");
        // Range is an inner class of JdSmartAttribute, so each range must be created through an
        // existing attribute instance.
        JdSmartAttribute.Range colorTemperatureRange = attrObj.new Range();
        colorTemperatureRange.setMax("255");
        colorTemperatureRange.setMin("0");
        JdSmartAttribute.Range brightnessRange = attrObj.new Range();
        brightnessRange.setMax("255");
        brightnessRange.setMin("0");
        attrObj.setPowerState(powerState);
        attrObj.setColorTemperature(colorTemperatureRange);
        attrObj.setBrightness(brightnessRange);
        smartDevice.setAttribute(attrObj);
        smartDevice.setActions(actions);
    }
}

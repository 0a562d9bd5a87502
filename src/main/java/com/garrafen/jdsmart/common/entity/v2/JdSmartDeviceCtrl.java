/*
 * Turns named device commands into control requests and sends them through the shared
 * SmartServiceProxy. Every public method is a thin wrapper that passes a fixed action name and two
 * strings to doCtrlRequest. doCtrlRequest builds a payload from the device's id, type and group
 * flag and attaches extensions derived from the device and action. It then sets a header pairing
 * the control action constant with the action name and hands the request and the caller's callback
 * to the proxy. The two strings always fill the payload's zone and parameter slots, whatever the
 * wrapper calls them. viewRecord is the only method that changes the device before sending.
 */
package com.garrafen.jdsmart.common.entity.v2;

import android.util.Log;

import com.garrafen.jdsmart.common.IotActionNames;
import com.garrafen.jdsmart.common.SmartServiceProxy;
import com.garrafen.support.jdbase.JdbaseCallback;

public class JdSmartDeviceCtrl {
    private static final String TAG = "JdSmartDeviceCtrl";

    /**
     * 打开设备
     * @param dev 设备实体
     */
    public static void turnOn(JdSmartDeviceV2 dev, String iZone, String mode, JdbaseCallback callback) {
        // iZone and mode become the payload's zone and parameter unchanged; the same pass-through
        // holds for the other open/close style wrappers.
        doCtrlRequest(dev, "TurnOn", iZone, mode, callback);
    }

    /**
     * 关闭设备
     * @param dev 设备实体
     */
    public static void turnOff(JdSmartDeviceV2 dev, String iZone, String mode, JdbaseCallback callback) {
        doCtrlRequest(dev, "TurnOff", iZone, mode, callback);
    }

    /**
     * 打开灯或者窗帘
     * @param dev 设备实体 (灯和窗帘等)
     */
    public static void open(JdSmartDeviceV2 dev, String iZone, String mode, JdbaseCallback callback) {
        doCtrlRequest(dev, "Open", iZone, mode, callback);
    }

    /**
     * 关闭灯或者窗帘
     * @param dev 设备实体 (灯和窗帘等)
     */
    public static void close(JdSmartDeviceV2 dev, String iZone, String mode, JdbaseCallback callback) {
        doCtrlRequest(dev, "Close", iZone, mode, callback);
    }

    /*
    * 暂停
    * */
    public static void pause(JdSmartDeviceV2 dev, String iZone, String mode, JdbaseCallback callback) {
        doCtrlRequest(dev, "Pause", iZone, mode, callback);
    }

    /**
     * 设置百分比
     * @param dev 设备实体
     */
    public static void setPercent(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        // The percent argument sits in the zone position of doCtrlRequest and extensions in the
        // parameter position, so the payload's zone field carries the percentage; the brightness,
        // colour-temperature, saturation and air-conditioner setters below follow the same order.
        doCtrlRequest(dev, "SetPercent", percent, extensions, callback);
    }

    /**
     * 设置灯的亮度
     * @param dev 设备实体 灯
     */
    public static void setBrightness(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetBrightness", percent, extensions, callback);
    }

    /**
     * 调高灯的亮度
     * @param dev 设备实体 灯
     */
    public static void adjustUpBrightness(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustUpBrightness", percent, extensions, callback);
    }

    /**
     * 调低灯的亮度
     * @param dev 设备实体 灯
     */
    public static void adjustDownBrightness(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustDownBrightness", percent, extensions, callback);
    }

    /**
     * 调节灯的色温
     * @param dev 设备实体 灯
     */
    public static void setColorTemperature(JdSmartDeviceV2 dev, String percent,  String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetColorTemperature", percent, extensions, callback);
    }

    /**
     * 调高灯的色温
     * @param dev 设备实体 灯
     */
    public static void adjustUpColorTemperature(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustUpColorTemperature", percent, extensions, callback);
    }

    /**
     * 调低灯的色温
     * @param dev 设备实体 灯
     */
    public static void adjustDownColorTemperature(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustDownColorTemperature", percent, extensions, callback);
    }

    /**
     * 调灯冷白光的亮度
     * @param dev 设备实体 灯
     */
    public static void setCWBrightness(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetCWBrightness", percent, extensions, callback);
    }

    /**
     * 调高灯的冷白亮度
     * @param dev 设备实体 灯
     */
    public static void adjustUpCWBrightness(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustUpCWBrightness", percent, extensions, callback);
    }

    /**
     * 调低灯的冷白亮度
     * @param dev 设备实体 灯
     */
    public static void adjustDownCWBrightness(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        // The action string is sent exactly as written here, including its letter case.
        doCtrlRequest(dev, "AdjustDownCwBrightness", percent, extensions, callback);
    }

    /**
     * 设置饱和度
     * @param dev 设备实体 灯
     */
    public static void setSaturation(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetSaturation", percent, extensions, callback);
    }

    /**
     * 设置颜色信息
     * @param dev 设备实体 灯
     */
    public static void setColor(JdSmartDeviceV2 dev, String iZone, String hsl, JdbaseCallback callback) {
        // The hsl string travels as the payload parameter, next to the zone.
        doCtrlRequest(dev, "SetColor", iZone, hsl, callback);
    }


    /**
     * 设置角度
     * @param dev 设备实体
     */
    public static void setAngle(JdSmartDeviceV2 dev, String iZone, String hsl, JdbaseCallback callback) {
        // This method uses the same parameter name as setColor; whatever string it holds is sent
        // as the payload parameter for the SetAngle action.
        doCtrlRequest(dev, "SetAngle", iZone, hsl, callback);
    }

    /**
     * 设置空调温度
     * @param dev 设备实体（空调）
     */
    public static void setTemperature(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetTemperature", percent, extensions, callback);
    }

    /**
     * 设置空调风速
     * @param dev 设备实体（空调）
     */
    public static void setWindSpeed(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetWindSpeed", percent, extensions, callback);
    }

    /**
     * 设置空调风向
     * @param dev 设备实体（空调）
     */
    public static void setWindDirection(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetWindDirection", percent, extensions, callback);
    }

    /**
     * 打开空调扫风
     * @param dev 设备实体（空调）
     */
    public static void openSwing(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "OpenSwing", percent, extensions, callback);
    }

    /**
     * 关闭空调扫风
     * @param dev 设备实体（空调）
     */
    public static void closeSwing(JdSmartDeviceV2 dev, String percent, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "CloseSwing", percent, extensions, callback);
    }

    /**
     * 升
     * @param dev 设备实体（窗帘）
     */
    public static void rise(JdSmartDeviceV2 dev, String iZone, String parameter, JdbaseCallback callback) {
        doCtrlRequest(dev, "Rise", iZone, parameter, callback);
    }

    /**
     * 降
     * @param dev 设备实体（窗帘）
     */
    public static void drop(JdSmartDeviceV2 dev, String iZone, String parameter, JdbaseCallback callback) {
        doCtrlRequest(dev, "Drop", iZone, parameter, callback);
    }

    /**
     * Sends SetMode with the zone and parameter exactly as given.
     */
    public static void setMode(JdSmartDeviceV2 dev,String iZone, String parameter, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetMode", iZone, parameter, callback);
    }

    /**
     * 打开设备功能
     * @param dev 设备实体
     */
    public static void openFunction(JdSmartDeviceV2 dev, String iZone, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "OpenFunction", iZone, extensions, callback);
    }

    /**
     * 关闭设备功能
     * @param dev 设备实体
     */
    public static void closeFunction(JdSmartDeviceV2 dev, String iZone, String extensions, JdbaseCallback callback) {
        doCtrlRequest(dev, "CloseFunction", iZone, extensions, callback);
    }

    /**
     * 查看录像列表
     * @param dev 设备实体 (摄像头)
     */
    public static void viewRecord(JdSmartDeviceV2 dev, String pageSize, String pageIndex, JdbaseCallback callback) {
        // Paging values travel inside the device's extensions, not in the payload arguments, which
        // is why both are sent empty below.
        JdSmartExtension extension = dev.getExtensions();
        if (extension == null) {
            // Only logs; the method then goes on and builds a new extension, so a device without
            // extensions still gets a request.
            Log.d(TAG, "不应该走到这里来，因为传感器都有子类型 ");
            // The constructor takes page size first, then page index.
            extension = new JdSmartExtension(pageSize, pageIndex);
        } else {
            extension.setPageIndex(pageIndex);
            extension.setPageSize(pageSize);
        }
        // The extension is stored on the caller's device, so dev itself is changed by this call
        // and not just the request.
        dev.setExtensions(extension);
        // Zone and parameter are empty here, but addCtrlReqExtension receives dev, so the
        // extensions set above are available to it.
        doCtrlRequest(dev, "ViewRecord", "", "", callback);
    }

    /**
     * 调到指定频道
     * @param dev 设备实体 (电视)
     * @param iParam 频道
     */
    public static void selectChannel(JdSmartDeviceV2 dev, String iZone, String iParam, JdbaseCallback callback) {
        doCtrlRequest(dev, "SelectChannel", iZone, iParam, callback);
    }

    /**
     * 调高频道
     * @param dev 设备实体 (电视)
     */
    public static void adjustUpChannel(JdSmartDeviceV2 dev, JdbaseCallback callback) {
        // Step commands such as channel and volume changes carry no zone or parameter; empty
        // strings are passed rather than null.
        doCtrlRequest(dev, "AdjustUpChannel", "", "", callback);
    }

    /**
     * 调低频道
     * @param dev 设备实体 (电视)
     */
    public static void adjustDownChannel(JdSmartDeviceV2 dev, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustDownChannel", "", "", callback);
    }

    /**
     * 调高音量
     * @param dev 设备实体 (电视)
     */
    public static void adjustUpVolume(JdSmartDeviceV2 dev, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustUpVolume", "", "", callback);
    }

    /**
     * 调低音量
     * @param dev 设备实体 (电视)
     */
    public static void adjustDownVolume(JdSmartDeviceV2 dev, JdbaseCallback callback) {
        doCtrlRequest(dev, "AdjustDownVolume", "", "", callback);
    }

    /**
     * 设置静音
     * @param dev 设备实体 (电视)
     */
    public static void setMute(JdSmartDeviceV2 dev, JdbaseCallback callback) {
        doCtrlRequest(dev, "SetMute", "", "", callback);
    }

    /**
     * 取消静音
     * @param dev 设备实体 (电视)
     */
    public static void cancelMute(JdSmartDeviceV2 dev, JdbaseCallback callback) {
        doCtrlRequest(dev, "CancelMute", "", "", callback);
    }

    /**
     * 发送设备控制请求
     */
    private static void doCtrlRequest(JdSmartDeviceV2 dev, String action, String iZone, String iParam,
                                      JdbaseCallback callback) {
        // dev must be non-null, since its getters are read while the payload is built.
        JdSmartControlRequest request = new JdSmartControlRequest();
        // Payload is an inner (non-static) class, so it has to be created through an existing
        // request instance with request.new.
        JdSmartControlRequest.Payload payload = request.new Payload(dev.getDeviceId(),
                dev.getDeviceType(), iZone, iParam, dev.isGroup());
        // Extensions are computed from the whole device plus the action and both arguments, so
        // device data outside the payload fields can still reach the request.
        payload.setExtensions(JdSmartConvert.addCtrlReqExtension(dev, action, iZone, iParam));
        request.setPayload(payload);
        Log.v(TAG, "JdSmartControlRequest=" + request.getPayload().toString());
        // The same action string goes into both the extensions above and this header.
        request.setHeader(new JdSmartHeader(IotActionNames.controlAction, action));
        // Nothing is returned; any result reaches the caller only through callback.
        SmartServiceProxy.getInstance().sendRequest(JdSmartCorrespond.getCtrlParam(request), callback);
    }

}

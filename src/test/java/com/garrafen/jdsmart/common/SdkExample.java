package com.garrafen.jdsmart.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.v2.JdSmartConvert;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDefaultInfoManager;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceCtrl;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import coreservice.CoreService;

/**
 * The library as its caller uses it, behind the licence check: the defaults, a V1 device made
 * V2, TurnOn through SmartServiceProxy to the core service stand-in, and a pushed property change.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        JdSmartDefaultInfoManager defaults = JdSmartDefaultInfoManager.getInstance(app);
        System.out.println("default device infos: " + defaults.getDevInfos().size());

        CoreService core = CoreService.install(app, CoreService.class);
        SmartServiceProxy proxy = SmartServiceProxy.getInstance();
        proxy.addPropertyCallback((code, msg, data) -> System.out.println("property callback: code=" + code + " " + msg));
        proxy.start(app, CoreService.ACTION);
        shadowOf(Looper.getMainLooper()).idle();

        JdSmartDevice v1 = new JdSmartDevice();
        v1.setDeviceId("light-1");
        v1.setDeviceName("Hall light");
        v1.setDeviceType("1");
        v1.setOnline(1);
        v1.setJdSmartCtrlCmd(new JdSmartCtrlCmd("light-1", "off", "", "", "", ""));
        JdSmartDeviceV2 dev = JdSmartConvert.toJdSmartDeviceV2(v1);
        System.out.println("V2 device: " + JSON.toJSONString(dev));

        JdSmartDeviceCtrl.turnOn(dev, "", "", (code, msg, data) -> System.out.println("answer: code=" + code + " " + msg));
        System.out.println("core service received: " + core.received);

        core.notifyCallbackToAllClient(7, "{\"deviceId\":\"light-1\",\"properties\":[{\"name\":\"powerstate\",\"value\":\"1\"}]}", "");
    }
}

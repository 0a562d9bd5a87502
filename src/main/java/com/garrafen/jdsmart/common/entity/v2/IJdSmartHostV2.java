package com.garrafen.jdsmart.common.entity.v2;

/**
 * Each method matches one of the action codes 1 to 3 in ActionConstantProtocolV2.
 */
public interface IJdSmartHostV2 {
    /**
     * 认证登录
     *
     * @param sourceId  设备的唯一id
     * @param productId 设备产品型号id
     */
    void authLogin(String sourceId, String productId);

    /**
     * 发现设备
     */
    void discoverDevices();

    /**
     * 控制设备
     *
     * @param request 控制请求对象
     */
    void controlDevice(JdSmartControlRequest request);
}

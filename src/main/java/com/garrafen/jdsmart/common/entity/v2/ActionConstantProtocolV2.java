package com.garrafen.jdsmart.common.entity.v2;

/**
 * 协议相关常量 v2
 */
public class ActionConstantProtocolV2 {
    /**
     * 认证登录
     */
    public final static int ACTION_AUTH_LOGIN = 1;
    /**
     * 发现设备
     */
    public final static int ACTION_DISCOVER_DEVICE = 2;
    /**
     * 控制设备
     */
    public final static int ACTION_CONTROL_DEVICE = 3;
    /**
     * 设备上报状态
     */
    public final static int ACTION_REPORT_STATE = 4;
}

package com.garrafen.jdsmart.common.entity.v2;

/**
 * description : 设备发现请求
 */
public class JdSmartDiscoverRequest {
}

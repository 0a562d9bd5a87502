package com.garrafen.jdsmart.common;

/**
 * @category 定义公共常量的地方
 */

public class IotActionNames {
	/**
	 * Each action is paired with method names below. Discovery carries DiscoveryDevices and its
	 * response, and ReportState carries ReportState.
	 */
	public static String controlAction = "Ais.Iot.Device.Control";// 控制
	public static String discoveryAction = "Ais.Iot.Device.Discovery";// 发现
	public static String reportStateAction = "Ais.Iot.Device.ReportState";// 上报
	/**
	 * Ais.Iot.Device.Discovery的message method
	 */
	public static String discoverDevicesMethod = "DiscoveryDevices";// 发现设备
	public static String discoverDevicesResponseMethod = "DiscoveryDevicesResponse";// 发现设备的响应

	/**
	 * Ais.Iot.Device.ReportState的message method
	 */
	public static String reportStateMethod = "ReportState";// 上报状态
}

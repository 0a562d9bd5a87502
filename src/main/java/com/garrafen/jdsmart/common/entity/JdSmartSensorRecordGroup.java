package com.garrafen.jdsmart.common.entity;

/**
 * One group of sensor records.
 */
public class JdSmartSensorRecordGroup {
}

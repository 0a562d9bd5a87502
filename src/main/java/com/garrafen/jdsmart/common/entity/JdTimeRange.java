package com.garrafen.jdsmart.common.entity;

/**
 * A time range of a static music scene.
 */
public class JdTimeRange {
}

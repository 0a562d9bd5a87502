package com.garrafen.jdsmart.common.entity.base;

/**
 * Common superclass of the device packs.
 */
public class BaseMd5Entity {
}

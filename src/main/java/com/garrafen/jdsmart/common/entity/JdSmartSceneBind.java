package com.garrafen.jdsmart.common.entity;

/**
 * Binding between a scene and device commands.
 */
public class JdSmartSceneBind {
}

package com.garrafen.jdsmart.common.entity;

/**
 * One command of a static scene.
 */
public class JdStaticCmd {
}

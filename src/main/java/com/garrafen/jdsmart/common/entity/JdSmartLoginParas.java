package com.garrafen.jdsmart.common.entity;

/**
 * Login parameters of a host.
 */
public class JdSmartLoginParas {
}

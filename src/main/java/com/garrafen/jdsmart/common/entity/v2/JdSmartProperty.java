/*
 * Holds one name/value pair of device state as text, set only through the constructor and never
 * changed afterwards; toString quotes both parts for logging.
 */
package com.garrafen.jdsmart.common.entity.v2;

/**
 * One name/value state entry of a new-format device, such as powerstate=on.
 */
public class JdSmartProperty {
    private String name;
    private String value;

    public JdSmartProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "JdSmartProperty{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

/*
 * Holds one room's name as a plain bean; the name starts null, and toString prints it inside
 * quotes, giving name='null' while unset.
 */
package com.garrafen.jdsmart.common.entity;

/**
 * A room of a floor, identified by its name.
 */
public class JdSmartRoomBase {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "JdSmartRoomBase{" +
                "name='" + name + '\'' +
                '}';
    }
}

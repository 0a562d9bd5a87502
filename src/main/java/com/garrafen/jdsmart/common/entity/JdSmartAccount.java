/*
 * Holds one private account name with a getter, a setter and a toString that prints name='null'
 * until setName runs.
 */
package com.garrafen.jdsmart.common.entity;

/**
 * Account of the logged-in user.
 */
public class JdSmartAccount {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "JdSmartAccount{" +
                "name='" + name + '\'' +
                '}';
    }
}

/*
 * Holds the two header strings of a request; with no setters they are fixed by the constructor,
 * null included.
 */
package com.garrafen.jdsmart.common.entity.v2;

/**
 * Header of a control request: the namespace and the action name, such as "TurnOn".
 */
public class JdSmartHeader {
    private String namespace;
    private String name;

    public JdSmartHeader(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}

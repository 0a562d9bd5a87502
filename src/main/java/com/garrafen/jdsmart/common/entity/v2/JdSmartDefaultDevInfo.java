/*
 * Holds, for one type and subType pair, the action names a device supports and its default
 * attribute. Every field stays null until a setter or JSON parsing fills it.
 */
package com.garrafen.jdsmart.common.entity.v2;

import java.util.List;

/**
 * Default actions and attribute of one device type/sub type, read from assets/detailAction.json.
 */
public class JdSmartDefaultDevInfo {
    private String type;
    private String subType;
    /**
     * Stays null, not an empty list, until set, so callers must check it before iterating.
     */
    private List<String> actions;
    private JdSmartAttribute attribute;

    public JdSmartDefaultDevInfo() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public JdSmartAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(JdSmartAttribute attribute) {
        this.attribute = attribute;
    }
}

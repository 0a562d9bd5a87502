/*
 * Collects scenes in insertion order: addScene appends anything, duplicates and null included, and
 * getScenes hands out that same live list rather than a copy.
 */
package com.garrafen.jdsmart.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene list sent as JSON; the list starts empty and is never null.
 */
public class JdSmartScenes {
    private List<JdSmartScene> scenes = new ArrayList<JdSmartScene>();

    public List<JdSmartScene> getScenes() {
        return scenes;
    }

    public void addScene(JdSmartScene scene) {
        this.scenes.add(scene);
    }
}

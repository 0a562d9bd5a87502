/*
 * Carries one scene as a fastjson bean: identity and display text (id, name, alias, target code,
 * tip), a reply switch and an ordered list of commands, with JSON keys equal to field names.
 * Fields have package access, so same-package code can read them without the accessors.
 */
package com.garrafen.jdsmart.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JdStaticScene {

    @JSONField(name = "sceneId")
    String sceneId;
    @JSONField(name = "sceneName")
    String sceneName;
    @JSONField(name = "alias")
    String alias;
    @JSONField(name = "targetCode")
    String targetCode;
    @JSONField(name = "tip")
    String tip;
    /**
     * A missing key leaves false.
     */
    @JSONField(name = "enableReply")
    boolean enableReply;
    /**
     * The setter stores the given list itself, not a copy, and the field stays null when the JSON
     * has no cmdList key.
     */
    @JSONField(name = "cmdList")
    List<JdStaticCmd> cmdList;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isEnableReply() {
        return enableReply;
    }

    public void setEnableReply(boolean enableReply) {
        this.enableReply = enableReply;
    }

    public List<JdStaticCmd> getCmdList() {
        return cmdList;
    }

    public void setCmdList(List<JdStaticCmd> cmdList) {
        this.cmdList = cmdList;
    }
}

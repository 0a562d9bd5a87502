/*
 * Describes a music scene as a fastjson bean: scene id and name, a music channel string, an int
 * func code, a list of time ranges and a list of commands, each keyed in JSON by its field name.
 * All fields are private and reached only through the paired accessors.
 */
package com.garrafen.jdsmart.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JdStaticSceneMusic {
    @JSONField(name = "sceneId")
    private String sceneId;

    @JSONField(name = "sceneName")
    private String sceneName;

    @JSONField(name = "musicChannel")
    private String musicChannel;

    /**
     * Defaults to 0 when the key is absent; this class defines no named values for it.
     */
    @JSONField(name = "func")
    private int func;

    /**
     * Both lists are stored and returned by reference, and each stays null if its key is absent.
     */
    @JSONField(name = "timeRangeList")
    private List<JdTimeRange> timeRangeList;

    @JSONField(name = "cmdList")
    private List<JdStaticCmd> cmdList;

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

    public String getMusicChannel() {
        return musicChannel;
    }

    public void setMusicChannel(String musicChannel) {
        this.musicChannel = musicChannel;
    }

    public int getFunc() {
        return func;
    }

    public void setFunc(int func) {
        this.func = func;
    }

    public List<JdTimeRange> getTimeRangeList() {
        return timeRangeList;
    }

    public void setTimeRangeList(List<JdTimeRange> timeRangeList) {
        this.timeRangeList = timeRangeList;
    }

    public List<JdStaticCmd> getCmdList() {
        return cmdList;
    }

    public void setCmdList(List<JdStaticCmd> cmdList) {
        this.cmdList = cmdList;
    }
}

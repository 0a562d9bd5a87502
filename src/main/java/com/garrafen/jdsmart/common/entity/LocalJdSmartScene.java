/*
 * Keeps a locally stored scene record: number, display and TTS text, layout position and picture,
 * nicknames, music and alarm data held as JSON strings, playback and volume settings, partitions,
 * flags and two relay states. Objects are built with one of four constructors, then filled through
 * setters or copied in bulk from another instance with updateLocalJdSmartScene. That method
 * carries every field except No and the two relay states. Collection fields are shared by
 * reference wherever they are set or read, not copied.
 */
package com.garrafen.jdsmart.common.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalJdSmartScene {
    private String No;// 场景编号
    private String name;// 场景名称
    private String voice_tts; // 场景语音，用于tts语音播报
    private boolean isPlayTts;//是否要播放TTS，为true时候播放TTS
    private String layout_pos; // 场景在首页中的位置：比如 0,0
    private String pic; // 场景图片

    /**
     * Starts as an empty list so addNickname works on a new object; the setter and one constructor
     * can replace it, even with null.
     */
    private ArrayList<String> nicknameList = new ArrayList<>();//昵称List<String>
    private String musicEntityJson;// 随景音乐
    private String alarmEntityJson;// 随景闹钟
    private int bindKey = 0;// 绑定开关
    private int playMode = 0;// 播放模式
    private int musicFadeTime;//随景音乐渐入时间

    /**
     * volumeValueList and partitionList also start empty rather than null.
     */
    private List<Integer> volumeValueList = new ArrayList<>();//分区音量
    /**
     * Boxed Boolean starting at false; setNormal can store null, and isNormal then returns null.
     */
    private Boolean isNormal = false; //isNormal 是否为普通场景
    private ArrayList<Integer> partitionList = new ArrayList<>();//分区列表，List<Integer>
    private boolean isPlayTogether = false;//是否允许一起播放
    private boolean isFavorite = false; //是否收藏
    private boolean isVisible=true;//是否显示该场景
    /**
     * Both relay states start at -1 and are neither copied by updateLocalJdSmartScene nor printed
     * by toString.
     */
    private int relayFirstState=-1;//第一路继电器状态
    private int relaySecondState=-1;//第二路继电器状态


    public int getRelayFirstState() {
        return relayFirstState;
    }

    public void setRelayFirstState(int relayFirstState) {
        this.relayFirstState = relayFirstState;
    }

    public int getRelaySecondState() {
        return relaySecondState;
    }

    public void setRelaySecondState(int relaySecondState) {
        this.relaySecondState = relaySecondState;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
    public String getMusicEntityJson() {
        return musicEntityJson;
    }

    public void setMusicEntityJson(String musicEntityJson) {
        this.musicEntityJson = musicEntityJson;
    }

    public String getAlarmEntityJson() {
        return alarmEntityJson;
    }

    public void setAlarmEntityJson(String alarmEntityJson) {
        this.alarmEntityJson = alarmEntityJson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getBindKey() {
        return bindKey;
    }

    public void setBindKey(int bindKey) {
        this.bindKey = bindKey;
    }

    /**
     * Leaves every field at its declared default: empty lists, bindKey, playMode and musicFadeTime
     * 0, relay states -1, visible true, other flags false, strings null.
     */
    public LocalJdSmartScene() {
    }

    /**
     * Sets only the number and TTS text; all other fields keep their declared defaults.
     */
    public LocalJdSmartScene(String No, String voice_tts) {
        this.No = No;
        this.voice_tts = voice_tts;
    }

    public LocalJdSmartScene(String No, String voice_tts, String layout_pos) {
        this.No = No;
        this.voice_tts = voice_tts;
        this.layout_pos = layout_pos;
    }

    /**
     * Stores the passed list itself, so later changes by the caller show up here; passing null
     * leaves nicknameList null and makes addNickname throw NullPointerException.
     */
    public LocalJdSmartScene(String No, String voice_tts, ArrayList<String> nicknameList) {
        this.No = No;
        this.voice_tts = voice_tts;
        this.nicknameList = nicknameList;
    }

    public String getVoice_tts() {
        return voice_tts;
    }

    public void setVoice_tts(String voice_tts) {
        this.voice_tts = voice_tts;
    }

    public boolean isPlayTts() {
        return isPlayTts;
    }

    public void setPlayTts(boolean playTts) {
        isPlayTts = playTts;
    }

    public String getLayout_pos() {
        return layout_pos;
    }

    public void setLayout_pos(String layout_pos) {
        this.layout_pos = layout_pos;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns the live list, not a copy, so callers editing it change this scene directly.
     */
    public ArrayList<String> getNicknameList() {
        return nicknameList;
    }

    public void setNicknameList(ArrayList<String> nicknameList) {
        this.nicknameList = nicknameList;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Appends to the current list, allowing duplicates; it needs nicknameList to be non-null.
     */
    public void addNickname(String nickname) {
        nicknameList.add(nickname);
    }

    public Boolean isNormal() {
        return isNormal;
    }

    public void setNormal(Boolean normal) {
        isNormal = normal;
    }

    public int getMusicFadeTime() {
        return musicFadeTime;
    }

    public void setMusicFadeTime(int musicFadeTime) {
        this.musicFadeTime = musicFadeTime;
    }

    public List<Integer> getVolumeValueList() {
        return volumeValueList;
    }

    public void setVolumeValueList(List<Integer> volumeValueList) {
        this.volumeValueList = volumeValueList;
    }

    public ArrayList<Integer> getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(ArrayList<Integer> partitionList) {
        this.partitionList = partitionList;
    }

    public boolean isPlayTogether() {
        return isPlayTogether;
    }

    public void setPlayTogether(boolean playTogether) {
        isPlayTogether = playTogether;
    }

    /**
     * Copies settings from another scene onto this one, skipping No and both relay states, so the
     * record keeps its own number and relay values; a null argument changes nothing. The three
     * lists are taken by reference, so afterwards both objects share the same nickname, volume and
     * partition lists. Example: if this scene has No "3" and the source has No "7" and name
     * "Movie", this scene ends with No "3" and name "Movie".
     */
    public void updateLocalJdSmartScene(LocalJdSmartScene localJdSmartScene) {
        if(localJdSmartScene!=null) {
            this.setLayout_pos(localJdSmartScene.getLayout_pos());
            this.setVoice_tts(localJdSmartScene.getVoice_tts());
            this.setPlayTts(localJdSmartScene.isPlayTts());
            this.setPic(localJdSmartScene.getPic());
            this.setBindKey(localJdSmartScene.getBindKey());
            this.setNicknameList(localJdSmartScene.getNicknameList());
            this.setMusicEntityJson(localJdSmartScene.getMusicEntityJson());
            this.setAlarmEntityJson(localJdSmartScene.getAlarmEntityJson());
            this.setPlayMode(localJdSmartScene.getPlayMode());
            this.setName(localJdSmartScene.getName());
            this.setMusicFadeTime(localJdSmartScene.getMusicFadeTime());
            this.setVolumeValueList(localJdSmartScene.getVolumeValueList());
            this.setPartitionList(localJdSmartScene.getPartitionList());
            // Copies the boxed value as it is, so a null isNormal in the source becomes null here
            // too.
            this.setNormal(localJdSmartScene.isNormal());
            this.setPlayTogether(localJdSmartScene.isPlayTogether());
            this.setFavorite(localJdSmartScene.isFavorite());
            this.setVisible(localJdSmartScene.isVisible());
        }
    }

    /**
     * Prints every field except partitionList and the two relay states; string fields and
     * isPlayTts are wrapped in single quotes, while lists and numbers are not.
     */
    @Override
    public String toString() {

        return "LocalJdSmartScene{" +
                "No='" + No + '\'' +
                ", name='" + name + '\'' +
                ", voice_tts='" + voice_tts + '\'' +
                ", isPlayTts='" + isPlayTts + '\'' +
                ", layout_pos='" + layout_pos + '\'' +
                ", pic='" + pic + '\'' +
                ", nicknameList=" + nicknameList +
                ", musicEntityJson='" + musicEntityJson + '\'' +
                ", alarmEntityJson='" + alarmEntityJson + '\'' +
                ", bindKey=" + bindKey +
                ", playMode=" + playMode +
                ", musicFadeTime=" + musicFadeTime +
                ", volumeValueList=" + volumeValueList +
                ", isNormal=" + isNormal +
                ", isPlayTogether=" + isPlayTogether +
                ", isFavorite=" + isFavorite +
                ", isVisible=" + isVisible +
                '}';
    }
}

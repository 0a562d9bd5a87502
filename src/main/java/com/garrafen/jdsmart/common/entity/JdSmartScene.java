/*
 * Describes one scene as a mutable bean: ids, name, number, group, room, picture, vendor, two
 * extension strings, spoken nicknames, TTS text, a local music path and flags. It implements
 * Android's Parcelable. writeToParcel writes the fields in a fixed order and the protected Parcel
 * constructor reads them back in that same order, with CREATOR calling that constructor. bindKey
 * and voiceEnable are not in that sequence, so an unparcelled copy has bindKey 0 and voiceEnable
 * true regardless of the sender's values.
 */
package com.garrafen.jdsmart.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JdSmartScene implements Parcelable {
    private String vendor;
    /**
     * Not parcelled, so it arrives as the int default 0 after a trip through a Parcel.
     */
    private int bindKey;
    String sceneId;
    String sceneName;
    String sceneNo;
    String groupId;
    String roomId;
    String pic;
    String extension;
    String internalExtension;
    /**
     * A boxed Boolean, so setNormal(null) is accepted. writeToParcel unboxes it, though, which
     * makes it throw a NullPointerException while the field is null.
     */
    private Boolean isNormal = false;
    /**
     * Not parcelled and not printed by toString. The initializer also runs in the Parcel
     * constructor, so copies always start true.
     */
    private boolean voiceEnable = true;

    public boolean isVoiceEnable() {
        return voiceEnable;
    }

    public void setVoiceEnable(boolean voiceEnable) {
        this.voiceEnable = voiceEnable;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public int getBindKey() {
        return bindKey;
    }

    public void setBindKey(int bindKey) {
        this.bindKey = bindKey;
    }

    /**
     * Every constructor sets this to a new empty list. Only setNicknameList can make it null,
     * after which addNickname throws a NullPointerException.
     */
    ArrayList<String> nicknameList;
    private String voiceTTS;
    private String localMusicPath;

    public JdSmartScene() {
        nicknameList = new ArrayList<>();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Deprecated
    public String getSceneId() {
        return sceneId;
    }

    @Deprecated
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    /**
     * Returns the live list, so edits through the result change this scene. setNicknameList
     * likewise keeps the caller's list without copying.
     */
    public ArrayList<String> getNicknameList() {
        return nicknameList;
    }

    public void setNicknameList(ArrayList<String> nicknameList) {
        this.nicknameList = nicknameList;
    }

    /**
     * Appends without checking for duplicates or null, so the same nickname can appear more than
     * once.
     */
    public void addNickname(String nickname) {
        nicknameList.add(nickname);
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getInternalExtension() {
        return internalExtension;
    }

    public void setInternalExtension(String internalExtension) {
        this.internalExtension = internalExtension;
    }

    public String getVoiceTTS() {
        return voiceTTS;
    }

    public void setVoiceTTS(String voiceTTS) {
        this.voiceTTS = voiceTTS;
    }

    public String getLocalMusicPath() {
        return localMusicPath;
    }

    public void setLocalMusicPath(String localMusicPath) {
        this.localMusicPath = localMusicPath;
    }

    /**
     * Returns the boxed field, which may be null if setNormal(null) was called.
     */
    public Boolean isNormal() {
        return isNormal;
    }

    public void setNormal(Boolean normal) {
        isNormal = normal;
    }

    @Override
    public String toString() {
        // Prints isNormal but neither voiceEnable nor the parcelled state of bindKey. bindKey is
        // still shown from the current object.
        return "JdSmartScene{" +
                "sceneId='" + sceneId + '\'' +
                ", sceneName='" + sceneName + '\'' +
                ", sceneNo='" + sceneNo + '\'' +
                ", groupId='" + groupId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", pic='" + pic + '\'' +
                ", vendor='" + vendor + '\'' +
                ", extension='" + extension + '\'' +
                ", internalExtension='" + internalExtension + '\'' +
                ", bindKey=" + bindKey +
                ", nicknameList=" + nicknameList +
                ", voiceTTS='" + voiceTTS + '\'' +
                ", localMusicPath='" + localMusicPath + '\'' +
                ", isNormal=" + isNormal +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field by field.
        // Inserting, removing or reordering one write without the matching read shifts every later
        // field.
        dest.writeString(this.sceneId);
        dest.writeString(this.sceneName);
        dest.writeString(this.sceneNo);
        dest.writeString(this.groupId);
        dest.writeString(this.roomId);
        dest.writeString(this.pic);
        dest.writeString(this.vendor);
        dest.writeString(this.extension);
        dest.writeString(this.internalExtension);
        // writeList stores the list's size and elements. A null list is written in a form that
        // readList handles on the reading side.
        dest.writeList(this.nicknameList);
        dest.writeString(this.voiceTTS);
        dest.writeString(this.localMusicPath);
        // A byte stands in for the boolean: 1 for true, 0 for false. The constructor restores it
        // by testing for non-zero.
        dest.writeByte(this.isNormal ? (byte) 1 : (byte) 0);
    }

    /**
     * Field initializers run before this body, so voiceEnable is true and bindKey is 0 on every
     * unparcelled copy.
     */
    protected JdSmartScene(Parcel in) {
        this.sceneId = in.readString();
        this.sceneName = in.readString();
        this.sceneNo = in.readString();
        this.groupId = in.readString();
        this.roomId = in.readString();
        this.pic = in.readString();
        this.vendor = in.readString();
        this.extension = in.readString();
        this.internalExtension = in.readString();
        // readList fills an existing list, so a new one is created first. The element type is
        // resolved with this class's own class loader.
        this.nicknameList = new ArrayList<String>();
        in.readList(this.nicknameList, getClass().getClassLoader());
        this.voiceTTS = in.readString();
        this.localMusicPath = in.readString();
        this.isNormal = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name to rebuild scenes from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<JdSmartScene> CREATOR = new Creator<JdSmartScene>() {
        @Override
        public JdSmartScene createFromParcel(Parcel source) {
            return new JdSmartScene(source);
        }

        @Override
        public JdSmartScene[] newArray(int size) {
            // Allocates an array of the requested size with all elements null. The caller fills
            // it.
            return new JdSmartScene[size];
        }
    };
}

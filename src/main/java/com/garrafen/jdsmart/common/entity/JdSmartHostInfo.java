/*
 * Holds the host's settings as a mutable bean: whether login is supported and how (a login type
 * string plus a JdSmartLoginParas object), switches for scenes, families, sensor detail and device
 * display, a voice filter mode, and two integer versions. No setter validates its input or
 * synchronizes, so callers may store null strings and set fields in any order. The field
 * initializers give a new instance its starting state: scene editing and device display are on,
 * the other switches are off, and both versions are zero. toString joins every field into one line
 * for logging.
 */
package com.garrafen.jdsmart.common.entity;

public class JdSmartHostInfo {

    private boolean supportLogin;
    private String loginPrompt;

    /**
     * Starts true, so a new instance allows scene editing until setEnableSceneEdit(false) is
     * called. getEnableSceneEdit and isEnableSceneEdit both read this one field.
     */
    private boolean enableSceneEdit = true;
    private String filterVoiceMode;
    private boolean noDeviceNotify;
    /**
     * Read by both getShowSensorDetail and isShowSensorDetail, so the two always return the same
     * value.
     */
    private boolean showSensorDetail;
    private String curFamilyName;
    private boolean enableSelectFamily = false;
    private boolean enableDisplayInRealTime = false;
    private boolean enableSnStatistics = false;
    private boolean enableSceneInRoom = false;
    /**
     * Only this field and enableSceneEdit start true. Every other boolean here starts false,
     * whether set explicitly or by default.
     */
    private boolean enableDisplayDevice = true;
    /**
     * Starts at zero. protocolVersion has no initializer but, as an int field, also starts at
     * zero, so a new instance cannot tell the two apart by value.
     */
    private int version = 0;

    private String appId;

    private int protocolVersion;

    public boolean isEnableSceneInRoom() {
        return enableSceneInRoom;
    }

    public void setEnableSceneInRoom(boolean enableSceneInRoom) {
        this.enableSceneInRoom = enableSceneInRoom;
    }

    // one of the JdSmartLoginConstant.LOGIN_TYPE_* values
    private String loginType;
    /**
     * Stays null until setLoginParas is called. The setter stores the reference it is given
     * without copying, so changes made later through the caller's reference show up here too.
     */
    private JdSmartLoginParas loginParas;

    /**
     * Has the same result as isEnableSceneEdit. Both accessors exist over one field, so changing
     * the field affects both.
     */
    public boolean getEnableSceneEdit() {
        return enableSceneEdit;
    }

    public void setEnableSceneEdit(boolean enable) {
        this.enableSceneEdit = enable;
    }

    public boolean isSupportLogin() {
        return supportLogin;
    }

    public String getLoginPrompt() {
        return loginPrompt;
    }

    public void setSupportLogin(boolean supportLogin) {
        this.supportLogin = supportLogin;
    }

    public void setLoginPrompt(String loginPrompt) {
        this.loginPrompt = loginPrompt;
    }

    public boolean isEnableSceneEdit() {
        return enableSceneEdit;
    }

    public String getFilterVoiceMode() {
        return filterVoiceMode;
    }

    public void setFilterVoiceMode(String filterVoiceMode) {
        this.filterVoiceMode = filterVoiceMode;
    }

    public boolean isNoDeviceNotify() {
        return noDeviceNotify;
    }

    public void setNoDeviceNotify(boolean notify) {
        this.noDeviceNotify = notify;
    }

    /**
     * Has the same result as isShowSensorDetail.
     */
    public boolean getShowSensorDetail() {
        return showSensorDetail;
    }

    public void setShowSensorDetail(boolean enable) {
        this.showSensorDetail = enable;
    }

    public String getCurFamilyName() {
        return curFamilyName;
    }

    public void setCurFamilyName(String name) {
        this.curFamilyName = name;
    }

    public boolean isEnableSelectFamily() {
        return enableSelectFamily;
    }

    public void setEnableSelectFamily(boolean enable) {
        this.enableSelectFamily = enable;
    }

    public boolean isShowSensorDetail() {
        return showSensorDetail;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public JdSmartLoginParas getLoginParas() {
        return loginParas;
    }

    /**
     * Keeps the passed object itself. Passing null clears the login parameters, and toString then
     * prints "null" for them.
     */
    public void setLoginParas(JdSmartLoginParas loginParas) {
        this.loginParas = loginParas;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public boolean isEnableDisplayInRealTime() {
        return enableDisplayInRealTime;
    }

    public void setEnableDisplayInRealTime(boolean enableDisplayInRealTime) {
        this.enableDisplayInRealTime = enableDisplayInRealTime;
    }

    public boolean isEnableSnStatistics() {
        return enableSnStatistics;
    }

    public void setEnableSnStatistics(boolean enableSnStatistics) {
        this.enableSnStatistics = enableSnStatistics;
    }

    public boolean isEnableDisplayDevice() {
        return enableDisplayDevice;
    }

    public void setEnableDisplayDevice(boolean enableDisplayDevice) {
        this.enableDisplayDevice = enableDisplayDevice;
    }

    @Override
    public String
    toString() {
        // String concatenation prints null fields as "null" and calls loginParas' own toString.
        // The field order differs from the declaration order, with noDeviceNotify printed last.
        return "JdSmartHostInfo{" +
                "supportLogin=" + supportLogin +
                ", loginPrompt='" + loginPrompt + '\'' +
                ", enableSceneEdit=" + enableSceneEdit +
                ", filterVoiceMode='" + filterVoiceMode + '\'' +
                ", showSensorDetail=" + showSensorDetail +
                ", curFamilyName='" + curFamilyName + '\'' +
                ", enableSelectFamily=" + enableSelectFamily +
                ", enableDisplayInRealTime=" + enableDisplayInRealTime +
                ", enableSnStatistics=" + enableSnStatistics +
                ", enableSceneInRoom=" + enableSceneInRoom +
                ", enableDisplayDevice=" + enableDisplayDevice +
                ", version=" + version +
                ", appId='" + appId + '\'' +
                ", protocolVersion=" + protocolVersion +
                ", loginType='" + loginType + '\'' +
                ", loginParas=" + loginParas +
                ", noDeviceNotify=" + noDeviceNotify +
                '}';
    }
}

/*
 * Gathers the program's top-level state into one mutable bean: a version number and vendor, login
 * and RS485 slave flags, the nested JdSmartHostInfo and JdSmartAccount objects, editor and
 * config-data flags, and two scene-key counts. The setters store values and references as given,
 * without checks or copies, so the nested objects are shared with whoever passed them in. toString
 * nests the toString output of the host info and account objects.
 */
package com.garrafen.jdsmart.common.entity;

public class JdSmartInfo {

    private int version;
    private String vendor;
    /**
     * Read through isLogin and written through setLogin. Starts false as a boolean field default.
     */
    private boolean isLogin;


    // 485 从机开关
    private boolean rs485SlaveSwitch;

    /**
     * Null until setJdSmartHostInfo is called. toString then prints "null" instead of calling the
     * nested object's toString.
     */
    private JdSmartHostInfo jdSmartHostInfo;
    private JdSmartAccount jdSmartAccount;

    /**
     * Both flags start false. Their setters only store the given value.
     */
    private boolean hasSmartCfgData;
    private boolean phoneEditor;

    /**
     * Both counts start at zero. Nothing here checks that sceneKeyX stays within sceneKeyTotal or
     * is non-negative.
     */
    private int sceneKeyTotal;
    private int sceneKeyX;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isRs485SlaveSwitch() {
        return rs485SlaveSwitch;
    }

    public void setRs485SlaveSwitch(boolean rs485SlaveSwitch) {
        this.rs485SlaveSwitch = rs485SlaveSwitch;
    }

    public JdSmartHostInfo getJdSmartHostInfo() {
        return jdSmartHostInfo;
    }

    public void setJdSmartHostInfo(JdSmartHostInfo jdSmartHostInfo) {
        this.jdSmartHostInfo = jdSmartHostInfo;
    }

    public JdSmartAccount getJdSmartAccount() {
        return jdSmartAccount;
    }

    public void setJdSmartAccount(JdSmartAccount jdSmartAccount) {
        this.jdSmartAccount = jdSmartAccount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public boolean isHasSmartCfgData() {
        return hasSmartCfgData;
    }

    public void setHasSmartCfgData(boolean hasSmartCfgData) {
        this.hasSmartCfgData = hasSmartCfgData;
    }

    public boolean isPhoneEditor() {
        return phoneEditor;
    }

    public void setPhoneEditor(boolean phoneEditor) {
        this.phoneEditor = phoneEditor;
    }

    public int getSceneKeyTotal() {
        return sceneKeyTotal;
    }

    public void setSceneKeyTotal(int sceneKeyTotal) {
        this.sceneKeyTotal = sceneKeyTotal;
    }

    public int getSceneKeyX() {
        return sceneKeyX;
    }

    public void setSceneKeyX(int sceneKeyX) {
        this.sceneKeyX = sceneKeyX;
    }

    @Override
    public String
    toString() {
        // The output omits nothing: all ten fields appear, with the nested objects expanded by
        // their own toString.
        return "JdSmartInfo{" +
                "version=" + version +
                ", vendor='" + vendor + '\'' +
                ", jdSmartHostInfo=" + jdSmartHostInfo +
                ", jdSmartAccount=" + jdSmartAccount +
                ", hasSmartCfgData=" + hasSmartCfgData +
                ", phoneEditor=" + phoneEditor +
                ", sceneKeyTotal=" + sceneKeyTotal +
                ", sceneKeyX=" + sceneKeyX +
                ", rs485SlaveSwitch=" + rs485SlaveSwitch +
                ", isLogin=" + isLogin +
                '}';
    }
}

/*
 * Groups optional extras: a subType, an alert message, a no-reply flag, paging values and four
 * free text slots. Every value except noReply is a string, and any field left unset stays null or
 * false.
 */
package com.garrafen.jdsmart.common.entity.v2;

/**
 * Extra data of a new-format device or control request. For coloured lights the extension slots
 * hold: 1 lamp mode, 2 colour or colour temperature, 3 brightness, 4 saturation.
 */
public class JdSmartExtension {
    private String subType;
    private String alertMsg;
    private boolean noReply;
    /**
     * Paging values are kept as text, for example "20" and "1", and are never parsed or checked
     * here.
     */
    private String pageSize;
    private String pageIndex;
    /**
     * Generic slots whose meaning depends on the device type; a slot that type does not use stays
     * null.
     */
    private String extension1;
    private String extension2;
    private String extension3;
    private String extension4;

    public JdSmartExtension() {

    }

    /**
     * Sets only pageSize and pageIndex, in that argument order, and leaves every other field null
     * or false; swapping the two arguments would silently swap page size and page index.
     */
    public JdSmartExtension(String pageSize, String pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public boolean isNoReply() {
        return noReply;
    }

    public void setNoReply(boolean noReply) {
        this.noReply = noReply;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public String getExtension2() {
        return extension2;
    }

    public void setExtension2(String extension2) {
        this.extension2 = extension2;
    }

    public String getExtension3() {
        return extension3;
    }

    public void setExtension3(String extension3) {
        this.extension3 = extension3;
    }

    public String getExtension4() {
        return extension4;
    }

    public void setExtension4(String extension4) {
        this.extension4 = extension4;
    }

    /**
     * Prints every field, with nulls shown as 'null' inside quotes; this is a log form, not the
     * JSON form.
     */
    @Override
    public String toString() {
        return "JdSmartExtension{" +
                "subType='" + subType + '\'' +
                ", alertMsg='" + alertMsg + '\'' +
                ", noReply=" + noReply +
                ", pageSize='" + pageSize + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", extension1='" + extension1 + '\'' +
                ", extension2='" + extension2 + '\'' +
                ", extension3='" + extension3 + '\'' +
                ", extension4='" + extension4 + '\'' +
                '}';
    }
}

package com.garrafen.jdsmart.common.entity;

public class JdSmartLoginConstant {

    // -- LOGIN TYPE -- Value
    public final static String LOGIN_TYPE_DIRECT = "direct";                /// direct send OK
    public final static String LOGIN_TYPE_ACCOUNT = "account";     /// login by account password
    public final static String LOGIN_TYPE_OAUTH = "oauth";             /// login by third party

    /**
     * Progress states are positive (1 to 3) and failure codes are negative, so the sign separates
     * an outcome in progress or done from a failure.
     */
    public final static int LOGIN_IDLE = 1;
    public final static int LOGIN_START = 2;
    public final static int LOGIN_OK = 3;

    public final static int LOGIN_FAIL_UNKNOWN = -1;
    public final static int LOGIN_FAIL_ACCOUNT_ERROR = -2;

    public final static int LOGIN_FAIL_NETWORK = -3;
    public final static int LOGIN_FAIL_TOKEN_EXPIRE = -4;

}

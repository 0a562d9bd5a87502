/*
 * Shared protocol constants: a version number, integer result codes where zero means success and
 * negative values mark failures, and two flag values.
 */
package com.garrafen.support.jdbase;

public class JdbaseContant {

    public static final int VERSION = 3;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_TIMEOUT = -2;  // 超时
    public static final int RESULT_ERR_NETWORK = -3;  // 网络错误
    public static final int RESULT_SERVICE_UNBIND = -1000;  // 服务未启动


    public static final String FLAG_CALLBACK_COMPRESS = "--";
    public static final int FLAG_ACTION_COMPRESS = 1000000000;

}

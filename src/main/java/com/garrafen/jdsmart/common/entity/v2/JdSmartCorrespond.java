package com.garrafen.jdsmart.common.entity.v2;

import com.alibaba.fastjson.JSONObject;

/**
 * 将控制请求对象转换为控制参数
 */

public class JdSmartCorrespond {

    /**
     * 根据控制对象设置控制参数
     *
     * @param request 控制
     * @return 控制参数，json字符串
     */
    public static String getCtrlParam(JdSmartControlRequest request) {
        // Serializes the whole request as JSON with fastjson. No field is filtered or renamed
        // here.
        return JSONObject.toJSONString(request);
    }
}

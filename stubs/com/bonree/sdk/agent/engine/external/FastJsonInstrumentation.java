package com.bonree.sdk.agent.engine.external;

import com.alibaba.fastjson.JSON;

/** Stand-in for the Bonree APM agent's timed fastjson wrappers: each call hands on to fastjson. */
public class FastJsonInstrumentation {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}

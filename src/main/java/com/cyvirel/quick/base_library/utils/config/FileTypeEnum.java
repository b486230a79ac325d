package com.cyvirel.quick.base_library.utils.config;

import com.selsavex.zixun.QuickDateUtils;

import java.util.Date;

/**
 * File extensions with a leading dot; IMAGE_DEFAULT and PNG share ".png".
 */
public enum FileTypeEnum {
    /**
     * 默认图片文件类型
     */
    FILE_TYPE_IMAGE_DEFAULT(".png"),
    /**
     * .jpg文件类型
     */
    FILE_TYPE_JPG(".jpg"),
    /**
     * .jpeg文件类型
     */
    FILE_TYPE_JPEG(".jpeg"),
    /**
     * .png文件类型
     */
    FILE_TYPE_PNG(".png"),
    /**
     * .webp文件类型
     */
    FILE_TYPE_WEBP(".webp"),
    /**
     * .unknow文件类型
     */
    FILE_TYPE_UNKNOW(".unknow");

    public String value;
    private FileTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match; null type gives false.
     */
    public boolean equalsValue(String type) {
        boolean result = false;
        if (value.equals(type)) {
            result = true;
        }
        return result;
    }

    /**
     * 获取crash文件名(以年月日作为编号)
     */
    public static String getCrashFileName(long save_time) {
        // Crash and log names share one day format, so one file per calendar day.
        return QuickDateUtils.format(new Date(save_time),"yyyy-MM-dd");
    }

    /**
     * 获取唯一的文件名
     */
    public static String getFileName() {
        // Second resolution: two calls within the same second return the same name.
        return QuickDateUtils.format(new Date(),"yyyyMMddHHmmss");
    }

    /**
     * 获取log文件名(以年月日作为编号)
     */
    public static String getLogFileName(long save_time) {
        return QuickDateUtils.format(new Date(save_time),"yyyy-MM-dd");
    }

    @Override
    public String toString() {
        return value;
    }
}

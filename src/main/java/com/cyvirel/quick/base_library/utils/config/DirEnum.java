package com.cyvirel.quick.base_library.utils.config;

import com.selsavex.zixun.DebugConfig;

/**
 * Storage locations, each pairing a filesystem level with a relative path.
 */
public enum DirEnum {
    /**
     * 设备内存 image缓存目录
     */
    DEVICE_INNER_CAHCE(Level.LEVEL_DEVICE_INNER_CACHE, "image/test"),
    /**
     * 设备外存App缓存目录
     */
    DEVICE_EXTERNAL_CACHE(Level.LEVEL_DEVICE_EXTERNAL_CACHE, "log/test"),
    /**
     * 应用的自留地
     */
    INNER_APP_TEMP(Level.LEVEL_INNER_APP, "temp"),
    /**
     * 应用的自留地
     */
    EXTERNAL_APP_TEMP(Level.LEVEL_EXTERNAL_APP, "temp"),
    /**
     * SD卡自由操作区
     */
    FREE_DIR(Level.LEVEL_EXTERNAL_SD, DebugConfig.APP_DIR),
    /**
     * 日志地址
     */
    EXTERNAL_SD_LOG(Level.LEVEL_EXTERNAL_SD, DebugConfig.APP_DIR+"/log"),
    /**
     * 崩溃日志
     */
    EXTERNAL_SD_CRASH(Level.LEVEL_EXTERNAL_SD, DebugConfig.APP_DIR+"/crash"),
    /**
     * 网络图片存储
     */
    EXTERNAL_SD_CACHE_IMAGE(Level.LEVEL_EXTERNAL_SD, DebugConfig.APP_DIR+"/cache_image");
    /**
     * 模块地址
     */
    private String mPath;
    /**
     * 所在目录级别{文件系统}
     */
    private Level mLevel;

    DirEnum(Level mLevel,String path) {
        this.mPath = path;
        this.mLevel = mLevel;
    }

    /**
     * Mutates a shared enum constant: the new path and level are seen by every later user of it
     * for the rest of the process, and are not thread-coordinated.
     */
    public DirEnum definePath(Level level,String format, Object... args) {
        // Example: format "log/%s" with "a" gives "log/a"; a mismatched format throws before any
        // field changes.
        this.mPath = String.format(format,args);
        this.mLevel = level;
        return this;
    }

    public Level getLevel() {
        return mLevel;
    }

    public String getPath() {
        return mPath;
    }

    public enum Level {
        /**
         * 设备内存 image缓存目录
         */
        LEVEL_DEVICE_INNER_CACHE,
        /**
         * 设备外存App缓存目录
         */
        LEVEL_DEVICE_EXTERNAL_CACHE,
        /**
         * 应用的自留地
         */
        LEVEL_INNER_APP,
        /**
         * 应用的自留地
         */
        LEVEL_EXTERNAL_APP,
        /**
         * SD卡自由操作区
         */
        LEVEL_EXTERNAL_SD
    }


}

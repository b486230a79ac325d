package com.segment.analytics;

/**
 * Wire key names for the tracked payload. Classes that pick them up unqualified, like the
 * payloads, rely on these exact strings, so renaming a value changes the output format.
 */
public interface Constant {
    //公共字段
    String APP_KEY = "app_info";
    String DEVICE_KEY = "device";
    String PAGE_KEY = "page_info";//页面标识
    String ISP_INFO_KEY = "isp_info";//运营商
    String CHANNEL_KEY = "channel";
  
    String USER_ID_KEY="user_id";//用户id
    String SESSION_ID_KEY="session_id";//会话id
    String MESSAGE_ID_KEY="message_id";//消息id

    ///设备信息
  
    String UDID_KEY = "udid";//设备id
    String IMEI_KEY = "imei";//设备唯一标识（安卓设备可以为空)
    String MAC_ADDRESS_KEY = "mac_address";//mac地址
    String DEVICE_MODEL_KEY = "device_model";//设备型号
    String DEVICE_TYPE_KEY = "device_type";//设备类型
    String OS_KEY = "os";//设备操作系统：
    /**
     * The value is "os_ser", not "os_version". Keep it as is, because consumers match this literal
     * string.
     */
    String OS_VERSION_KEY = "os_ser";//操作系统版本
    String NETWORK_TYPE_KEY = "network_type";//网络接入方式
    String SCREEN_SIZE_KEY = "screen_size";//屏幕尺寸
    String SCREEN_PIX_KEY = "screen_pix";//像素尺寸
    String USER_AGENT_KEY = "user_agent";//用户代理:安卓设备可能为空
    String IP_KEY = "ip";

    //位置信息
    String LOCATION_KEY="location";
    String LOCATION_GPRS_KEY="location_gprs";
    String LOCATION_WIFI_KEY="location_wifi";
    String LOCATION_LBS_KEY="location_lbs";
    String LOCATION_LATITUDE_KEY="latitude";
    String LOCATION_LONGITUDE_KEY="longitude";
    String LOCATION_SPEED_KEY="speed";
 
    //app信息
    String APP_NAME_KEY="app";//应用名
    String APP_VERSION_KEY="app_version";//客户端版本号
  
 
    ///消息体内容
    String ACTION_KEY = "object_info";
    String ACTION_OBJECT_ID_KEY = "action_object_id";
    String ACTION_OBJECT_TYPE_KEY = "action_object_type";
    String ACTION_DESCRIPTION_KEY="action_description";
    String APP_PAGE_ID_KEY="app_page_id";
    String APP_PAGE_DURATION_KEY="app_page_duration";
    String ACTION_ID_KEY="action_id";

    //url信息
    String URL_KEY = "url_info";
    String URL_PATH_KEY = "url";
    String URL_TYPE_KEY = "url_type";
    String URL_BEGIN_TIME_KEY = "url_begin_time";
    String URL_END_TIME_KEY = "url_end_time";
    String URL_DURATION_KEY = "url_duration";
    String URL_STATUS_CODE_KEY = "url_status_code";
    

    //page信息
    String APP_PAGE_KEY = "app_page";
    String BUTTON_PARAM_KEY = "button_param";
    String GENERAL_KEY = "general";
    String START_TIME_KEY = "start_time";
    String END_TIME_KEY = "end_time";
    String BUTTON_KEY = "button_info";
    String BUTTON_ID_KEY = "button_id";
    String NETWORK_KEY = "network";
    String USER_ROLE_KEY = "user_role";

    
    String USER_KEY = "user_info";

    /**
     * Kept apart from SESSION_ID_KEY, and no code shown here writes it.
     */
    String ZMZX_SESSION_ID = "zmzx_session_id";



}

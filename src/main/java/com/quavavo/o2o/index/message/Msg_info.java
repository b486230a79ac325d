/*
 * Serializable model of one push message, so it can be carried in Intent extras or a Bundle. It
 * holds the title, content, open type, jump address, start date, id, parameters, labels, source
 * and a read flag. The getters and setters only read and store fields, with no checks or
 * conversion.
 */
package com.quavavo.o2o.index.message;

import java.io.Serializable;

public class Msg_info implements Serializable {
private String title;// 标题
private String context;// 内容
private String open_type;// 打开方式
private String jumpuri;// 跳转网页地址
private String push_start;// 推送开始日期
private String modal_map;
private String id;// 推送消息id
private String push_params;// 推送参数
private String city_label;// 城市标签
private String user_label;// 用户标签
private String source;// 来源
/**
 * New objects start unread; setRead is the only way to change this.
 */
private boolean isRead = false;// 是否已读,true表示已读，false表示未读

public String getTitle() {
    return title;
}

public void setTitle(String title) {
    this.title = title;
}

public String getContext() {
    return context;
}

public void setContext(String context) {
    this.context = context;
}

public String getOpen_type() {
    return open_type;
}

public void setOpen_type(String open_type) {
    this.open_type = open_type;
}

public String getJumpuri() {
    return jumpuri;
}

public void setJumpuri(String jumpuri) {
    this.jumpuri = jumpuri;
}

public String getPush_start() {
    return push_start;
}

public void setPush_start(String push_start) {
    this.push_start = push_start;
}

public String getModal_map() {
    return modal_map;
}

public void setModal_map(String modal_map) {
    this.modal_map = modal_map;
}

public String getId() {
    return id;
}

public void setId(String id) {
    this.id = id;
}

public String getPush_params() {
    return push_params;
}

public void setPush_params(String push_params) {
    this.push_params = push_params;
}

public String getCity_label() {
    return city_label;
}

public void setCity_label(String city_label) {
    this.city_label = city_label;
}

public String getUser_label() {
    return user_label;
}

public void setUser_label(String user_label) {
    this.user_label = user_label;
}

public String getSource() {
    return source;
}

public void setSource(String source) {
    this.source = source;
}

public boolean isRead() {
    return isRead;
}

public void setRead(boolean isRead) {
    // Stores the flag as given; isRead returns it.
    this.isRead = isRead;
}

}

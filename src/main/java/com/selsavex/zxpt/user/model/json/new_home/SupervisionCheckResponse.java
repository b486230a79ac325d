package com.selsavex.zxpt.user.model.json.new_home;

import com.selsavex.zixun.Clearable;

/**
 * Field names double as JSON keys, so renaming one breaks parsing.
 */
public class SupervisionCheckResponse implements Clearable{

    private String todo_content_type;

    /**
     * 调用方法
     */
    private String todo_method;

    /**
     * 调用url
     */
    private String todo_url;

    /**
     * 调用方法参数
     */
    private String todo_param;

    /**
     * 账单ID
     */
    private String billing_id;
    /**
     * 查询账单总额
     */
    private String billing_amount;

    /**
     * 账单类型ID
     */
    private String billing_type;

    public String getTodo_content_type() {
        return todo_content_type;
    }

    public void setTodo_content_type(String todo_content_type) {
        this.todo_content_type = todo_content_type;
    }

    public String getTodo_method() {
        return todo_method;
    }

    public void setTodo_method(String todo_method) {
        this.todo_method = todo_method;
    }

    public String getTodo_url() {
        return todo_url;
    }

    public void setTodo_url(String todo_url) {
        this.todo_url = todo_url;
    }

    public String getTodo_param() {
        return todo_param;
    }

    public void setTodo_param(String todo_param) {
        this.todo_param = todo_param;
    }

    public String getBilling_id() {
        return billing_id;
    }

    public void setBilling_id(String billing_id) {
        this.billing_id = billing_id;
    }

    public String getBilling_amount() {
        return billing_amount;
    }

    public String getBilling_type() {
        return billing_type;
    }

    public void setBilling_type(String billing_type) {
        this.billing_type = billing_type;
    }

    public void setBilling_amount(String billing_amount) {
        this.billing_amount = billing_amount;
    }

    /**
     * Nothing to release; every field is a String.
     */
    @Override
    public void clear() {

    }
}

package com.selsavex.zxpt.user.model.json.assessment;

public class EvaluationItemModel {

    private String comment;
    private String create_time;
    private String customer_id;
    private String evaluate_id;
    private String evaluate_process;
    private String stage_id;
    private int status;

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public String getEvaluate_process() {
        return evaluate_process;
    }

    public String getStage_id() {
        return stage_id;
    }

    public int getStatus() {
        return status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public void setEvaluate_process(String evaluate_process) {
        this.evaluate_process = evaluate_process;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

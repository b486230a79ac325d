/*
 * Carries four request values and is Serializable so it can travel as an intent extra.
 * AddRoleEvaluationActivity passes it under "body" and reads role_name back for its title.
 */
package com.selsavex.zxpt.user.model.json.evaluation;

import java.io.Serializable;

/** Asks for the evaluation tags of a role at a score (and whether its employee may be named). */
public class GetRoleEvaluationBody implements Serializable {

    private String customer_id;
    private String role_name;
    private int score;
    /**
     * An int, not a boolean, so it holds whatever number the caller sets; unset, it is 0.
     */
    private int need_employee;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getNeed_employee() {
        return need_employee;
    }

    public void setNeed_employee(int need_employee) {
        this.need_employee = need_employee;
    }
}

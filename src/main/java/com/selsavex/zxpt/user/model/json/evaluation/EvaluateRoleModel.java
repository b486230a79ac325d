package com.selsavex.zxpt.user.model.json.evaluation;

import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * There is no SerializedName annotation, so the JSON key must match the field name exactly.
 */
public class EvaluateRoleModel implements Clearable{
    private List<String> stage_role_list;

    public List<String> getStage_role_list() {
        return stage_role_list;
    }

    public void setStage_role_list(List<String> stage_role_list) {
        this.stage_role_list = stage_role_list;
    }

    @Override
    public void clear() {

    }
}

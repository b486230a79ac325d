package com.selsavex.zxpt.user.model.json.evaluation;

import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.TagSelectedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one role in a stage evaluation. Fields bind by their JSON names, so renaming a
 * field breaks parsing.
 */
public class RoleEvaluationModel implements Clearable {
    private String role_name;
    private String shop_name;
    /**
     * These flags are stored as ints from the server; the code here gives them no meaning.
     */
    private int need_employee;
    private int have_assign_employee;
    private String employee_name;
    private String employee_phone;
    private String guild_tip;
    private String recommend_tip;
    private List<String> tag_list;
    private int wait_check_employee;
    private String wait_check_employee_tip;
    /**
     * Copies the employee fields into a new EditRoleBody on each call. The stored phone field is
     * named employee_phone but is set as phone.
     */
    public EditRoleBody getEditRoleBody(){
        EditRoleBody body=new EditRoleBody();
        body.setEmployee_name(this.employee_name);
        body.setHave_assign_employee(this.have_assign_employee);
        body.setPhone(this.employee_phone);
        body.setWait_check_employee(this.wait_check_employee);
        body.setWait_check_employee_tip(this.wait_check_employee_tip);
        return body;
    }
    /**
     * Builds a fresh list on each call with every tag unchecked, so earlier selections are not
     * kept. It returns null, not an empty list, when there are no tags.
     */
    public List<TagSelectedModel> getTagList() {
        List<TagSelectedModel> tagSelectedModelList = null;
        if (tag_list != null && !tag_list.isEmpty()) {
            tagSelectedModelList = new ArrayList<>();
            for (String tag : tag_list) {
                tagSelectedModelList.add(new TagSelectedModel().setChecked(false).setTag(tag));
            }
        }
        return tagSelectedModelList;
    }

    /**
     * Returns the raw strings, unlike getTagList.
     */
    public List<String> getTag_list() {
        return tag_list;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getNeed_employee() {
        return need_employee;
    }

    public int getHave_assign_employee() {
        return have_assign_employee;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getEmployee_phone() {
        return employee_phone;
    }

    public String getGuild_tip() {
        return guild_tip;
    }

    public String getRecommend_tip() {
        return recommend_tip;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setNeed_employee(int need_employee) {
        this.need_employee = need_employee;
    }

    public void setHave_assign_employee(int have_assign_employee) {
        this.have_assign_employee = have_assign_employee;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public void setEmployee_phone(String employee_phone) {
        this.employee_phone = employee_phone;
    }

    public void setGuild_tip(String guild_tip) {
        this.guild_tip = guild_tip;
    }

    public void setRecommend_tip(String recommend_tip) {
        this.recommend_tip = recommend_tip;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    public int getWait_check_employee() {
        return wait_check_employee;
    }

    public void setWait_check_employee(int wait_check_employee) {
        this.wait_check_employee = wait_check_employee;
    }

    public String getWait_check_employee_tip() {
        return wait_check_employee_tip;
    }

    public void setWait_check_employee_tip(String wait_check_employee_tip) {
        this.wait_check_employee_tip = wait_check_employee_tip;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void clear() {

    }
}

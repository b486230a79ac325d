/*
 * A plain holder of the request's values, with getters and setters only. customer_id and role_name
 * pick the role, while shop_name, employee_name and phone describe the person named for it. The
 * fields carry no serialization annotations, so a serializer that works by name writes them as
 * they stand, and renaming a field changes its key.
 */
package com.selsavex.zxpt.user.model.json.evaluation;

/** The request body that names the person serving in a role of the customer's project. */
public class EditRoleBody {

    private String customer_id;
    private String role_name;
    private String shop_name;
    private String employee_name;
    private String phone;
    /**
     * Unset, the two int fields read as 0 while unset String fields stay null, so a body built
     * without calling their setters holds zeros here, not absent values.
     */
    private int have_assign_employee;
    private int wait_check_employee;
    private String wait_check_employee_tip;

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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getHave_assign_employee() {
        return have_assign_employee;
    }

    public void setHave_assign_employee(int have_assign_employee) {
        this.have_assign_employee = have_assign_employee;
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
}

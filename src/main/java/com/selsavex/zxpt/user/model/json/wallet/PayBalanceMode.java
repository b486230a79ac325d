package com.selsavex.zxpt.user.model.json.wallet;

import com.selsavex.zixun.Clearable;

/**
 * Every field is read by Gson under its own name, so renaming any of them changes which JSON key
 * fills it. Balances stay strings, so their formatting is kept exactly as sent.
 */
public class PayBalanceMode implements Clearable {
    /**
     * status_code is filled during parsing but has no accessor in this class.
     */
    private int status_code;
    private String decoration_balance;
    private String decoration_loan_balance;
    private String materials_balance;
    private String materials_loan_balance;

    public String getDecoration_balance() {
        return decoration_balance;
    }

    public String getDecoration_loan_balance() {
        return decoration_loan_balance;
    }

    public String getMaterials_balance() {
        return materials_balance;
    }

    public String getMaterials_loan_balance() {
        return materials_loan_balance;
    }


    public void setDecoration_balance(String decoration_balance) {
        this.decoration_balance = decoration_balance;
    }

    public void setDecoration_loan_balance(String decoration_loan_balance) {
        this.decoration_loan_balance = decoration_loan_balance;
    }

    public void setMaterials_balance(String materials_balance) {
        this.materials_balance = materials_balance;
    }

    public void setMaterials_loan_balance(String materials_loan_balance) {
        this.materials_loan_balance = materials_loan_balance;
    }

    @Override
    public void clear() {

    }
}

/*
 * One label from the JSON, with a selected flag the screen toggles. The flag starts false unless
 * the JSON carries a selected value.
 */
package com.selsavex.zixun;

import com.google.gson.annotations.SerializedName;

/** A label the customer may give the handling of a complaint, chosen or not. */
public class EvaluationLabelModel {

    @SerializedName("name")
    private String name;

    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

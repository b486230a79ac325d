/*
 * Based on java.util.Observable: every text change marks it changed and notifies, with no
 * argument, so observers must call isValid themselves. Rules are checked in the order added and
 * the first failing one ends the check; with no rules the field is always valid.
 */
package com.selsavex.zixun;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Watches a field against its rules: it is valid while its text keeps all of them, and its
 * observers are told after each change.
 */
public class InputValidator extends Observable {

    private final EditText editText;
    private final List<ValidationRule> rules = new ArrayList<>();

    public InputValidator(EditText editText) {
        this.editText = editText;
        // The watcher is added here and never removed, so it reports every change for the field's
        // life.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Observable sends nothing unless setChanged is called before notifyObservers.
                setChanged();
                notifyObservers();
            }
        });
    }

    public void addRule(ValidationRule rule) {
        rules.add(rule);
    }

    public boolean isValid() {
        CharSequence text = editText.getText();
        for (ValidationRule rule : rules) {
            // Example: rules [not empty, length limit] on empty text fail at the first and the
            // second is never run.
            if (!rule.validate(text)) {
                return false;
            }
        }
        return true;
    }

    public CharSequence getText() {
        return editText.getText();
    }
}

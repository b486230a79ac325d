/*
 * Declares the appraisal sheet's side: it builds the request's parameters, then hears either a
 * refusal or failure message or a success.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * The measure-house appraisal sheet as its presenter sees it: the appraisal it sends, and the
 * answer it is told.
 */
public interface MeasureHouseAppraiseView {
    HashMap<Object, Object> buildParams();

    void showMessage(String message);

    void onSubmitSuccess(String message);
}

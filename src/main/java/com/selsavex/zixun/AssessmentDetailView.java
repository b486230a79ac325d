/*
 * The three callbacks the assessment presenter makes on each load: the shared views first, then
 * either the assessed or the not-yet-assessed state.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.assessment.AssessmentDetailModel;

/** The assessment of a person of the project: given (read only) or still to give. */
public interface AssessmentDetailView extends PageView {

    void showNormalViews(AssessmentDetailModel model);

    void showAlreadyAssessed(AssessmentDetailModel model);

    void showNotAssessed(AssessmentDetailModel model);
}

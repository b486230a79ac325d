/*
 * Supplies the paged requests of an assessment list and opens an assessment's detail screen. With
 * no type set, each page requests the project's stages without page arguments. Once
 * setAssessmentType has run, each page requests the assessment list of that type, with the page
 * number and PAGE_SIZE. Both replies arrive as arrays and are turned into lists for
 * ListPagePresenter.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.assessment.EvaluationItemModel;
import com.selsavex.zxpt.user.model.json.assessment.ServiceAssessmentModel;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;
import com.selsavex.zxpt.user.ui.fragment.assessment.AssessmentDetailFragment;

import android.content.Intent;

import java.util.Arrays;

import rx.Observable;

/**
 * The customer's assessments: the stages of the project to evaluate (or evaluated), or, for a type
 * (0 to assess, 1 assessed), the people of the project to assess, page by page. Opens an
 * assessment of a person.
 */
public class ServiceAssessmentListPresenter extends ListPagePresenter<RecyclerListView> {

    /**
     * Null until setAssessmentType runs, and it chooses the stage request while null; once set it
     * cannot be cleared.
     */
    private Integer mType;

    public void setAssessmentType(int type) {
        mType = type;
    }

    @Override
    public Observable<?> createPageRequest(int page) {
        if (mType == null) {
            // The page argument is not sent here, so every page asks for the same stages.
            return RequestBuilder.get("/zxpt/assessment/stages", EvaluationItemModel[].class).map(Arrays::asList);
        }
        return RequestBuilder.get("/zxpt/assessment/list", ServiceAssessmentModel[].class, "type", String.valueOf(mType),
                "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE)).map(Arrays::asList);
    }

    public void openDetail(int assessmentId) {
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK. The id travels as the intent.extra.ASSESSMENT_ID extra.
        AppContext.getContext().startActivity(FragmentHostActivity.getCallingIntent(AppContext.getContext(),
                AssessmentDetailFragment.class, ResourceUtils.getString(R.string.service_service_assessment))
                .putExtra("intent.extra.ASSESSMENT_ID", assessmentId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

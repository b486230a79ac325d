package com.selsavex.zixun;

/** A list of the service assessments the customer gave or still owes. */
public interface ServiceAssessmentListView extends RecyclerListView {

    /** Loads the list again from its first page. */
    void refresh();
}

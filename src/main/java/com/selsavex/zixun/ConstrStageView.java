/*
 * Callbacks the stage presenter drives: cached data first, a confirm request before unfollowing, a
 * loading state around the follow post, and an update to a single process after it.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.construction.ConstrNodeParentModel;

/** One stage of the construction plan: its processes by node, and following a process. */
public interface ConstrStageView extends RecyclerListView {

    void showConstrStageFromCache(ConstrNodeParentModel data);

    void changeFollowData(int followModelId);

    void showConfirmCancelFollowDialog(int templateProcessId, int followChange);

    void showLoading();

    void dismissLoading();
}

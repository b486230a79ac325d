/*
 * Each public method builds one request from the view's parameters through getApi(), runs it with
 * request, and answers on the view through its callback. Every callback first checks mView, so a
 * reply that arrives after the view is gone is dropped. A write counts as done only when isSuccess
 * is true on its reply, while the detail, comment and check loads hand on whatever came back. Some
 * steps chain: a solved-or-not answer reloads the detail, and after a deleted comment the view is
 * told to reload the comments.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity;
import com.selsavex.zixun.model.complaint.ComplaintDetailEntity;

import java.util.HashMap;

/**
 * A complaint's detail screen and its appraisal: loads the detail and its comments, takes a side,
 * says whether it was solved, deletes a comment, checks before writing a new complaint, and
 * sends the service score. Each request takes its parameters from the view.
 */
public class ComplaintAppraisePresenter extends BasePresenter3<ZixunApiService, ComplaintAppraiseView> {

    public ComplaintAppraisePresenter(ComplaintAppraiseView view) {
        // onPresenterLoaded runs inside the constructor, after the base has taken the view, so it
        // fires before new returns this presenter.
        super(view);
        view.onPresenterLoaded();
    }

    /** The detail; a reply without data still hands null on, so the comments load after it. */
    public void loadDetail() {
        // mView is read here without a null check, so the view must still be attached when a
        // request starts; the same holds for every method below.
        request(getApi().getComplaintDetail(mView.getDetailParams()), new RemoteRequest.ResultCallback2<ComplaintDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintDetailEntity result) {
                if (mView != null) {
                    mView.onComplaintDetailLoaded(result.getData());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onComplaintDetailLoaded(null);
                }
            }
        });
    }

    public void loadComments() {
        request(getApi().getComplaintComments(mView.getCommentParams()), new RemoteRequest.ResultCallback2<ComplaintCommentListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintCommentListEntity result) {
                if (mView != null) {
                    mView.onCommentsLoaded(result.getData());
                }
            }

            // A failed comment load is ignored, and the view keeps whatever list it already
            // showed.
            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** Solved or not; the detail is loaded again to show the answer. */
    public void submitAppraise() {
        request(getApi().finishComplaint(mView.getFinishParams()), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                // A reply whose isSuccess is false changes nothing on screen, the same as a failed
                // request; vote and deleteComment follow the same rule.
                if (mView != null && result.isSuccess()) {
                    loadDetail();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    public void vote() {
        request(getApi().standComplaint(mView.getUserTypeParams()), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (mView != null && result.isSuccess()) {
                    mView.onVoteUpdated();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    public void deleteComment() {
        request(getApi().deleteComplaintComment(mView.getCommentIdParams()), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (mView != null && result.isSuccess()) {
                    mView.onRefreshComments();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** Checks whether the user has shops to write a complaint about. */
    public void writeComplaint() {
        // The check sends an empty map, and the whole reply, not just its data, goes to the view;
        // a failed request reaches showError instead.
        request(getApi().checkComplaint(new HashMap()), new RemoteRequest.ResultCallback2<ComplaintCheckEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintCheckEntity result) {
                if (mView != null) {
                    mView.showCheckResult(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.showError(error);
                }
            }
        });
    }

    /** Sends the service score. */
    public void submit() {
        // The progress shown here is dismissed on both outcomes below.
        mView.showProgress();
        request(getApi().scoreComplaint(mView.getSubmitParams()), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (mView != null) {
                    mView.dismissProgress();
                    // A reply that arrives but is not successful shows the service's message in a
                    // toast; a request that fails outright only dismisses the progress, with no
                    // message.
                    if (result.isSuccess()) {
                        mView.onSubmitSuccess();
                    } else {
                        ToastUtils3.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.dismissProgress();
                }
            }
        });
    }
}

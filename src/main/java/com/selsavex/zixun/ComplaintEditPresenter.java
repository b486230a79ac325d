/*
 * Every method takes its input from the view and answers on it, and each callback skips the view
 * once mView is null. The detail load and the three pick-list loads share onLoadError, so the
 * error alone does not tell the view which one failed. The video path runs in order:
 * requestVideoSign fetches a signature, uploadVideo needs that signature, and TXUGCPublish reports
 * the result. Pictures go through uploadFiles from the base presenter, and submitComplaint saves
 * whatever getComplaintParams holds.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintDetailBasicEntity;
import com.selsavex.zixun.model.complaint.ComplaintQuestionEntity;
import com.selsavex.zixun.model.complaint.ComplaintRequirementEntity;
import com.selsavex.zixun.model.complaint.ComplaintSaveEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import java.util.HashMap;

/**
 * The complaint editor: loads the complaint being edited, the shops, problem and request types
 * to pick from, uploads the local pictures and the video, and saves the complaint. Each request
 * takes its parameters from the view and hands its answer back to it.
 */
public class ComplaintEditPresenter extends BasePresenter3<ZixunApiService, ComplaintEditView> {

    public ComplaintEditPresenter(ComplaintEditView view) {
        super(view);
    }

    public void loadDetail() {
        // mView is used without a null check when each request starts, so the view must be
        // attached at that moment.
        request(getApi().getComplaintInfo(mView.getIdParams()), new RemoteRequest.ResultCallback2<ComplaintDetailBasicEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintDetailBasicEntity result) {
                if (mView != null) {
                    mView.onDetailLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onLoadError(error);
                }
            }
        });
    }

    /** The shops the user may name. */
    public void requestShopList() {
        // The check sends an empty map, and its whole reply goes to onCheckLoaded for the shop
        // list.
        request(getApi().checkComplaint(new HashMap()), new RemoteRequest.ResultCallback2<ComplaintCheckEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintCheckEntity result) {
                if (mView != null) {
                    mView.onCheckLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onLoadError(error);
                }
            }
        });
    }

    public void requestProblemTypes() {
        request(getApi().getComplaintProblemTypes(), new RemoteRequest.ResultCallback2<ComplaintQuestionEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintQuestionEntity result) {
                if (mView != null) {
                    mView.onQuestionTypesLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onLoadError(error);
                }
            }
        });
    }

    public void requestRequirementTypes() {
        request(getApi().getComplaintRequestTypes(), new RemoteRequest.ResultCallback2<ComplaintRequirementEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintRequirementEntity result) {
                if (mView != null) {
                    mView.onRequirementTypesLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onLoadError(error);
                }
            }
        });
    }

    /** Saves the complaint with the view's parameters. */
    public void submitComplaint() {
        mView.showProgress();
        request(getApi().saveComplaint(mView.getComplaintParams()), new RemoteRequest.ResultCallback2<ComplaintSaveEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintSaveEntity result) {
                if (mView == null) {
                    return;
                }
                // onUploadSuccessDone runs for every reply that arrives, before its success flag
                // is read.
                mView.onUploadSuccessDone();
                // Boolean.TRUE.equals treats a null flag as failure, so a reply with no flag takes
                // the else branch and leads to the toast and onSaveError.
                if (Boolean.TRUE.equals(result.getSuccess())) {
                    mView.onSaveSuccess(result);
                } else {
                    // The same message is shown in a toast and also wrapped in an Error for
                    // onSaveError.
                    ToastUtils3.show(result.getMsg());
                    mView.onSaveError(new Error(result.getMsg()));
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.dismissProgress();
                    // A request that fails outright reaches onSubmitError, which keeps it apart
                    // from the service's refusal above.
                    mView.onSubmitError(error);
                }
            }
        });
    }

    /** Uploads the local pictures the view names; the view gets the service's answer. */
    public void uploadImages() {
        mView.showProgress();
        // The paths are read once, as the upload starts. A failed upload reports onUploadFailed,
        // the same hook that the MD5 check's listener declares.
        uploadFiles(mView.getUploadFilePaths(), new RemoteRequest.ResultCallback2<ImageModelEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ImageModelEntity result) {
                if (mView != null) {
                    mView.dismissProgress();
                    mView.onImageModelsUploaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onUploadFailed();
                }
            }
        }, null);
    }

    /** The signature the video upload needs. */
    public void requestVideoSign() {
        mView.showProgress();
        // The signature only reaches the view; the upload itself waits for a call to uploadVideo.
        request(getApi().getVideoUploadSign(), new RemoteRequest.ResultCallback2<VideoSignEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VideoSignEntity result) {
                if (mView != null) {
                    mView.dismissProgress();
                    mView.onVideoSignLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.dismissProgress();
                    mView.onSignError(error);
                }
            }
        });
    }

    /** Publishes the view's local video and its cover with the signature. */
    public void uploadVideo(Context context, VideoSignEntity entity) {
        // Without a signature nothing is published and the view gets onVideoError; no progress is
        // shown in this case.
        if (entity == null) {
            mView.onVideoError(new Error("no video upload signature"));
            return;
        }
        mView.showProgress();
        // A new publisher is made on each call.
        TXUGCPublish publish = new TXUGCPublish(context);
        // The listener is set before publishVideo so the completion callback has somewhere to go;
        // progress ticks are ignored.
        publish.setListener(new TXRecordCommon.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long current, long total) {
            }

            @Override
            public void onPublishComplete(TXRecordCommon.TXPublishResult result) {
                // The view gets the publish result as it is and must read the outcome from it.
                if (mView != null) {
                    mView.dismissProgress();
                    mView.onVideoPublished(result);
                }
            }
        });
        TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
        param.signature = entity.getSign();
        // Both paths come from the view, and both default to null there.
        param.videoPath = mView.getVideoUrl();
        param.coverPath = mView.getFirstVideoCover();
        publish.publishVideo(param);
    }
}

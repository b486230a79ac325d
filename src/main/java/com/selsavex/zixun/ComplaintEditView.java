/*
 * Every member has a default, so a screen overrides only what it uses. The MD5 listener's file
 * list is the full pending list, pictures and video, and a passing check calls onValid, which
 * starts the chain through onImagesUploaded. ComplaintEditPresenter reads the getters when its
 * requests start and calls the remaining hooks with each answer.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintDetailBasicEntity;
import com.selsavex.zixun.model.complaint.ComplaintQuestionEntity;
import com.selsavex.zixun.model.complaint.ComplaintRequirementEntity;
import com.selsavex.zixun.model.complaint.ComplaintSaveEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.tencent.rtmp.ugc.TXRecordCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The complaint editor: the parameters of its requests, the local files still to upload, and
 * what each answer brings. The files' MD5 check starts the uploads once it passes.
 */
public interface ComplaintEditView extends BaseView2, CheckMd5Manager.CheckMd5Listener {

    /**
     * By default each parameter getter makes a fresh empty map on every call.
     */
    default HashMap<String, Object> getIdParams() {
        return new HashMap<>();
    }

    default HashMap<String, Object> getComplaintParams() {
        return new HashMap<>();
    }

    /** The local pictures still to upload. */
    default ArrayList<String> getUploadFilePaths() {
        return new ArrayList<>();
    }

    /** Every local file (pictures and the video) still to upload. */
    default List<String> getPendingUploadPaths() {
        // The default list is immutable, and adding to it throws UnsupportedOperationException, so
        // a screen that collects paths overrides this.
        return Collections.emptyList();
    }

    default String getVideoUrl() {
        return null;
    }

    default String getFirstVideoCover() {
        return null;
    }

    @Override
    default List<String> getFilePaths() {
        // The MD5 check covers every pending file, not only the pictures that getUploadFilePaths
        // names.
        return getPendingUploadPaths();
    }

    /** The files passed the check: the upload chain starts. */
    @Override
    default void onValid() {
        onImagesUploaded();
    }

    /**
     * A failing check comes here instead, and by default nothing happens.
     */
    @Override
    default void onInvalid() {
    }

    @Override
    default void onUploadStart() {
    }

    @Override
    default void onUploadFailed() {
    }

    /**
     * Called for every save reply that arrives, before its success is checked.
     */
    default void onUploadSuccessDone() {
    }

    default void onImagesUploaded() {
    }

    default void onImageModelsUploaded(ImageModelEntity data) {
    }

    default void onDetailLoaded(ComplaintDetailBasicEntity entity) {
    }

    default void onCheckLoaded(ComplaintCheckEntity entity) {
    }

    default void onQuestionTypesLoaded(ComplaintQuestionEntity entity) {
    }

    default void onRequirementTypesLoaded(ComplaintRequirementEntity entity) {
    }

    default void onVideoSignLoaded(VideoSignEntity entity) {
    }

    default void onVideoPublished(TXRecordCommon.TXPublishResult result) {
    }

    default void onSaveSuccess(ComplaintSaveEntity entity) {
    }

    default void onLoadError(Error error) {
    }

    default void onSignError(Error error) {
    }

    default void onVideoError(Error error) {
    }

    default void onSubmitError(Error error) {
    }

    default void onSaveError(Error error) {
    }

    default void onDeleteError(Error error) {
    }

    default void onFinishError(Error error) {
    }
}

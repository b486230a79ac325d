/*
 * Declares the note editor's screen contract. The default methods give second names to the core
 * ones (stage, image list, draft saving, exit confirmation), so an implementer writes only the
 * core methods and callers may use either name.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The editor of a diary note: its stage, text and pictures, its loading and saving tips, and the
 * question whether to keep an unsaved note in the draft box.
 */
public interface DiaryEditView extends BaseView2 {

    Activity getActivity();

    void showLoading();

    void hideLoading();

    String getStepText();

    void setStepText(String stepText);

    String getContent();

    void setContent(String content);

    /** The pictures, without the add cell. */
    List<ImageEntity> getValidUrlEntities();

    void setImages(List<ImageEntity> images);

    void showSavingTips();

    void showAutoSaveTips();

    /** Asks whether to save the note to the draft box; the callback hears the answer. */
    void showSaveConfirmDialog(Function1<Boolean, Unit> valueCallback);

    default String getStage() {
        return getStepText();
    }

    default void setStage(String stage) {
        setStepText(stage);
    }

    default List<ImageEntity> getImageList() {
        // Whatever getValidUrlEntities returns is returned as is, so the add cell stays out of
        // this list too.
        return getValidUrlEntities();
    }

    default void setImageList(List<ImageEntity> images) {
        setImages(images);
    }

    /** The note is being saved to the draft box in the background. */
    default void showDraftSaving() {
        showSavingTips();
    }

    /** The background save ended. */
    default void hideSavingProgress() {
        // The end of a save is shown by the auto-save tip; no progress view is hidden here.
        showAutoSaveTips();
    }

    default void confirmExit(Function1<Boolean, Unit> valueCallback) {
        showSaveConfirmDialog(valueCallback);
    }
}

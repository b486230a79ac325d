/*
 * Builds the paging search body in one place and sends it through the given model's searchNotes.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.model.post.NoteItem;

import java.util.HashMap;

import io.reactivex.Flowable;

/** The notes of a diary, a page at a time, with the given status and (unless null) stage. */
public final class DiaryRemote {

    private DiaryRemote() {
    }

    public static Flowable<RecordsBaseEntity<NoteItem>> load(DiaryModel model, String diaryId, int status, int pageIndex, int pageSize, String stage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("diary_id", diaryId);
        params.put("status", status);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // Without a stage the body has no stage key at all, rather than a null one.
        if (stage != null) {
            params.put("stage", stage);
        }
        return model.searchNotes(params);
    }
}

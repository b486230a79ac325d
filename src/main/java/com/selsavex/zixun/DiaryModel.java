/*
 * Wraps the service of TaskSource in one method per diary request, each returning the service's
 * Flowable untouched. Only deleteNote and publishDiary build the request body themselves, and
 * fetchDiaryDetail and getDiaryDetail make the same call.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.diary.DiaryDetailEntity;
import com.selsavex.zixun.model.post.NoteContent;
import com.selsavex.zixun.model.post.NoteItem;
import com.selsavex.zixun.source.TaskSource;

import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.Flowable;

/** The requests of a diary and its notes: load, delete, search and save (draft or publish). */
public class DiaryModel extends TaskSource {

    public Flowable<DiaryDetailEntity> fetchDiaryDetail(String diaryId) {
        return getService().getManagedDiary(diaryId);
    }

    public Flowable<DiaryDetailEntity> getDiaryDetail(String diaryId) {
        return getService().getManagedDiary(diaryId);
    }

    /** Creates a diary, or saves the house facts of the one with this id. */
    public Flowable<DiaryDetailEntity> saveDiary(HashMap<String, Object> params) {
        return getService().saveDiary(params);
    }

    public Flowable<TBaseEntity<NoteItem>> getNoteDetail(String noteId) {
        return getService().getDiaryNote(noteId);
    }

    public Flowable<BaseEntity> deleteNote(String noteId) {
        HashMap<String, Object> params = new HashMap<>();
        // The service takes the note id inside a map under the key id.
        params.put("id", noteId);
        return getService().deleteDiaryNote(params);
    }

    public Flowable<RecordsBaseEntity<NoteItem>> searchNotes(HashMap<String, Object> params) {
        return getService().searchDiaryNotes(params);
    }

    /**
     * Saves a note of the diary: a new one when id is empty. Status 1 publishes it; any other
     * status keeps it in the draft box.
     */
    public Flowable<TBaseEntity<NoteItem>> publishDiary(String diaryId, String stage, String content, ImageEntity[] imageList, String id, int status) {
        HashMap<String, Object> params = new HashMap<>();
        // The diary's id travels under the key note_id.
        params.put("note_id", diaryId);
        // A null id is treated like an empty one: the key is left out entirely.
        if (id != null && !id.isEmpty()) {
            params.put("id", id);
        }
        params.put("stage", stage);
        params.put("status", status);
        // Text and pictures go as one NoteContent; Arrays.asList wraps the array without copying,
        // and a null imageList throws here before any request is made.
        params.put("content", new NoteContent(content, Arrays.asList(imageList)));
        return getService().saveDiaryNote(params);
    }
}

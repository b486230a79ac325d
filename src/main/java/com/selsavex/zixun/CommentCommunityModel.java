/*
 * Assembles the comment request map and hands it to the task service's addComment, adding optional
 * fields only when they carry something.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.source.TaskSource;

import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.Flowable;

/**
 * Publishes a comment on a community topic, with its pictures.
 */
public class CommentCommunityModel extends TaskSource {

    public Flowable<CommentItemEntity> publishComment(String entityId, String entityType, String content, String pkName, ImageEntity[] images) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);
        params.put("content", content);
        // An empty or null pkName leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(pkName)) {
            params.put("pk_name", pkName);
        }
        if (images != null && images.length > 0) {
            // Arrays.asList wraps the array as a fixed-size list; a null or empty array omits
            // image_list.
            params.put("image_list", Arrays.asList(images));
        }
        return getService().addComment(params);
    }
}

/*
 * Matches each local picture entry in a post's content by file name against a list of upload
 * results. It writes the uploaded address into each entry it matches.
 */
package com.selsavex.zixun.util;

import android.text.TextUtils;

import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.post.PostContentEntity;

import java.io.File;
import java.util.List;

/**
 * Puts the addresses of uploaded pictures into a post's content in place of the local files they
 * were made from.
 */
public final class PostContentFilter {

    private PostContentFilter() {
    }

    /**
     * Each picture entry (type 2) whose address is not yet on the web takes the address of the
     * upload whose original name is its file's name; the list is changed in place and returned.
     */
    public static List<PostContentEntity> filterImages(List<PostContentEntity> content, List<ImageModelEntity.ImageModel> uploaded) {
        if (content == null || uploaded == null) {
            // Null lists come back untouched.
            return content;
        }
        for (PostContentEntity entry : content) {
            String url = entry.getUrl();
            // Skips entries that are not pictures, entries with empty addresses and any address
            // starting with http, https included.
            if (entry.getType() != 2 || TextUtils.isEmpty(url) || url.startsWith("http")) {
                continue;
            }
            String name = new File(url.replace("file://", "")).getName();
            for (ImageModelEntity.ImageModel model : uploaded) {
                // The first upload with that original name wins, and null uploads are skipped.
                // With no match, the entry keeps its local address.
                if (model != null && name.equals(model.originName)) {
                    entry.setUrl(model.fileUrl);
                    break;
                }
            }
        }
        return content;
    }
}

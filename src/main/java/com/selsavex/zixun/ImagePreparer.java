/*
 * An RxJava Function that, for each content item passing through the stream, calls
 * WritePosterPresenter.prepareImageUpload with three collections given at construction. The files
 * list, multipart builder and names map are the caller's own objects, not copies, so every item
 * works on the same request and the caller reads them afterwards. The item returned is whatever
 * that method gives back.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.ui.post.presenter.WritePosterPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.functions.Function;
import okhttp3.MultipartBody;

/**
 * Adds each picture of a post to the upload request being built (see
 * {@link WritePosterPresenter#prepareImageUpload}), collecting the files and the upload names.
 */
public class ImagePreparer implements Function<PostContentEntity, PostContentEntity> {

    private final ArrayList<File> files;
    private final MultipartBody.Builder builder;
    private final HashMap<String, String> names;

    public ImagePreparer(ArrayList<File> files, MultipartBody.Builder builder, HashMap<String, String> names) {
        this.files = files;
        this.builder = builder;
        this.names = names;
    }

    @Override
    public PostContentEntity apply(PostContentEntity content) throws Exception {
        // An exception thrown here reaches the Rx stream as its error.
        return WritePosterPresenter.prepareImageUpload(files, builder, names, content);
    }
}

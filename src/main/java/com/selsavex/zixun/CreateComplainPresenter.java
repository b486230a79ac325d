/*
 * Holds the complaint's node, stage, customer and picked image paths. The screen sets these,
 * attaches a picker and calls pickImage, which asks only for the room left under IMAGE_MAX_COUNT.
 * Picking or removing a path updates the list, and the view gets a copy each time. submitComplaint
 * checks the text and builds one multipart form from the fields and every kept path. It closes the
 * screen on success or shows the failure as a toast.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.library.quick.http.model.EmptyResponse;
import com.library.quick.http.model.ErrorResponse;
import com.selsavex.zxpt.user.ui.fragment.complain.CreateComplainFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Writes a complaint about a construction node: its text and up to nine pictures, sent to the
 * service as one multipart form; on success the screen closes.
 */
public class CreateComplainPresenter extends BasePresenter2<CreateComplainView> implements ImageFilePicker.OnImagePickedListener {

    /**
     * Every picture part is labelled image/jpeg, whatever the file.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    private int mNodeId;
    private String mNodeName;
    private String mStageName;
    private String mCustomerId;
    private ImageFilePicker mPicker;
    /**
     * Paths in pick order, never more than IMAGE_MAX_COUNT; removal drops the first equal entry.
     */
    private final List<String> mImagePaths = new ArrayList<>();

    public void setNodeId(int nodeId) {
        mNodeId = nodeId;
    }

    public void setNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    public void setStageName(String stageName) {
        mStageName = stageName;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public void attachImageFilePicker(ImageFilePicker picker) {
        mPicker = picker;
        // Until a picker is attached, pickImage does nothing.
        mPicker.setOnImagePickedListener(this);
    }

    /** Shows the node's name, on the next turn of the main loop (the screen starts the presenter before its views exist). */
    @Override
    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The posted task can run after the view has detached, so it checks again.
            if (mView == null) {
                return;
            }
            if (TextUtils.isEmpty(mNodeName)) {
                mView.hideNodeNameView();
            } else {
                mView.showNodeNameView(mNodeName, mStageName);
            }
        });
    }

    public void pickImage() {
        if (mPicker != null && mImagePaths.size() < CreateComplainFragment.IMAGE_MAX_COUNT) {
            // Asks only for the free slots: with a limit of nine and four kept, this calls
            // pick(5).
            mPicker.pick(CreateComplainFragment.IMAGE_MAX_COUNT - mImagePaths.size());
        }
    }

    @Override
    public void onImagePicked(List<String> filePaths) {
        for (String path : filePaths) {
            // Paths beyond the limit are dropped; for example, seven returned when five slots are
            // free keeps the first five.
            if (mImagePaths.size() < CreateComplainFragment.IMAGE_MAX_COUNT) {
                mImagePaths.add(path);
            }
        }
        if (mView != null) {
            // A copy, so the view cannot change the presenter's list.
            mView.showAddPickImageView(new ArrayList<>(mImagePaths));
        }
    }

    public void removePickedImage(String imageUrl) {
        mImagePaths.remove(imageUrl);
        if (mView != null) {
            mView.showAddPickImageView(new ArrayList<>(mImagePaths));
        }
    }

    public List<String> getImagePaths() {
        // The live list, not a copy.
        return mImagePaths;
    }

    public void submitComplaint(CharSequence content) {
        // Text that is empty or only whitespace shows the hint and sends nothing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.toString().trim())) {
            ToastUtils3.show(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.hint_create_complain));
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("customer_id", String.valueOf(mCustomerId))
                .addFormDataPart("node_id", String.valueOf(mNodeId))
                .addFormDataPart("stage_name", String.valueOf(mStageName))
                .addFormDataPart("content", content.toString().trim());
        for (String path : mImagePaths) {
            File file = new File(path);
            // Each picture becomes its own part, all under the field name images, and is read from
            // the file when the request body is written.
            form.addFormDataPart("images", file.getName(), RequestBody.create(IMAGE, file));
        }
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.upload("/zxpt/complaint/create", form.build(), EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            mView.finishPage();
        }, error -> {
            mView.dismissRequestDialog();
            // A server failure shows the server's message; any other error shows the generic
            // network toast.
            ToastUtils3.show(error instanceof ErrorResponse.Failure ? error.getMessage()
                    : ResourceUtils.getString(com.selsavex.zxpt.user.R.string.toast_network_error));
        });
    }
}

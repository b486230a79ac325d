/*
 * Collects the question text and up to three pictures, with the title and invited user id taken
 * from the intent. The picker result adds local image paths to pickedImages. publish either
 * submits at once when there are no pictures, or uploads the paths first and submits with the
 * server's file URLs. The shared presenter handles both steps. A successful submit opens the new
 * question and closes this screen.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.wenda.adapter.ImageListAdapter;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The second step of asking: what the question is about, and pictures (the switch shows or hides
 * the picture section). Publishing uploads the picked pictures first, then asks the question with
 * the title from the first step; the new question then opens.
 */
public class WriteQuestionContentActivity extends BaseActivity<QuestionPresenter> implements FilterContract.View2 {

    private static final String EXTRA_TITLE = "extra_title_text";
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final int IMAGE_PICK_REQUEST = 1000;
    /**
     * A cap on how many pictures the picker may return in total. Each opening of the picker asks
     * only for what remains.
     */
    private static final int IMAGE_SELECT_LIMIT = 3;
    /**
     * Used only to show the count against the limit. The text field itself is not limited here.
     */
    private static final int CONTENT_MAX_LENGTH = 500;

    @BindView(R.id.pics_section)
    View picSection;
    @BindView(R.id.edit_text2)
    EditText mContextEditText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_view1)
    TextView mTextLength;
    @BindView(R.id.switch_btn)
    ImageView switchBtn;

    private String title;
    private String invitedUserId;
    /**
     * Holds local picker paths until publishing. The uploaded URLs are built as new entities and
     * never written back here.
     */
    private final List<ImageEntity> pickedImages = new ArrayList<>();
    private ImageListAdapter imageAdapter;

    public static Intent createIntent(Context context, String title, String invitedUserId) {
        Intent intent = new Intent(context, WriteQuestionContentActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_USER_ID, invitedUserId);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_write_question_content;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.ask_question));
        setLeftClickListener(v -> finish());
        setRightText(getString(R.string.publish));
        setRightClickListener(v -> publish());
        title = getIntent().getStringExtra(EXTRA_TITLE);
        invitedUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new ImageListAdapter(this, pickedImages);
        mRecyclerView.setAdapter(imageAdapter);
        // The picture section starts hidden. The switch flips it and marks itself selected while
        // it is shown, and hiding it does not clear pickedImages.
        picSection.setVisibility(View.GONE);
        switchBtn.setOnClickListener(v -> {
            picSection.setVisibility(picSection.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            switchBtn.setSelected(picSection.getVisibility() == View.VISIBLE);
        });
        mTextLength.setText(getString(R.string.text_length_format, 0, CONTENT_MAX_LENGTH));
        mContextEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Example: 12 characters gives the format the values 12 and
                // 500.
                mTextLength.setText(getString(R.string.text_length_format, s.length(), CONTENT_MAX_LENGTH));
            }
        });
    }

    @Override
    public void initData() {
        presenter = new QuestionPresenter(this);
    }

    @OnClick(R.id.picker_btn)
    void onPicker() {
        // Once three pictures are picked, the button does nothing.
        if (pickedImages.size() >= IMAGE_SELECT_LIMIT) {
            return;
        }
        // Example: with one picture already picked, the picker is asked for 2 more.
        startActivityForResult(ImagePickActivity.createIntent(this,
                ImagePickActivity.buildParamsString(IMAGE_SELECT_LIMIT - pickedImages.size())), IMAGE_PICK_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != IMAGE_PICK_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker returns its choices under "urlList", and each becomes one entry. A missing
        // list, a cancel or another request code changes nothing.
        ArrayList<String> urlList = data.getStringArrayListExtra("urlList");
        if (urlList == null) {
            return;
        }
        for (String url : urlList) {
            ImageEntity image = new ImageEntity();
            image.setUrl(url);
            pickedImages.add(image);
        }
        imageAdapter.notifyDataSetChanged();
    }

    final void publish() {
        // Without pictures there is no upload step and no progress dialog, and the question goes
        // out with an empty list.
        if (pickedImages.isEmpty()) {
            submit(new ArrayList<>());
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (ImageEntity image : pickedImages) {
            paths.add(image.getUrl());
        }
        final ArrayList<File> files = new ArrayList<>();
        showProgress();
        presenter.uploadImages(paths, new TaskSource.ResultCallback<ImageModelEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ImageModelEntity result) {
                dismissProgress();
                // An upload counts as done only when response_code equals "000" and a result list
                // is present. Anything else shows the failure toast and the question is not
                // submitted.
                if (!"000".equals(result.response_code) || result.result == null) {
                    ToastUtils3.show(getString(R.string.upload_image_failed));
                    return;
                }
                List<ImageEntity> uploaded = new ArrayList<>();
                for (ImageModelEntity.ImageModel model : result.result) {
                    ImageEntity image = new ImageEntity();
                    // The server's fileUrl replaces the local path, and the order follows the
                    // upload result.
                    image.setUrl(model.fileUrl);
                    uploaded.add(image);
                }
                submit(uploaded);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                ToastUtils3.show(getString(R.string.upload_image_failed));
            }
        }, files);
    }

    private void submit(List<ImageEntity> images) {
        QuestionWritingEntity question = new QuestionWritingEntity();
        question.setTitle(title);
        question.setComplement(mContextEditText.getText().toString());
        // An empty list leaves the image list unset on the entity, so a question without pictures
        // carries none.
        if (!images.isEmpty()) {
            question.setImageList(images);
        }
        // Null when no user was invited. It is passed along unchanged.
        question.setInvitedUserId(invitedUserId);
        presenter.submitQuestion(question, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (result.isSuccess()) {
                    ToastUtils3.show(getString(R.string.question_published));
                    // The answer's message is the new question's id.
                    startActivity(QuestionDetailActivity.createIntent(WriteQuestionContentActivity.this, result.getMessage()));
                    finish();
                } else {
                    // A refused question shows the server's message, and the screen stays open so
                    // the user can publish again.
                    ToastUtils3.show(result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    @Override
    public HashMap getListParams() {
        return new HashMap();
    }

    @Override
    public HashMap getExtraParams() {
        return new HashMap();
    }
}

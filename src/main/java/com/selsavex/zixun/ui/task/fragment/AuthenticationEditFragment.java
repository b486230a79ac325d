package com.selsavex.zixun.ui.task.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.common.ThemeUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.statusbar.StatusBarHelper;
import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.task.IdentityCardPhotoCropActivity;
import com.selsavex.zixun.ui.task.contract.RuleView;
import com.selsavex.zixun.ui.task.contract.SignInContract;
import com.selsavex.zixun.ui.task.presenter.TaskPresenter;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Form for the ID holder's name, ID number and front and back ID photos. It submits through
 * TaskPresenter and reports success to the host's RuleView.
 */
public class AuthenticationEditFragment extends BaseSupportFragment<TaskPresenter> implements TextWatcher, SignInContract.SignInView {

    @BindView(R.id.edit_text1)
    ClearEditText    nameEdit;

    @BindView(R.id.edit_text2)
    ClearEditText    numberEdit;

    @BindView(R.id.button1)
    LinearLayout     mFontContainer;

    @BindView(R.id.button2)
    LinearLayout     mBackContainer;

    @BindView(R.id.image_view1)
    JiaSimpleDraweeView mFrontImage;

    @BindView(R.id.image_view2)
    JiaSimpleDraweeView mBackImage;

    @BindView(R.id.layout_toolbar)
    RelativeLayout   mLayoutToolbar;

    @BindView(R.id.bottom_btn)
    TextView         btnSubmint;

    private boolean isFrontPick;

    private String frontImagePath;
    private String backImagePath;

    private RuleView callback;

    private static final String[] idCharacters = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x" ,"X"};

    private AuthenticResult authenticResult;

    public static AuthenticationEditFragment newInstance(AuthenticResult authenticResult) {
        AuthenticationEditFragment fragment = new AuthenticationEditFragment();
        fragment.setAuthenticResult(authenticResult);
        return fragment;
    }

    @OnClick(R.id.click_container)
    void back() {
        getActivity().finish();
    }

    /**
     * isInputValid guarantees both paths are non-empty before startsWith is called. Paths starting
     * with "/" are local crop files and are uploaded first. Any other path is sent as it is.
     */
    @OnClick(R.id.bottom_btn)
    void verify() {
        if (isInputValid()) {
            // 本地图片需先上传
            if (frontImagePath.startsWith("/") || backImagePath.startsWith("/")) {
                ArrayList<String> imagePaths = new ArrayList<>();
                if (frontImagePath.startsWith("/")) {
                    imagePaths.add(frontImagePath);
                }
                if (backImagePath.startsWith("/")) {
                    imagePaths.add(backImagePath);
                }
                uploadImages(imagePaths);
            } else {
                submit();
            }
        }
    }

    /**
     * Request code 1000 means the front photo and 1001 the back photo. onActivityResult uses the
     * code to decide which side the crop result belongs to.
     */
    @OnClick({R.id.button1, R.id.button2})
    void selectIdPhoto(View view) {
        int pickCode = 0;
        switch (view.getId()) {
            case R.id.button1:
            case R.id.text_view3:
                pickCode = 1000;
                break;

            case R.id.button2:
            case R.id.text_view4:
                pickCode = 1001;
                break;

            default:
                break;
        }
        if (pickCode != 0) {
            pickImage(pickCode);
        }
    }

    private void setAuthenticResult(AuthenticResult authenticResult) {
        this.authenticResult = authenticResult;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (RuleView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getPackageName() + "must implement AuthenticOptCallBack");
        }
    }

    @Override
    protected void initViews() {
        // 身份证
        final List<String> characters = Arrays.asList(idCharacters);
        // Puts the cursor at the end on focus, so prefilled text is edited from its end.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameEdit.setSelection(nameEdit.getText().length());
                }
            }
        });
        // 只允许输入数字和 x/X
        InputFilter idCharFilter = new InputFilter() {

            // If any inserted character is not a digit or x/X, the whole insertion is dropped by
            // returning "". Returning null keeps the input as typed.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = 0; i < source.toString().length(); i++) {
                    if (!characters.contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }
                    if (numberEdit.getText().toString().length() < 17 && ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i))))) {
                        return null;
                    }
                }
                return null;
            }
        };
        // The length filter caps input at 18 characters, the longest length isValidIdNumber
        // accepts.
        numberEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18), idCharFilter});
        numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numberEdit.setSelection(numberEdit.getText().length());
                }
            }
        });
        if (ThemeUtils.useTintedStatusBar()) {
            StatusBarHelper.setColor(getActivity(), ContextCompat.getColor(getContext(),R.color.transparent_20));
        } else {
            StatusBarHelper.setLightColor(getActivity(), Color.WHITE);
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before verify() can upload or submit.
        presenter = new TaskPresenter(this);
        // A previous result prefills the form with its server values. Its image paths do not start
        // with "/", so they are submitted without a new upload.
        if (authenticResult != null) {
            nameEdit.setText(authenticResult.getIdName());
            numberEdit.setText(authenticResult.getIdNumber());
            frontImagePath = authenticResult.getIdImgFront();
            mFrontImage.setVisibility(View.VISIBLE);
            mFrontImage.setImageUrl(frontImagePath);
            backImagePath = authenticResult.getIdImgBack();
            mBackImage.setVisibility(View.VISIBLE);
            mBackImage.setImageUrl(backImagePath);
        }
        // Watchers are added after prefilling, so the setText calls above do not trigger
        // onTextChanged.
        addTextWatchers();
    }

    private void addTextWatchers() {
        nameEdit.addTextChangedListener(this);
        numberEdit.addTextChangedListener(this);
    }


    /**
     * Only the local paths are uploaded. Each returned originName contained in a current path
     * replaces that path with its fileUrl. For example, a path ending in "a.jpg" matched by
     * originName "a.jpg" becomes that entry's fileUrl. When both paths start with "http" the form
     * is submitted. Otherwise verify() runs again and re-uploads whatever is still local. Only
     * response code "000" with a non-empty result is acted on; another code or a failed request
     * tells the user the upload failed.
     */
    private void uploadImages(ArrayList<String> imagePaths) {
        showProgress();
        ArrayList<File> files = new ArrayList<>();
        ((TaskPresenter)presenter).uploadImages(imagePaths, new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object result) {
                handleError((Error)result);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                handleUploadResult((ImageModelEntity)result);
            }

            public void handleError(Error error) {
                ToastUtils.show(R.string.upload_image_failed);
            }

            public void handleUploadResult(ImageModelEntity result) {
                if (result.response_code.equals("000")) {
                    if (result.result != null && result.result.size() > 0) {
                        for (ImageModelEntity.ImageModel im : result.result) {
                            if (frontImagePath.contains(im.originName)) {
                                frontImagePath = im.fileUrl;
                            }
                            if (backImagePath.contains(im.originName)) {
                                backImagePath = im.fileUrl;
                            }
                        }
                        if (frontImagePath.startsWith("http") && backImagePath.startsWith("http")) {
                            submit();
                        } else {
                            verify();
                        }
                    }
                } else {
                    ToastUtils.show(R.string.upload_image_failed);
                }
            }

        }, files);
    }

    /**
     * Requests READ_EXTERNAL_STORAGE under permission code 3, then opens the picker for a single
     * image with the caller's request code. When the system asks the user to go to settings, a
     * non-cancelable dialog offers to open the settings page.
     */
    public void pickImage(final int requestCode) {
        Permissions4M.get(this)
                .requestForce(true)
                .requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCodes(3)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int permissionCode) {
                        if (permissionCode == 3) {
                            Intent pickIntent = ImagePickActivity.createIntent(getContext(), ImagePickActivity.buildParamsString(1));
                            startActivityForResult(pickIntent, requestCode);
                        }
                    }

                    @Override
                    public void permissionDenied(int permissionCode) {

                    }

                    @Override
                    public void permissionRationale(int permissionCode) {

                    }
                })
                .requestPageType(0)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int events, Intent intent) {
                        StringBuffer sb = new StringBuffer().append("用户您好，我们需要使用");
                        if (events == 3) {
                            sb.append("存储");
                        }
                        sb.append("权限").append("\n请点击前往设置页面");

                        new AlertDialogBuilder(getActivity())
                                .builder()
                                .setMessage(sb.toString())
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .show();
                    }
                }).request();
    }

    /**
     * The request parameters come from getSignInParams. A successful reply tells the host through
     * callback.onSuccess; a rejected one shows the server's message and keeps the form.
     */
    private void submit() {
        showProgress();
        ((TaskPresenter)presenter).submitAuthentication(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object result) {
                handleError((Error)result);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                handleResult((BaseEntity)result);
            }

            public void handleError(Error error) {
                ToastUtils.show(R.string.txt_request_error_hint);
            }

            public void handleResult(BaseEntity result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });
    }

    /**
     * By the time submit() runs, both image values are remote URLs rather than local paths.
     */
    @Override
    public HashMap getSignInParams() {
        HashMap params = new HashMap();
        params.put("id_name", nameEdit.getText().toString());
        params.put("id_number", numberEdit.getText().toString());
        params.put("id_img_front", frontImagePath);
        params.put("id_img_back", backImagePath);
        return params;
    }

    /**
     * Gates both verify() and the enabled state of the submit button. It needs a valid name, a
     * valid ID number and both photos.
     */
    private boolean isInputValid() {
        if (!isValidName(nameEdit.getText().toString())) {
            return false;
        }
        if (!isValidIdNumber(numberEdit.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(frontImagePath)) {
            return false;
        }
        if (TextUtils.isEmpty(backImagePath)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts only characters in U+4E00–U+9FA5 and U+F900–U+FA2D. A space, Latin letter or digit
     * anywhere makes the name invalid.
     */
    private boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String pattern = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
        return name.matches(pattern);
    }

    private boolean isValidIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return false;
        }
        // Accepts 15 digits, 18 digits, or 17 digits followed by X, x, Y or y. The input filter
        // blocks Y, so typed numbers end in a digit or x/X.
        String pattern = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
        return idNumber.matches(pattern);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo selection takes two steps. A picker result under 1000 or 1001 opens the crop
        // screen, and the crop result comes back under 1002.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1002) {
            if (isFrontPick) {
                frontImagePath = data.getStringExtra("clip_path");
                mFrontImage.setImageUrl("file://" + frontImagePath);
                mFrontImage.setVisibility(View.VISIBLE);
            } else {
                backImagePath = data.getStringExtra("clip_path");
                mBackImage.setImageUrl("file://" + backImagePath);
                mBackImage.setVisibility(View.VISIBLE);
            }
        } else {
            ArrayList<String> urlList = data.getStringArrayListExtra("urlList");
            if (urlList != null && !urlList.isEmpty()) {
                // Both sides return under the same crop code 1002, so the side is remembered here.
                // Only the first picked image is cropped.
                isFrontPick = requestCode == 1000;
                String imagePath = urlList.get(0);
                Intent intent = IdentityCardPhotoCropActivity.createIntent(getContext(), imagePath);
                startActivityForResult(intent, 1002);
            }
        }
        // Image paths are not covered by the text watcher, so the button state is rechecked after
        // every result.
        if (isInputValid()) {
            btnSubmint.setEnabled(true);
        } else {
            btnSubmint.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isInputValid()) {
            btnSubmint.setEnabled(true);
        } else {
            btnSubmint.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_edit;
    }
}

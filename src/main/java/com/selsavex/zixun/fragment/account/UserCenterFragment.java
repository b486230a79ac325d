package com.selsavex.zixun.fragment.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.common.Constants;
import com.selsavex.zixun.fragment.base.BaseFragment;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.urlaction.UrlRouter;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.UserCenterPresenter;
import com.selsavex.zixun.ui.base.UserCenterView;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.SettingsManager;
import com.selsavex.zixun.util.UserInfoHelper;
import com.selsavex.zixun.widget.BottomPopupDialog;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

@Deprecated
public class UserCenterFragment extends BaseFragment implements View.OnClickListener, UserCenterView {
    private ZXWebView webView;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback uploadMessage;
    private BottomPopupDialog dialog;
    private final String TAG_LOGOUT = "logout";
    private final String TAG_UPLOAD_FILE = "uploadFile";
    UserCenterPresenter presenter;

    /**
     * webview chrome client
     */
    private WebChromeClient webChromeClient;

    /**
     * webview client
     */
    private WebViewClient webViewClient;

    /**
     * image Uri
     */
    private Uri imageUri;

    /**
     * load error layout
     */
    private View loadErrorView;

    /**
     * dialog listener
     */
    private final BottomPopupDialog.OnClickListener dialogClickListener = new BottomPopupDialog.OnClickListener() {
        @Override
        public void rootViewOnClick(View v, Object data) {
            // The dialog is shared by the logout and photo menus; its tag, set by showLogoutDialog
            // or showPhotoDialog just before show(), picks the branch. String.valueOf turns a null
            // tag into "null", which reaches default.
            switch (String.valueOf(data)) {
                case TAG_LOGOUT:
                    showLogoutDialog(false);
                    break;
                case TAG_UPLOAD_FILE:
                    showLogoutDialog(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void topOnClick(View v, Object data) {
            // Case TAG_UPLOAD_FILE has no break, so after takePhoto() it falls into TAG_LOGOUT and
            // runs showLogoutDialog(false), which dismisses the dialog whichever tag it holds.
            switch (String.valueOf(data)) {
                case TAG_UPLOAD_FILE:
                    takePhoto();
                case TAG_LOGOUT:
                    showLogoutDialog(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void centerOnClick(View v, Object data) {
            // The dialog is dismissed after the switch for every tag, including a tag that hits
            // default.
            switch (String.valueOf(data)) {
                case TAG_LOGOUT:
                    AppSettings.logout(null);
                    // After logout the web view goes back to the login page, and the history is
                    // cleared after that load so that back navigation cannot return to pages of
                    // the signed-out account.
                    webView.loadUrl(Constants.A_LOGIN);
                    webView.clearHistory();
                    break;
                case TAG_UPLOAD_FILE:
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICK_PHOTO);
                    break;
                default:
                    break;
            }
            showLogoutDialog(false);
        }

        @Override
        public void bottomOnClick(View v, Object data) {
            showLogoutDialog(false);
        }
    };

    /**
     * request codes
     */
    private final int REQUEST_TAKE_PHOTO = 1, REQUEST_PICK_PHOTO = 2, REQUEST_CROP_PHOTO = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_center, null);
        initHeader(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UserCenterPresenter(this);
    }

    @Override
    protected void initHeader(View view) {
        super.initHeader(view);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(this);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.nav_icon_set);
        rightImage.setOnClickListener(this);
        titleView.setText("帐号管理");

        webView = (ZXWebView) view.findViewById(R.id.webView);
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The order matters. Router-handled URLs are consumed first. Paths under /zixun/i/
                // stay in this WebView, and the settings button is shown only on the login URL.
                // Every other URL opens in WebActivity, so it never loads here.
                if (UrlRouter.route(url, UserCenterFragment.this)) {
                    return true;
                }
                String pathURI = Uri.parse(url).getPath();
                if (!TextUtils.isEmpty(pathURI) && pathURI.startsWith("/zixun/i/")) {
                    webView.loadUrl(url);
                    rightImage.setVisibility(url.equals(Constants.A_LOGIN) ? View.VISIBLE : View.GONE);
                    return true;
                }
                WebActivity.startWebActivity(getActivity(), url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The header title is replaced only when the page title is neither part of the URL
                // nor contains the URL path. This keeps raw addresses that the WebView reports as
                // titles out of the header.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(view.getTitle()) && !url.contains(view.getTitle()) && !TextUtils.isEmpty(Uri.parse(url).getPath()) && !view.getTitle().contains(Uri.parse(url).getPath())) {
                    titleView.setText(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
                }
            }
        };
        webView.setWebViewClient(webViewClient);
        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title)) title = "";
                if (view.getUrl().equals(Uri.parse(view.getUrl()).getScheme() + "://" + title)) title = "";
                if ("页面无法打开".equals(title)) title = "";
                if (!TextUtils.isEmpty(view.getUrl()) && !TextUtils.isEmpty(view.getTitle()) && !view.getUrl().contains(view.getTitle()) && !view.getTitle().contains(Uri.parse(view.getUrl()).getPath())) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        loadErrorView = view.findViewById(R.id.layout_load_error);
        loadErrorView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        webView.setOnWebViewLodingListener(new ZXWebView.OnWebViewLodingListener() {
            @Override
            public void onLodingState(ZXWebView webView, int newProgress, boolean loadFail, boolean finished) {
                // The error layout changes only once loading has finished; intermediate progress
                // leaves it as it is.
                if (finished && loadFail) {
                    loadErrorView.setVisibility(View.VISIBLE);
                } else if (finished && !loadFail) {
                    loadErrorView.setVisibility(View.GONE);
                }
            }
        });
        webView.loadUrl(Constants.A_LOGIN);
        initDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera result. The captured file name is
            // read back from preferences because takePhoto() stored it there, so it is still
            // available even if the imageUri field was reset. A fresh timestamped file becomes the
            // crop target, which keeps the original photo from being overwritten.
            case REQUEST_TAKE_PHOTO:
                String fileName = SettingsManager.getString("tempName");
                Uri localUri = Uri.fromFile(new File(ImageFileUtils2.getDir("image"), fileName));
                imageUri = Uri.fromFile(new File(ImageFileUtils2.getDir("image"), System.currentTimeMillis() + ".jpg"));
                // The crop output is fixed at 500 by 500 pixels; the 1:1 aspect set in cropImage
                // keeps the square from being distorted.
                cropImage(localUri, imageUri, 500, 500, REQUEST_CROP_PHOTO);
                break;

            case REQUEST_PICK_PHOTO:
                if (data != null) {
                    imageUri = data.getData();
                } else {
                    Uri.fromFile(new File(SettingsManager.getString("tempName")));
                }

                // The try block replaces imageUri with a new timestamped output file, so the value
                // assigned from data above is never used afterwards. The picked image goes into
                // the crop as its input only.
                try {
                    imageUri = Uri.fromFile(new File(ImageFileUtils2.getDir("image"), System.currentTimeMillis() + ".jpg"));
                } catch (Exception e) {
                    imageUri = data.getData();
                }

                // A crop starts only when the picker returned a non-empty Uri. A cancelled pick
                // produces no crop and no upload.
                if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().toString())) {
                    cropImage(data.getData(), imageUri, 500, 500, REQUEST_CROP_PHOTO);
                }
                break;

            case REQUEST_CROP_PHOTO:
                System.out.println("CROP_PICTURE: data = " + data);
                System.out.println("CROP_PICTURE: imageUri = " + imageUri);
                if (data == null) System.out.println("null data = " + data);
                // Upload is driven by imageUri, the crop output set earlier, not by data. The crop
                // is asked for return-data false, so data may be null even on success.
                if (imageUri != null) {
                    uploadAvatar(imageUri);
                }
                break;
            // Request code 10 returns a result to a web page file chooser. On API 21 and above the
            // Uri[] callback is used; the single-Uri callback is the fallback. Each callback is
            // cleared after one use, because the WebView expects exactly one answer per request.
            case 10:
                if (filePathCallback != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                    filePathCallback = null;
                } else if (uploadMessage != null) {
                    Uri result = data == null ? null : data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            default:
                break;
        }
        // The base class gets every result after this switch, including the codes handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(Uri uri) {
        try {
            // new URI accepts only a file: Uri with a valid absolute path. A content: Uri gives an
            // IllegalArgumentException, which the URISyntaxException catch does not cover.
            File file = new File(new URI(uri.toString()));
            // A missing or empty file is skipped without a message.
            if (file == null || !file.exists() || file.length() <= 0) {
                return;
            }
            if (presenter != null) {
                final ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getPath());

                final ArrayList<File> compressedFiles = new ArrayList<>();
                presenter.uploadImages(paths, new TaskSource.ResultCallback<ImageModelEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(ImageModelEntity model) {
                        // Only the first entry of the result is used. A code other than "000" or
                        // an empty result counts as an upload failure.
                        if (model.response_code.equals("000") && model.result != null && model.result.size() > 0) {
                            ImageModelEntity.ImageModel entity = model.result.get(0);
                            if (entity != null) {
                                UserInfoHelper.INSTANCE.updateAvatar(entity.fileUrl, new UserInfoHelper.Callback() {
                                    @Override
                                    public void onResult(QOpenResult result) {
                                        Log.i(TAG, JSON.toJSONString(result));
                                        // Success requires both isSuccess() and a status code of
                                        // 200. On success the page reloads so the new avatar
                                        // appears.
                                        if (!result.isSuccess() || result.businessResult.statusCode != 200) {
                                            if (!TextUtils.isEmpty(result.businessResult.msg)) {
                                                ToastUtils.show(result.businessResult.msg);
                                            } else {
                                                ToastUtils.show("头像修改失败");
                                            }
                                        } else {
                                            ToastUtils.show("修改成功,刷新中...");
                                            webView.reload();
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show("文件上传失败");
                        }
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        // compressedFiles is handed to the presenter. A size that differs from
                        // paths is taken to mean that some image could not be compressed.
                        if (compressedFiles.size() != paths.size()) {
                            Toast.makeText(MyApp.getInstance(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyApp.getInstance(), "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, compressedFiles);
            }
        } catch (URISyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Calling this with false needs initDialog() to have run. Unlike showLogoutDialog, it does not
     * check dialog for null.
     */
    public void showPhotoDialog(boolean isShow) {
        if (isShow) {
            TextView bottom = dialog.getBottom();
            TextView top = dialog.getTop();
            TextView center = dialog.getCenter();
            top.setEnabled(true);
            top.setText("拍照");
            top.setTextColor(0xFF0076FF);
            center.setText("从相册选择");
            center.setTextColor(0xFF0076FF);
            bottom.setText("取消");
            bottom.setTextColor(0xFF0076FF);
            dialog.setTag(TAG_UPLOAD_FILE);
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void showLogoutDialog(boolean isShow) {
        if (isShow) {
            TextView bottom = dialog.getBottom();
            TextView top = dialog.getTop();
            TextView center = dialog.getCenter();
            dialog.setTag(TAG_LOGOUT);
            // The top row is used as a disabled warning line. showPhotoDialog enables it again, so
            // each menu must set its own state.
            top.setEnabled(false);
            top.setTextSize(13f);
            top.setText("退出后将无法使用收藏、分享、评论等功能");
            center.setText("仍要退出");
            center.setTextColor(getResources().getColor(R.color.color_red));
            bottom.setText("取消");
            bottom.setTextColor(0xFF0076FF);
            dialog.show();
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void initDialog() {
        try {
            if (dialog == null) {
                dialog = new BottomPopupDialog(getActivity());
                dialog.setOnClickListener(dialogClickListener);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) webView.onStop();
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before the dialogs are dismissed and before super.onDestroy().
        if (webView != null) webView.destroy();
        showLogoutDialog(false);
        showPhotoDialog(false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.heade_left_img) {
            getActivity().onBackPressed();
        } else if (id == R.id.heade_right_img) {
            // 设置
            ((UserActivity) getActivity()).switchPage(UserActivity.SingType.SETTING, null);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes an open dialog first. Otherwise it navigates the WebView back, which
        // does nothing when there is no history.
        if (dialog.isShowing()) dialog.dismiss();
        else webView.goBack();
    }

    @Override
    public void showProgress() {

    }

    private void takePhoto() {
        // The temp file name is saved in preferences before the camera starts so the camera result
        // can find the file. Names are millisecond timestamps, so each capture gets its own file.
        String fileName = System.currentTimeMillis() + ".jpg";
        SettingsManager.put("tempName", fileName);
        Uri localUri = imageUri = Uri.fromFile(new File(ImageFileUtils2.getDir("image"), fileName));
        if (imageUri == null) System.out.println("image uri can't be null");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * This uses the non-public crop intent with a square aspect. The output is written to
     * outputUri as JPEG, not returned in the result Intent.
     */
    public void cropImage(Uri imageUri, Uri outputUri, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onChangeAvatar() {
        showPhotoDialog(true);
    }

    @Override
    public void onNeedLogin() {
        if (getActivity() != null) startActivity(LoginByPhoneActivity.createIntent(getContext()));
    }

    @Override
    public void onLogout() {
        showLogoutDialog(true);
    }

}

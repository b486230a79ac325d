package com.selsavex.zixun.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.common.dialog.AlertDialogBuilder;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseTitleBarFragment;
import com.selsavex.zixun.ui.base.BaseView;
import com.selsavex.zixun.ui.base.SimplePresenter;
import com.selsavex.zixun.ui.browser.BrowserLauncher;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.urlaction.NativeCallback;
import com.selsavex.zixun.urlaction.UrlRouter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.AuthorityUtil;
import com.selsavex.zixun.util.ImageFileUtils;
import com.selsavex.zixun.widget.BottomPopupDialog;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.ZXWebView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.quavavo.o2o.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的
 */

public class BaseUserFragment extends BaseTitleBarFragment<SimplePresenter> implements NativeCallback
        , BaseView, JiaNetWorkErrorView.OnRefreshClickListener {
    @BindView(R.id.web_view)
    ZXWebView mWebView;
    @BindView(R.id.error_view)
    JiaNetWorkErrorView mErrorView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.loading_view)
    JiaLoadingView mLoadingView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback valueCallback;
    Uri cropOutputUri = null;
    /**
     * Counts how many of the two camera-flow permissions (request codes 5 and 4) have been
     * granted; the camera opens only when it reaches exactly 2, so it must be reset before every
     * request.
     */
    int permissionGrantCount = 0;
    File cameraImageFile = null;
    private BottomPopupDialog popupDialog;

    @OnClick(R.id.refresh)
    void refreshPage() {
        mWebView.loadUrl(getUrl());
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        mPresenter = new SimplePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_tab;
    }

    @Override
    protected void initViews() {
        setBackVisible(false);
        initTitleBar();
        setTitleColor(R.color.color_text_black);
        mErrorView.setOnRefreshClickListener(this);
        initWebView();
        initPopupDialog();
    }

    @Override
    protected void initData() {
    }

    public void requestCameraPermission() {
        // Reset here so a second tap on "拍照" does not start from a stale count of 2 and either
        // skip or double-open the camera.
        permissionGrantCount = 0;
        Permissions4M
                .get(BaseUserFragment.this)
                .requestForce(true)
                .requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestCodes(5, 4)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int i) {
                        // Both cases increment the same counter, so the order in which camera and
                        // storage grants arrive does not matter; a denial leaves the count below 2
                        // and nothing opens.
                        switch (i) {
                            case 5:// PERMISSIONS_CAMERA
                                permissionGrantCount++;
                                if (permissionGrantCount == 2) {
                                    openCamera();
                                }
                                break;
                            case 4:// PERMISSIONS_EXTERNAL_STORAGE
                                permissionGrantCount++;
                                if (permissionGrantCount == 2) {
                                    openCamera();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void permissionDenied(int i) {

                    }

                    @Override
                    public void permissionRationale(int i) {

                    }
                })
                .requestPageType(0)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, final Intent intent) {
                        StringBuffer msg = new StringBuffer("用户您好，我们需要使用");
                        switch (requestCode) {
                            case 5:// PERMISSIONS_CAMERA
                                msg.append("相机");
                                break;
                            case 4:// PERMISSIONS_EXTERNAL_STORAGE
                                msg.append("存储");
                                break;
                            default:
                                break;
                        }
                        msg.append("权限\n请点击前往设置页面");
                        new AlertDialogBuilder(BaseUserFragment.this.q())
                                .builder()
                                .setMessage(msg.toString())
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        a(intent);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false).show();
                    }
                })
                .request();
    }

    public void requestStoragePermission() {
        Permissions4M
                .get(BaseUserFragment.this)
                .requestForce(true)
                .requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCodes(3)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int i) {
                        switch (i) {
                            case 3://PERMISSIONS_EXTERNAL_STORAGE
                                openGalleryPicker();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void permissionDenied(int i) {

                    }

                    @Override
                    public void permissionRationale(int i) {

                    }
                })
                .requestPageType(0)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, final Intent intent) {
                        StringBuffer msg = new StringBuffer("用户您好，我们需要使用");
                        switch (requestCode) {
                            case 3://PERMISSIONS_EXTERNAL_STORAGE
                                msg.append("存储");
                                break;
                            default:
                                break;
                        }
                        msg.append("权限\n请点击前往设置页面");
                        new AlertDialogBuilder(BaseUserFragment.this.q())
                                .builder()
                                .setMessage(msg.toString())
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        a(intent);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false).show();
                    }
                })
                .request();
    }

    /**
     * The file path is kept in cameraImageFile because the camera app writes to EXTRA_OUTPUT and
     * returns no data; request code 1002 reads the file back from that field.
     */
    private void openCamera() {
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        cameraImageFile = ImageFileUtils.getSFile(fileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(getActivity(), AuthorityUtil.getFileProviderAuthority(getActivity()), cameraImageFile);
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraImageFile);
        }

        capture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        a(capture, 1002);
    }

    private void openGalleryPicker() {
        // Result arrives under request code 1003, where the picked image is sent to the cropper.
        a(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1003);
    }

    /**
     * Created once and reused for both the logout and the upload menus; the tag set by the show
     * methods decides what each button does.
     */
    private void initPopupDialog() {
        try {
            if (popupDialog == null) {
                popupDialog = new BottomPopupDialog(getActivity());
                popupDialog.setOnClickListener(new BottomPopupDialog.OnClickListener() {
                    @Override
                    public void rootViewOnClick(View v, Object tag) {
                        // Tapping outside the buttons just closes the dialog whichever menu is
                        // showing.
                        switch (String.valueOf(tag)) {
                            case "log_out":
                            case "upload_file":
                                showLogoutDialog(false);
                                break;
                        }
                    }

                    @Override
                    public void topOnClick(View v, Object tag) {
                        switch (String.valueOf(tag)) {
                            case "log_out":
                                showLogoutDialog(false);
                                break;
                            case "upload_file":
                                // In the upload menu the top button is "拍照"; the dialog is closed
                                // right after asking for permission, and the camera opens later
                                // from the permission callback.
                                requestCameraPermission();
                                showLogoutDialog(false);
                                break;
                        }
                    }

                    @Override
                    public void centerOnClick(View v, Object tag) {
                        switch (String.valueOf(tag)) {
                            case "log_out":
                                // In the logout menu the center button is "仍要退出"; in the upload
                                // menu it is "从相册选择".
                                AppSettings.logout((ZXWebView.LogoutInterface) null);
                                break;
                            case "upload_file":
                                requestStoragePermission();
                                break;
                        }
                        showLogoutDialog(false);
                    }

                    @Override
                    public void bottomOnClick(View v, Object tag) {
                        showLogoutDialog(false);
                    }
                });
            }
        } catch (Exception e) {
            com.google.a.a.a.a.a.a_2.a(e);
        }
    }

    /**
     * Showing assumes initPopupDialog has already built popupDialog; hiding tolerates a null
     * dialog because it is also called from teardown.
     */
    public void showLogoutDialog(boolean isShow) {
        if (isShow) {
            TextView bottomLeft = popupDialog.getBottom();
            TextView topLeft = popupDialog.getTop();
            TextView bottomRight = popupDialog.getCenter();
            popupDialog.setTag("log_out");
            // Disabled so the warning text in the top slot cannot be clicked as an action;
            // showUploadDialog enables it again since the same view is reused.
            topLeft.setEnabled(false);
            topLeft.setTextSize(13);
            topLeft.setText("退出后将无法使用收藏、分享、评论等功能");
            bottomRight.setText("仍要退出");
            bottomRight.setTextColor(getResources().getColor(R.color.color_red));
            bottomLeft.setText("取消");
            bottomLeft.setTextColor(Color.rgb(0, 118, 255));
            popupDialog.show();
        } else {
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
    }

    /**
     * Unlike showLogoutDialog, hiding here does not check for null, so it relies on popupDialog
     * having been created in initViews.
     */
    public void showUploadDialog(boolean isShow) {
        if (isShow) {
            TextView bottomLeft = popupDialog.getBottom();
            TextView topLeft = popupDialog.getTop();
            TextView bottomRight = popupDialog.getCenter();
            topLeft.setEnabled(true);
            topLeft.setText("拍照");
            topLeft.setTextColor(Color.rgb(0, 118, 255));
            bottomRight.setText("从相册选择");
            bottomRight.setTextColor(Color.rgb(0, 118, 255));
            bottomLeft.setText("取消");
            bottomLeft.setTextColor(Color.rgb(0, 118, 255));
            popupDialog.setTag("upload_file");
            popupDialog.show();
        } else {
            popupDialog.dismiss();
        }
    }

    protected void initTitleBar() {
        setRightIcon(ContextCompat.getDrawable(getContext(), R.drawable.nav_icon_set));
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserActivity.class);
                intent.putExtra("SingType", UserActivity.SingType.SETTING);
                a(intent);
            }
        });
    }

    @Override
    protected void onEvent(Object o) {
        // A disabled SwitchEvent means the user logged out: the page's logout script is injected
        // and WebView cache, form data and history are cleared before the host activity finishes;
        // the activity finishes on any SwitchEvent.
        if (o instanceof SwitchEvent) {
            if (!((SwitchEvent) o).getEnabled()) {
                mWebView.invokeJs("elScript=document.createElement(\"script\");elScript.src=\""
                        + "https://scripts.example/js/mobile/app_handle/app_loginout.js" + "\";elScript.type=\"text/javascript\";document.head.appendChild(elScript);");
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearHistory();
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void initWebView() {
        mWebView.setOnLoadingStateListener(new ZXWebView.OnLoadingStateListener() {
            @Override
            public void showProgress() {
                mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                mLoadingView.setVisibility(View.GONE);
            }
        });
        webViewClient = new NBSWebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is intercepted; links the router does not handle open in an
            // external browser, and returning true keeps the WebView on the current page.
            if (!UrlRouter.handleUrl(url, BaseUserFragment.this)) {
              BrowserLauncher.openUrl(getContext(), url);
            }
            return true;
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 动态给标题赋值
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(view.getTitle()) && !url.contains(view.getTitle())
                && !TextUtils.isEmpty(Uri.parse(url).getPath()) && !view.getTitle().contains(Uri.parse(url).getPath())) {
              setTitle(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
            }
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
          }
        };
        mWebView.setWebViewClient(webViewClient);
        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // 动态给标题赋值
                title = TextUtils.isEmpty(title) ? "" : title;
                if (webView.getUrl().equals(Uri.parse(webView.getUrl()).getScheme() + "://" + title)) {
                    title = "";
                }
                // The error page title is blanked so the title bar does not show it.
                title = "页面无法打开".equals(title) ? "" : title;
                if (!TextUtils.isEmpty(webView.getUrl()) && !TextUtils.isEmpty(webView.getTitle()) &&
                        !webView.getUrl().contains(webView.getTitle())
                        && !webView.getTitle().contains(Uri.parse(webView.getUrl()).getPath())) {
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setOnWebViewLodingListener(new ZXWebView.OnWebViewLodingListener() {
            @Override
            public void onLodingState(ZXWebView webView, int newProgress, boolean isError, boolean isFinish) {
                if (isFinish) {
                    // The error view is only toggled once loading finishes, so it does not flicker
                    // during progress updates.
                    mErrorView.setVisibility(isError ? View.VISIBLE : View.GONE);
                }
            }
        });
        mWebView.loadUrl(getUrl());
    }

    @Override
    public void ad_() {
        super.ad_();
        if (mWebView != null) {
            mWebView.onResume();
        }
        // The page is reloaded on every resume so profile data changed elsewhere, such as after
        // login or settings, is shown.
        refreshPage();
    }

    @Override
    public void ae_() {
        super.ae_();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void h() {
        super.h();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

    @Override
    public void F() {
        if (mWebView != null) {
            // The WebView is destroyed before the dialogs are dismissed and before the parent
            // teardown.
            mWebView.destroy();
        }
        showLogoutDialog(false);
        showUploadDialog(false);
        super.F();
    }

    @Override
    public void showLogoutConfirm() {
        showLogoutDialog(true);
    }

    @Override
    public void showUploadOptions() {
        showUploadDialog(true);
    }

    @Override
    public void toLogin() {
        if (getActivity() != null) {
            a(LoginByPhoneActivity.newIntent(getContext()));
        }
    }

    @Override
    public void goBack() {
        // Back first closes the open menu, then moves back in the WebView history.
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Sends the image to the system crop activity with a fixed 1:1 aspect; return-data is false so
     * the result is written to destUri as JPEG rather than returned as a bitmap.
     */
    public void cropImage(Uri srcUri, Uri destUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        a(intent, requestCode);
    }

    /**
     * 上传头像
     */
    private void uploadImage(Uri result) {
        File file;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
                // A null result means the image came straight from the camera on Android 7.0 and
                // later, where it is uploaded uncropped from cameraImageFile.
                if (result == null) {
                    file = cameraImageFile;
                } else {
                    file = new File(new URI(result.toString()));
                }
            } else {
                file = new File(new URI(result.toString()));
            }
            // Empty or missing files are skipped silently, e.g. when the camera was cancelled and
            // left a zero-length file.
            if (!file.exists() || file.length() <= 0) {
                return;
            }
            mProgressBar.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(file.getPath());
                // Filled by the presenter with images that failed to compress; its size compared
                // with imagePaths picks the error message.
                ArrayList compressFailed = new ArrayList<>();
                mPresenter.uploadImages(imagePaths, new TaskSource.ResultCallback() {
                    @Override
                    public void onRemoteResultFail(Object o) {
                        handleUploadError((Error) o);
                    }

                    @Override
                    public void onRemoteResultSuccess(Object o) {
                        handleUploadResult((ImageModelEntity) o);
                    }

                    void handleUploadResult(ImageModelEntity imageModelEntity) {
                        if (imageModelEntity.response_code.equals("000") && imageModelEntity.result != null
                                && imageModelEntity.result.size() > 0) {
                            // The temporary camera photo is deleted once uploaded, and on failure
                            // too, so it is not reused by a later upload.
                            if (cameraImageFile != null && cameraImageFile.exists()) {
                                cameraImageFile.delete();
                                cameraImageFile = null;
                            }
                            // Only the first returned image is used since exactly one path was
                            // uploaded.
                            ImageModelEntity.ImageModel image = imageModelEntity.result.get(0);
                            if (image != null) {
                                String fileUrl = image.fileUrl;
                                uploadAvatar(fileUrl);
                            }
                        } else {
                            ToastUtils.show("文件上传失败");
                            mProgressBar.setVisibility(View.GONE);
                        }

                    }

                    void handleUploadError(Error error) {
                        if (cameraImageFile != null && cameraImageFile.exists()) {
                            cameraImageFile.delete();
                            cameraImageFile = null;
                        }
                        mProgressBar.setVisibility(View.GONE);
                        if (compressFailed.size() != imagePaths.size()) {
                            Toast.makeText(MyApp.getAppContext(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, compressFailed);

            }
        } catch (URISyntaxException e) {
            com.google.a.a.a.a.a.a_2.a(e);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Second step after the file upload: sends the stored file URL as the new avatar, then reloads
     * the page so it shows.
     */
    private void uploadAvatar(String fileUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("face_image_url", fileUrl);
        ApiProvider.getApiService().updateAvatar(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // The progress bar is hidden on every outcome, since it was shown at the start of
                // uploadImage.
                mProgressBar.setVisibility(View.GONE);
                if (response != null && response.isSuccessful()) {
                    BaseEntity baseEntity = response.body();
                    if (baseEntity == null || !baseEntity.isSuccess()) {
                        if (baseEntity == null || TextUtils.isEmpty(baseEntity.getMessage())) {
                            ToastUtils.show("头像修改失败");
                            return;
                        }
                        ToastUtils.show(baseEntity.getMessage());
                        return;
                    }
                    ToastUtils.show("修改成功,刷新中...");
                    mWebView.reload();
                } else {
                    ToastUtils.show("头像修改失败");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.show("文件上传失败");
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Crop result: the cropped image was written to cropOutputUri, so data only signals
            // completion and is not read.
            case 3:
                if (data != null) {
                    uploadImage(cropOutputUri);
                }
                break;
            case 4:
                // Hands the chosen file back to a web page file chooser; the callback is cleared
                // so it is answered only once.
                if (filePathCallback != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                    filePathCallback = null;
                } else if (valueCallback != null) {
                    valueCallback.onReceiveValue(data == null ? null : data.getData());
                    valueCallback = null;
                }
                break;
            case 1002:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
                        uploadImage(null);
                    } else {
                        Uri sourceUri = Uri.fromFile(cameraImageFile);
                        // A fresh timestamped file in the cache dir for each crop keeps outputs
                        // from overwriting one another; 500 by 500 is the avatar size.
                        cropOutputUri = Uri.fromFile(new File(AppSettings.getCacheDir(), System.currentTimeMillis() + ".jpg"));
                        cropImage(sourceUri, cropOutputUri, 500, 500, 3);
                    }
                } catch (Exception e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                }
                break;
            case 1003:
                if (data != null && data.getData() != null) {
                    Uri sourceUri = data.getData();
                    try {
                        cropOutputUri = Uri.fromFile(new File(AppSettings.getCacheDir(), System.currentTimeMillis() + ".jpg"));
                        cropImage(sourceUri, cropOutputUri, 500, 500, 3);
                    } catch (Exception e) {
                        com.google.a.a.a.a.a.a_2.a(e);
                    }
                }
                break;
        }
        super.a(requestCode, resultCode, data);
    }

    @Override
    public void refreshClick() {
        refreshPage();
    }
    /**
     * Subclasses may override to load a different page; refreshPage and the initial load both use
     * it.
     */
    protected String getUrl() {
        return "https://m.portal.example/member/person/";
    }
}

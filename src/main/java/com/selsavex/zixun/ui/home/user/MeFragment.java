package com.selsavex.zixun.ui.home.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.AuthorityUtils;
import com.selsavex.zixun.event.TextEvent;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.MeReservationEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.user.MessageActivity;
import com.selsavex.zixun.ui.user.data.PhoneChangedEvent;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.DensityUtil;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.util.ImageFileUtils;
import com.selsavex.zixun.util.LoginManager;
import com.selsavex.zixun.widget.BottomPopupDialog;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.scrollview.MyScrollView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.quavavo.o2o.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class MeFragment extends BaseSupportFragment<MePresenter> implements MeContract.MeView {

    @BindView(R.id.portrait)
    JiaPortraitView mPortraitView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.layout_login_header)
    View mLayoutLoginHeader;
    @BindView(R.id.layout_not_login_header)
    View mLayoutNotLoginHeader;
    @BindView(R.id.tv_tag_balance)
    TextView mTvTagBalance;
    @BindView(R.id.tv_tag_construction_loan)
    TextView mTvTagConstructionLaon;
    @BindView(R.id.tv_tag_fitment_loan)
    TextView mTvTagFitmentLoan;
    @BindView(R.id.tv_me_unread_message_count)
    TextView mTvUnreadMsgCount;
    @BindView(R.id.tv_card_desc)
    TextView mTvCardDesc;
    @BindView(R.id.tv_order_desc)
    TextView mTvOrderDesc;
    @BindView(R.id.tv_reservation_desc)
    TextView mTvReservationDesc;
    @BindView(R.id.tv_forum_count)
    TextView mTvForumCount;
    @BindView(R.id.tv_favourites_desc)
    TextView mTvFavouritesDesc;
    @BindView(R.id.tv_follow_desc)
    TextView mTvFollowDesc;
    @BindView(R.id.tv_my_question_desc)
    TextView mTvQuestionDesc;
    @BindView(R.id.tv_comment_desc)
    TextView mTvCommentDesc;
    @BindView(R.id.iv_setting)
    ImageView mIvToolbarSetting;
    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.layout_toolbar)
    ViewGroup mToolbar;
    @BindView(R.id.layout_item_parent_card)
    View mLayoutItemParentCard;
    @BindView(R.id.layout_item_parent_question)
    View mLayoutItemParentQuestion;
    @BindView(R.id.layout_item_parent_join_us)
    View mLayoutItemParentJoinUs;
    @BindView(R.id.layout_reservation)
    View mLayoutReservation;
    @BindView(R.id.layout_site)
    View mLayoutSite;
    @BindView(R.id.layout_protection)
    View mLayoutProtection;
    @BindView(R.id.layout_publish_demand)
    View mLayoutPublishDemand;
    @BindView(R.id.my_reservation_item)
    MyReservationItemView mMyReservationItemView;

    private BottomPopupDialog bottomDialog;
    Uri cropOutputUri = null;
    int grantedCount = 0;
    File cameraFile = null;

    @OnClick(R.id.iv_setting)
    public void clickToolbarSetting() {
        presenter.onSettingClick();
    }

    @OnClick(R.id.tv_user_name)
    public void clickUserName() {
        presenter.onUserNameClick();
    }

    @OnClick(R.id.img_portrait)
    public void clickEditIcon() {
        // The dialog is created in initViews, so it is null only before the views have been set
        // up.
        if(null != bottomDialog) {
            bottomDialog.show();
        }
    }

    @OnClick(R.id.layout_not_login_header)
    public void clickNotLoginHeader() {
        presenter.onNotLoginHeaderClick();
    }

    @OnClick(R.id.layout_publish_demand)
    public void clickPublishDemand() {
        presenter.onPublishDemandClick();
    }

    @OnClick(R.id.layout_item_4)
    public void clickJoinUs() {
        presenter.onJoinUsClick();
    }

    @OnClick(R.id.layout_item_6)
    public void clickFeedback() {
        presenter.onFeedbackClick();
    }

    @OnClick(R.id.layout_item_0)
    public void clickAboutDalderix() {
        presenter.onAboutUsClick();
    }

    @OnClick(R.id.layout_item_unread_message)
    public void clickMessage(){
        if(AppSettings.isLoggedIn()){
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
    }

    @OnClick(R.id.layout_item_card)
    public void clickItemCard() {
        presenter.onCardClick();
    }

    @OnClick(R.id.layout_item_order)
    public void clickItemOrder() {
        presenter.onOrderClick();
    }

    @OnClick(R.id.layout_item_reservation)
    public void clickItemReservation() {
        presenter.onReservationClick();
    }

    @OnClick(R.id.layout_item_question)
    public void clickItemQuestion() {
        presenter.onQuestionClick();
    }

    @OnClick(R.id.layout_item_forum)
    public void clickItemForum() {
        presenter.onForumClick();
    }

    @OnClick(R.id.layout_item_favourites)
    public void clickItemFavourites() {
        presenter.onFavouritesClick();
    }

    @OnClick(R.id.layout_item_follow)
    public void clickItemFollow() {
        presenter.onFollowClick();
    }

    @OnClick(R.id.layout_item_comment)
    public void clickItemComment() {
        presenter.onCommentClick();
    }

    @OnClick(R.id.layout_item_task_center)
    public void clickItemTaskCenter() {
        presenter.onTaskCenterClick();
    }

    @OnClick(R.id.layout_protection)
    public void clickProtection() {
        presenter.onProtectionClick();
    }

    @OnClick(R.id.layout_more_reservation)
    public void clickMoreReservation() {
        presenter.onMoreReservationClick();
    }


    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public String getPageName() {
        return "tab_wojia";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        initPopupDialog();
        findView(R.id.layout_task_center).setVisibility(View.GONE); //hide task center menu

        mIvToolbarSetting.setImageDrawable(IconHelper.buildIcon(getActivity(), ZxttFont.Icon.ico_settings, 20, R.color.color_333333));
        mScrollView.setScrollViewListener(new MyScrollView.OnMyScrollViewListener() {
            @Override
            public void onMyScrollChanged(MyScrollView myScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the page is scrolled past 44dp, the toolbar background becomes transparent.
                // At 44dp or less it is white.
                if (scrollY > DensityUtil.dp2px(getActivity(), 44.0F)) {
                    mToolbar.setBackgroundResource(R.color.transparent);
                } else {
                    mToolbar.setBackgroundResource(R.color.color_white);
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new MePresenter(this);
        presenter.start();
    }

    @Override
    public void showLoggedInView() {
        mLayoutLoginHeader.setVisibility(View.VISIBLE);
        mLayoutNotLoginHeader.setVisibility(View.GONE);
        mLayoutPublishDemand.setVisibility(View.GONE);
        mLayoutItemParentCard.setVisibility(View.VISIBLE);
        mLayoutItemParentQuestion.setVisibility(View.VISIBLE);
        mLayoutItemParentJoinUs.setVisibility(View.VISIBLE);
        mLayoutReservation.setVisibility(View.GONE);
        mLayoutSite.setVisibility(View.GONE);
        mLayoutProtection.setVisibility(View.GONE);
    }

    @Override
    public void showNotLoggedInView() {
        mLayoutLoginHeader.setVisibility(View.GONE);
        mLayoutNotLoginHeader.setVisibility(View.VISIBLE);
        mLayoutPublishDemand.setVisibility(View.VISIBLE);
        mLayoutItemParentCard.setVisibility(View.GONE);
        mLayoutItemParentQuestion.setVisibility(View.GONE);
        mLayoutItemParentJoinUs.setVisibility(View.VISIBLE);
        mLayoutReservation.setVisibility(View.GONE);
        mLayoutSite.setVisibility(View.GONE);
        mLayoutProtection.setVisibility(View.GONE);
    }

    @Override
    public void showUserInfo(String url, String nickName) {
        mPortraitView.setPortraitUrl(url);
        mTvUserName.setText(nickName);
    }

    @Override
    public void showAssets(String balance, String loan, String refund) {
        mTvTagBalance.setText(balance);
        mTvTagConstructionLaon.setText(loan);
        mTvTagFitmentLoan.setText(refund);
    }

    @Override
    public void showStatistics(String mCardDesc, String mOrderDesc, String mReservationDesc, int mFavouritesDesc, int mForumDesc, int mFollowDesc, String mCommentDesc, int questionDesc) {
        mTvCardDesc.setText(mCardDesc);
        mTvOrderDesc.setText(mOrderDesc);
        mTvReservationDesc.setText(mReservationDesc);
        // Forum, favourites, follow and question counts are shown only when they are positive. A
        // count of zero or below hides the label.
        if (mForumDesc > 0) {
            mTvForumCount.setText(String.valueOf(mForumDesc));
            mTvForumCount.setVisibility(View.VISIBLE);
        } else {
            mTvForumCount.setVisibility(View.GONE);
        }
        if (mFavouritesDesc > 0) {
            // Favourites, follow and question all use the same format string with the count.
            mTvFavouritesDesc.setText(getActivity().getResources().getString(R.string.user_my_reservation_desc, mFavouritesDesc));
            mTvFavouritesDesc.setVisibility(View.VISIBLE);
        } else {
            mTvFavouritesDesc.setVisibility(View.GONE);
        }
        if (mFollowDesc > 0) {
            mTvFollowDesc.setText(getActivity().getResources().getString(R.string.user_my_reservation_desc, mFollowDesc));
            mTvFollowDesc.setVisibility(View.VISIBLE);
        } else {
            mTvFollowDesc.setVisibility(View.GONE);
        }
        if (questionDesc > 0) {
            mTvQuestionDesc.setText(getActivity().getResources().getString(R.string.user_my_reservation_desc, questionDesc));
            mTvQuestionDesc.setVisibility(View.VISIBLE);
        } else {
            mTvQuestionDesc.setVisibility(View.GONE);
        }
        mTvCommentDesc.setText(mCommentDesc);
    }

    @Override
    public void showPublishDemandOnly() {
        mLayoutPublishDemand.setVisibility(View.VISIBLE);
        mLayoutReservation.setVisibility(View.GONE);
        mLayoutProtection.setVisibility(View.GONE);
    }

    @Override
    public void showReservation(MeReservationEntity entity) {
        mLayoutPublishDemand.setVisibility(View.GONE);
        mLayoutReservation.setVisibility(View.VISIBLE);
        mLayoutProtection.setVisibility(View.VISIBLE);
        mMyReservationItemView.bindReservation(entity);
    }

    private void initPopupDialog() {
        bottomDialog = new BottomPopupDialog(getActivity());
        TextView bottom = bottomDialog.getBottom();
        TextView top = bottomDialog.getTop();
        TextView center = bottomDialog.getCenter();
        top.setEnabled(true);
        top.setText(R.string.take_photo);
        top.setTextColor(0xFF0076FF);
        center.setText(R.string.pick_photo_from_album);
        center.setTextColor(0xFF0076FF);
        bottom.setText(R.string.cancel);
        bottom.setTextColor(0xFF0076FF);
        bottomDialog.setOnClickListener(new BottomPopupDialog.OnClickListener() {
            @Override
            public void topOnClick(View view, Object o) {
                takePhoto();
                bottomDialog.dismiss();
            }

            @Override
            public void centerOnClick(View view, Object o) {
                pickPhotoFromAlbum();
                bottomDialog.dismiss();
            }

            @Override
            public void bottomOnClick(View view, Object o) {
                bottomDialog.dismiss();
            }

            @Override
            public void rootViewOnClick(View view, Object o) {

            }
        });
    }

    public void takePhoto() {
        grantedCount = 0;
        // Both permissions are requested in one call, and each grant arrives separately with its
        // own request code. The camera opens only once both have been counted, so grantedCount is
        // reset first; a stale count from an earlier attempt would open the camera too early or
        // never.
        Permissions4M.get(this).requestForce(true)
                .requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestCodes(5, 4)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {

                    @Override
                    public void permissionGranted(int requestCode) {
                        switch (requestCode) {
                            // Codes 5 and 4 are handled the same way on purpose. Either one may
                            // arrive first, and only the second grant, when the count reaches 2,
                            // launches openCamera. Denying either permission leaves the count
                            // below 2, so the camera never opens.
                            case 5:
                                grantedCount++;
                                if (grantedCount == 2) {
                                    openCamera();
                                }
                                break;
                            case 4:
                                grantedCount++;
                                if (grantedCount == 2) {
                                    openCamera();
                                }
                                break;
                        }
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                    }
                }).requestPageType(0)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, Intent intent) {
                        // The message is built from the request code: code 4 names storage and
                        // code 5 names camera. An unknown code still gets the opening and closing
                        // text, with no permission named in between.
                        StringBuffer message = new StringBuffer("用户您好，我们需要使用");
                        switch (requestCode) {
                            case 4:
                                message.append("存储");
                                break;
                            case 5:
                                message.append("相机");
                                break;
                        }
                        message.append("权限\n请点击前往设置页面");
                        new AlertDialogBuilder(getContext())
                                .builder()
                                .setMessage(message.toString())
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The intent comes from the permission library and leads
                                        // to the system settings page; this fragment starts it
                                        // exactly as given.
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .show();
                    }
                }).request();
    }

    public void pickPhotoFromAlbum() {
        Permissions4M.get(this).requestForce(true)
                .requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCodes(3)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {

                    @Override
                    public void permissionGranted(int requestCode) {
                        if (requestCode == 3) {
                            openAlbum();
                        }
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                    }
                }).requestPageType(0)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, Intent intent) {
                        StringBuffer message = new StringBuffer("用户您好，我们需要使用");
                        switch (requestCode) {
                            case 3:
                                message.append("存储");
                                break;
                        }
                        message.append("权限\n请点击前往设置页面");
                        new AlertDialogBuilder(getContext())
                                .builder()
                                .setMessage(message.toString())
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

    private void openCamera() {
        // A millisecond timestamp gives each capture its own file name, so a new photo never
        // reuses the file from an earlier capture.
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = ImageFileUtils.getSFile(fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), AuthorityUtils.getAuthority(getContext()), cameraFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        // The action was already set by the constructor, so setting it again changes nothing.
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes into cameraFile itself, which is why the 1002 result branch reads the
        // file rather than the returned intent.
        startActivityForResult(openCameraIntent, 1002);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1003);
    }

    /**
     * Request code 500 is separate from the codes used by takePhoto (5 and 4). These handlers
     * react only to 500 and ignore every other code.
     */
    public void onCameraPermissionGranted(int requestCode) {
        if (requestCode == 500)
            openCamera();
    }

    public void onCameraPermissionDenied(int requestCode) {
        if (requestCode == 500) {
            ToastUtils.show("拍照权限申请失败");
        }
    }

    public void onCameraPermissionRationale(int requestCode) {
        if (requestCode == 500) {
            // After a rationale for code 500, only CAMERA is requested again, using the same code,
            // so the result comes back to these same handlers.
            Permissions4M.get(this).requestOnRationale()
                    .requestPermissions(Manifest.permission.CAMERA)
                    .requestCodes(500).request();
        }
    }

    public void showPermissionSettingsDialog(int requestCode, final Intent intent) {
        if (requestCode == 500) {
            AlertDialogHelper.showPermissionDialog(getActivity(), "您好，我们需要使用您的相机权限\n点击前往设置页面开启", new AlertDialogHelper.SettingCallback() {
                @Override
                public void onResult(int event) {
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed on every resume, but only when the user is logged in.
        if (AppSettings.isLoggedIn()) {
            presenter.refreshUserData();
            loadUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final String cameraPath = savedInstanceState.getString("camera_image_file");
            if (cameraPath != null) {
                cameraFile = new File(cameraPath);
            }
            cropOutputUri = savedInstanceState.getParcelable("crop_output_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_image_file", cameraFile.getPath());
        }
        outState.putParcelable("crop_output_uri", cropOutputUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results never reach the camera, album or crop branches. They are
        // passed only to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    try {
                        // From API 24 on, the camera photo is uploaded directly without cropping,
                        // and uploadAvatar(null) tells it to use cameraFile. Before N, the photo
                        // goes through the crop step first, and the upload happens later in case
                        // 1004.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uploadAvatar(null);
                        } else {
                            Uri fileUri = Uri.fromFile(cameraFile);
                            // The crop output goes to a new timestamped file in the cache
                            // directory. Its Uri is kept in a field because the crop result in
                            // 1004 does not carry it back.
                            cropOutputUri = Uri.fromFile(new File(AppSettings.getCacheDir(), System.currentTimeMillis() + ".jpg"));
                            cropImage(fileUri, cropOutputUri, 500, 500);
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    break;
                case 1003:
                    // The album picker can return no data or no Uri, and in that case nothing
                    // happens.
                    if (null != data && null != data.getData()) {
                        Uri uriIn = data.getData();
                        try {
                            cropOutputUri = Uri.fromFile(new File(AppSettings.getCacheDir(), System.currentTimeMillis() + ".jpg"));
                            cropImage(uriIn, cropOutputUri, 500, 500);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    break;
                case 1004://裁切完成
                    // The upload uses cropOutputUri, which was stored before the crop was started,
                    // not anything taken from data. Data only has to be non-null for the upload to
                    // run.
                    if (data != null) {
                        uploadAvatar(cropOutputUri);
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void cropImage(Uri uri, Uri outputUri, int xAspect, int yAspect) {
        // This uses the system crop action with the extras it takes as strings. With aspectX and
        // aspectY both set to 1, the crop is square; for example, 500 and 500 give a 500×500 JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", xAspect);
        intent.putExtra("outputY", yAspect);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The cropped image is written to outputUri instead of being returned as a bitmap in the
        // intent, so the 1004 result is read from that file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1004);
    }

    private void uploadAvatar(Uri uri) {
        try {
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (uri == null) {
                    file = cameraFile;
                } else {
                    file = new File(new URI(uri.toString()));

                }
            } else {
                file = new File(new URI(uri.toString()));
            }
            // A missing or empty file quietly skips the upload, and no loading indicator is shown
            // in that case.
            if (file.exists() && file.length() > 0) {
                if (null != presenter) {
                    ArrayList<String> urls = new ArrayList<>();
                    // The compress list is passed in empty.
                    ArrayList<File> compressList = new ArrayList<>();
                    urls.add(file.getPath());
                    ((BaseActivity) getContext()).showLoading();
                    ((MePresenter) presenter).uploadImages(urls, new TaskSource.ResultCallback() {
                        @Override
                        public void onRemoteResultFail(Object remoteResult) {
                            handleUploadError((Error) remoteResult);
                        }

                        @Override
                        public void onRemoteResultSuccess(Object remoteResult) {
                            handleUploadResult((ImageModelEntity) remoteResult);
                        }

                        public void handleUploadResult(ImageModelEntity remoteResult) {
                            // Only a response code of "000" counts as success. With any other code
                            // nothing is shown and the loading indicator is hidden.
                            final String RESPONSE_CODE = "000";
                            if (RESPONSE_CODE.equals(remoteResult.response_code)) {
                                if (null != remoteResult.result && remoteResult.result.size() > 0) {
                                    // After a successful upload, only the reference to cameraFile
                                    // is dropped and the file is left on disk. The error path
                                    // below is different: it deletes the file.
                                    if (null != cameraFile && cameraFile.exists()) {
                                        cameraFile = null;
                                    }
                                    ImageModelEntity.ImageModel model = remoteResult.result.get(0);
                                    if (null != model && !TextUtils.isEmpty(model.fileUrl)) {
                                        // Only the first returned image is used, and it is shown
                                        // at 100×100 before its URL is saved to the profile.
                                        mPortraitView.setPortraitUrl(model.fileUrl, 100, 100);
                                        saveAvatarUrl(model.fileUrl);
                                        return;
                                    }
                                }
                            }
                            ((BaseActivity) getContext()).hideLoading();
                        }

                        public void handleUploadError(Error remoteResult) {
                            ((BaseActivity) getContext()).hideLoading();
                            if (null != cameraFile && cameraFile.exists()) {
                                cameraFile.delete();
                                cameraFile = null;
                            }
                        }
                    }, compressList);
                }
            }
        } catch (URISyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void saveAvatarUrl(String fileUrl) {
        ((MePresenter) presenter).updateAvatar(fileUrl, new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object remoteResult) {
                handleSaveError((Error) remoteResult);
            }

            @Override
            public void onRemoteResultSuccess(Object remoteResult) {
                handleSaveResult((BaseEntity) remoteResult);
            }

            public void handleSaveResult(BaseEntity remoteResult) {
                ((BaseActivity) getContext()).hideLoading();
            }

            public void handleSaveError(Error remoteResult) {
                ((BaseActivity) getContext()).hideLoading();
            }
        });
    }

    @Override
    protected void onEvent(Object eventObj) {
        if (eventObj instanceof TextEvent) {
            TextEvent event = (TextEvent) eventObj;
            // Mode 2 puts the same text into both the unread-message badge and the forum count.
            // Mode 3 hides both. Any other mode is ignored.
            switch (event.getMode()) {
                case 2:
                    mTvUnreadMsgCount.setVisibility(View.VISIBLE);
                    mTvUnreadMsgCount.setText(event.getText());
                    mTvForumCount.setVisibility(View.VISIBLE);
                    mTvForumCount.setText(event.getText());
                    break;
                case 3:
                    mTvUnreadMsgCount.setVisibility(View.GONE);
                    mTvForumCount.setVisibility(View.GONE);
                    break;
            }
        } else if (eventObj instanceof SwitchEvent) {
            // A SwitchEvent restarts the presenter, which refreshes the whole page state.
            presenter.start();
        } else if (eventObj instanceof PhoneChangedEvent) {
            loadUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is handed to Permissions4M, which dispatches it to the request and page
        // listeners registered in takePhoto and pickPhotoFromAlbum.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadUserInfo() {
        if (AppSettings.isLoggedIn()) {
            ((MePresenter) presenter).fetchUserInfo(new TaskSource.ResultCallback() {
                @Override
                public void onRemoteResultFail(Object remoteResult) {
                    handleLoginError((Error) remoteResult);
                }

                @Override
                public void onRemoteResultSuccess(Object remoteResult) {
                    handleLoginInfo((LoginEntity) remoteResult);
                }

                public void handleLoginInfo(LoginEntity remoteResult) {
                    if (remoteResult.isSuccess()) {
                        LoginManager.updateLoginInfo(remoteResult);
                        // The header is updated only when both a nickname and a photo URL are
                        // present. Partial info leaves the current header unchanged, although the
                        // login info is still stored.
                        if (null != remoteResult.getUserInfo() && !TextUtils.isEmpty(remoteResult.getUserInfo().getNickName()) && !TextUtils.isEmpty(remoteResult.getUserInfo().getPhotoUrl())) {
                            showUserInfo(remoteResult.getUserInfo().getPhotoUrl(), remoteResult.getUserInfo().getNickName());
                        }
                    }
                }

                public void handleLoginError(Error remoteResult) {

                }
            });
        }
    }

}

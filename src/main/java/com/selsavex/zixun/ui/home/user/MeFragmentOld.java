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
import com.selsavex.common.dialog.MessageDialog;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.event.EventMessage;
import com.selsavex.zixun.event.refresh.RefreshEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.MeReservationEntity;
import com.selsavex.zixun.source.RemoteSource.ResultCallback;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.base.BasePresenterFragment;
import com.selsavex.zixun.ui.user.MessageActivity;
import com.selsavex.zixun.ui.user.event.LoginStateEvent;
import com.selsavex.zixun.utils.AppUtils;
import com.selsavex.zixun.utils.DensityUtils;
import com.selsavex.zixun.utils.FileProviderUtils;
import com.selsavex.zixun.utils.FileUtils;
import com.selsavex.zixun.utils.IconUtils;
import com.selsavex.zixun.utils.PermissionDialogUtils;
import com.selsavex.zixun.utils.UserUtils;
import com.selsavex.zixun.widget.BottomPopupDialog;
import com.selsavex.zixun.widget.JiaPortraitView;
import com.selsavex.zixun.widget.scrollview.MyScrollView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.quavavo.o2o.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MeFragmentOld extends BasePresenterFragment<MePresenter> implements MeContract.MeView {

    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.layout_toolbar)
    ViewGroup mToolbar;
    @BindView(R.id.layout_login_header)
    View mLayoutLoginHeader;
    @BindView(R.id.layout_not_login_header)
    View mLayoutNotLoginHeader;
    @BindView(R.id.layout_publish_demand)
    View mLayoutPublishDemand;
    @BindView(R.id.portrait)
    JiaPortraitView mPortraitView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_tag_balance)
    TextView mTvTagBalance;
    @BindView(R.id.tv_tag_construction_loan)
    TextView mTvTagConstructionLaon;
    @BindView(R.id.tv_tag_fitment_loan)
    TextView mTvTagFitmentLoan;

    @BindView(R.id.layout_item_parent_card)
    View mLayoutItemParentCard;
    @BindView(R.id.tv_card_desc)
    TextView mTvCardDesc;
    @BindView(R.id.tv_order_desc)
    TextView mTvOrderDesc;
    @BindView(R.id.tv_reservation_desc)
    TextView mTvReservationDesc;
    @BindView(R.id.layout_item_parent_question)
    View mLayoutItemParentQuestion;
    @BindView(R.id.tv_comment_desc)
    TextView mTvCommentDesc;
    @BindView(R.id.tv_forum_count)
    TextView mTvForumCount;
    @BindView(R.id.tv_favourites_desc)
    TextView mTvFavouritesDesc;
    @BindView(R.id.tv_follow_desc)
    TextView mTvFollowDesc;
    @BindView(R.id.tv_my_question_desc)
    TextView mTvQuestionDesc;
    @BindView(R.id.layout_item_parent_join_us)
    View mLayoutItemParentJoinUs;

    @BindView(R.id.layout_reservation)
    View mLayoutReservation;
    @BindView(R.id.my_reservation_item)
    MyReservationItemView mMyReservationItemView;
    @BindView(R.id.layout_site)
    View mLayoutSite;
    @BindView(R.id.layout_protection)
    View mLayoutProtection;

    @BindView(R.id.tv_me_unread_message_count)
    TextView mTvUnreadMsgCount;

    @BindView(R.id.iv_setting)
    ImageView mIvToolbarSetting;

    private BottomPopupDialog mEditIconDialog;
    Uri mCropOutputUri = null;
    int mPermissionGrantCount = 0;
    File mCameraImageFile = null;

    @OnClick(R.id.iv_setting)
    public void clickToolbarSetting(){
        mPresenter.openSetting();
    }

    @OnClick(R.id.tv_user_name)
    public void clickUserName(){
        mPresenter.openUserInfo();
    }

    @OnClick(R.id.layout_edit_icon)
    public void clickEditIcon(){
        // The dialog is created in initViews, so a click before views are initialised does
        // nothing.
        if (mEditIconDialog != null) {
            mEditIconDialog.show();
        }
    }

    @OnClick(R.id.layout_not_login_header)
    public void clickNotLoginHeader(){
        mPresenter.openLogin();
    }

    @OnClick(R.id.layout_publish_demand)
    public void clickPublishDemand(){
        mPresenter.openPublishDemand();
    }

    @OnClick(R.id.layout_join_us)
    public void clickJoinUs(){
        mPresenter.openJoinUs();
    }

    @OnClick(R.id.layout_feedback)
    public void clickFeedback(){
        mPresenter.openFeedback();
    }

    @OnClick(R.id.layout_about_dalderix)
    public void clickAboutDalderix(){
        mPresenter.openAboutDalderix();
    }

    @OnClick(R.id.layout_message)
    public void clickMessage(){
        // The message screen opens only while logged in. Otherwise the click is ignored.
        if (AppUtils.isLogin()) {
            startActivity(new Intent(getContext(), MessageActivity.class));
        }

    }

    @OnClick(R.id.layout_item_card)
    public void clickItemCard(){
        mPresenter.openCard();
    }

    @OnClick(R.id.layout_item_order)
    public void clickItemOrder(){
        mPresenter.openOrder();
    }

    @OnClick(R.id.layout_item_reservation)
    public void clickItemReservation(){
        mPresenter.openReservation();
    }

    @OnClick(R.id.layout_item_question)
    public void clickItemQuestion(){
        mPresenter.openQuestion();
    }

    @OnClick(R.id.layout_item_forum)
    public void clickItemForum(){
        mPresenter.openForum();
    }

    @OnClick(R.id.layout_item_favourites)
    public void clickItemFavourites(){
        mPresenter.openFavourites();
    }

    @OnClick(R.id.layout_item_follow)
    public void clickItemFollow(){
        mPresenter.openFollow();
    }

    @OnClick(R.id.layout_item_comment)
    public void clickItemComment(){
        mPresenter.openComment();
    }

    @OnClick(R.id.layout_task_center)
    public void clickItemTaskCenter(){
        mPresenter.openTaskCenter();
    }

    @OnClick(R.id.layout_protection)
    public void clickProtection(){
        mPresenter.openProtection();
    }

    @OnClick(R.id.layout_more_reservation)
    public void clickMoreReservation(){
        mPresenter.openMoreReservation();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_old;
    }

    @Override
    protected String getStatName() {
        return "tab_wojia";
    }

    @Override
    protected void initViews() {

        initPopupDialog();

        //屏蔽任务中心
        findView(R.id.layout_task_center).setVisibility(View.GONE);

        mIvToolbarSetting.setImageDrawable(IconUtils.getIcon(getContext(), ZxttFont.Icon.ico_settings, 20, R.color.color_333333));

        mScrollView.setScrollViewListener(new MyScrollView.OnMyScrollViewListener() {
            @Override
            public void onMyScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Past 44dp of scroll the toolbar becomes transparent. At or above that point it
                // stays white.
                if (t > DensityUtils.dp2px(getContext(), 44.0F)) {
                    mToolbar.setBackgroundResource(R.color.transparent);
                }else {
                    mToolbar.setBackgroundResource(R.color.color_white);
                }
            }
        });

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MePresenter(this);

        mPresenter.loadData();
    }

    @Override
    public void showLoginState() {
        mLayoutLoginHeader.setVisibility(View.VISIBLE);
        mLayoutNotLoginHeader.setVisibility(View.GONE);

        mLayoutPublishDemand.setVisibility(View.GONE);

        mLayoutItemParentCard.setVisibility(View.VISIBLE);
        mLayoutItemParentQuestion.setVisibility(View.VISIBLE);
        mLayoutItemParentJoinUs.setVisibility(View.VISIBLE);


        // Reservation, site and protection start hidden in both states. showReservation or
        // showPublishDemandOnly toggles them later.
        mLayoutReservation.setVisibility(View.GONE);
        mLayoutSite.setVisibility(View.GONE);
        mLayoutProtection.setVisibility(View.GONE);
    }

    @Override
    public void showNotLoginState() {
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
    public void setUserInfo(String portrait, String name) {
        mPortraitView.setPortraitUrl(portrait);
        mTvUserName.setText(name);
    }

    @Override
    public void setBalanceInfo(String balance, String constructionLoan, String fitmentLoan) {
        mTvTagBalance.setText(balance);
        mTvTagConstructionLaon.setText(constructionLoan);
        mTvTagFitmentLoan.setText(fitmentLoan);
    }

    @Override
    public void setCountInfo(String cardInfo, String orderInfo, String reservationDesc, int forumFavouritiesCount, int mineForumCount, int forumFollowCount, int forumCommentCount, int forumQuestionCount) {
        mTvCardDesc.setText(cardInfo);
        mTvOrderDesc.setText(orderInfo);
        mTvReservationDesc.setText(reservationDesc);

        // Zero or negative counts hide the badge rather than showing "0". The comment count below
        // is always shown, even when it is 0.
        if (mineForumCount > 0) {
            mTvForumCount.setText(String.valueOf(mineForumCount));
            mTvForumCount.setVisibility(View.VISIBLE);
        }else {
            mTvForumCount.setVisibility(View.GONE);
        }

        if (forumFavouritiesCount > 0) {
            mTvFavouritesDesc.setText(getContext().getResources().getString(R.string.user_my_reservation_desc, forumFavouritiesCount));
            mTvFavouritesDesc.setVisibility(View.VISIBLE);
        }else {
            mTvFavouritesDesc.setVisibility(View.GONE);
        }

        if (forumFollowCount > 0) {
            mTvFollowDesc.setText(getContext().getResources().getString(R.string.user_my_reservation_desc, forumFollowCount));
            mTvFollowDesc.setVisibility(View.VISIBLE);
        }else {
            mTvFollowDesc.setVisibility(View.GONE);
        }

        if (forumQuestionCount > 0) {
            mTvQuestionDesc.setText(getContext().getResources().getString(R.string.user_my_reservation_desc, forumQuestionCount));
            mTvQuestionDesc.setVisibility(View.VISIBLE);
        }else {
            mTvQuestionDesc.setVisibility(View.GONE);
        }

        mTvCommentDesc.setText(forumCommentCount + "");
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

        mMyReservationItemView.setData(entity);
    }


    private void initPopupDialog() {
        mEditIconDialog = new BottomPopupDialog(getActivity());

        final TextView bottom = mEditIconDialog.getBottom();
        final TextView top = mEditIconDialog.getTop();
        final TextView center = mEditIconDialog.getCenter();

        top.setEnabled(true);

        top.setText(R.string.take_photo);
        top.setTextColor(0xff0076ff);
        center.setText(R.string.pick_photo_from_album);
        center.setTextColor(0xff0076ff);
        bottom.setText(R.string.cancel);
        bottom.setTextColor(0xff0076ff);

        mEditIconDialog.setOnClickListener(new BottomPopupDialog.OnClickListener() {
            @Override
            public void topOnClick(View view, Object o) {

                requestCameraPermission();
                mEditIconDialog.dismiss();
            }

            @Override
            public void centerOnClick(View view, Object o) {

                requestStoragePermission();

                mEditIconDialog.dismiss();
            }

            @Override
            public void bottomOnClick(View view, Object o) {
                mEditIconDialog.dismiss();

            }

            @Override
            public void rootViewOnClick(View view, Object o) {

            }
        });
    }

    public void requestCameraPermission() {

        // The counter is reset on every request, because openCamera must run only once both the
        // camera (5) and storage (4) grants have arrived in this round. The order of the two
        // grants does not matter. Any count other than exactly 2 opens nothing.
        mPermissionGrantCount = 0;
        Permissions4M.get(this)
                .requestForce(true)
                .requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestCodes(5, 4)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        // 相机与存储权限都授予后才打开相机
                        switch (requestCode) {
                            case 5:
                                mPermissionGrantCount ++;
                                if (mPermissionGrantCount == 2) {
                                    openCamera();
                                }
                                break;
                            case 4:
                                mPermissionGrantCount ++;
                                if (mPermissionGrantCount == 2) {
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
                }).requestPageType(0).requestPage(new ListenerWrapper.PermissionPageListener() {
            @Override
            public void pageIntent(int requestCode, final Intent intent) {
                // The message names only the permission for the given request code. An unknown
                // code yields the sentence with no permission name.
                StringBuffer message = new StringBuffer("用户您好，我们需要使用");
                switch (requestCode) {
                    case 5:
                        message.append("相机");
                        break;
                    case 4:
                        message.append("存储");
                        break;
                }
                message.append("权限\n请点击前往设置页面");
                new MessageDialog(getActivity())
                        .builder()
                        .setMessage(message.toString())
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MeFragmentOld.this.startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            }
        })
                .request();
    }

    public void requestStoragePermission() {
        Permissions4M.get(this)
                .requestForce(true)
                .requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCodes(3)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        switch (requestCode) {
                            case 3:
                                openAlbum();
                                break;
                        }
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                    }

                    @Override
                    public void permissionRationale(int requestCode) {

                    }
                }).requestPageType(0).requestPage(new ListenerWrapper.PermissionPageListener() {
            @Override
            public void pageIntent(int requestCode, final Intent intent) {
                StringBuffer message = new StringBuffer("用户您好，我们需要使用");
                switch (requestCode) {
                    case 3:
                        message.append("存储");
                        break;
                }
                message.append("权限\n请点击前往设置页面");
                new MessageDialog(getActivity())
                        .builder()
                        .setMessage(message.toString())
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MeFragmentOld.this.startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            }
        })
                .request();
    }

    private void openCamera() {
        // The timestamped name gives each capture its own file, so a previous photo is not
        // overwritten.
        final String image = String.valueOf(System.currentTimeMillis()) + ".jpg";
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraImageFile = FileUtils.createFile(image);
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getActivity(),
                    FileProviderUtils.getAuthority(getActivity()), mCameraImageFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(mCameraImageFile);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request codes 1002 (camera), 1003 (album) and 1004 (crop) must match the cases in
        // onActivityResult.
        startActivityForResult(intent, 1002);

    }

    private void openAlbum() {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, 1003);
    }

    /**
     * These 500-code handlers serve a separate single-CAMERA request flow. They are distinct from
     * codes 5, 4 and 3 used by the listener-based requests above.
     */
    public void onCameraPermissionGranted(int requestCode) {
        if (requestCode == 500) {
            openCamera();
        }
    }

    public void onCameraPermissionDenied(int requestCode) {
        if (requestCode == 500) {
            ToastUtils.showToast("拍照权限申请失败");
        }
    }

    /**
     * Code 500 is re-requested here after the rationale, asking for CAMERA only.
     */
    public void onCameraPermissionRationale(int requestCode) {
        if (requestCode == 500) {
            Permissions4M.get(this)
                    .requestOnRationale()
                    .requestPermissions(Manifest.permission.CAMERA)
                    .requestCodes(500)
                    .request();
        }
    }

    public void showCameraPermissionSettings(int requestCode, final Intent intent) {
        if (requestCode == 500) {
            PermissionDialogUtils.showPermissionDialog(getActivity(), "您好，我们需要使用您的相机权限\n点击前往设置页面开启", new PermissionDialogUtils.OnDialogConfirmListener() {
                @Override
                public void onConfirm(int requestCode) {
                    MeFragmentOld.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final String cameraPath = savedInstanceState.getString("camera_image_file");
            if (cameraPath != null) {
                mCameraImageFile = new File(cameraPath);
            }
            mCropOutputUri = savedInstanceState.getParcelable("crop_output_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraImageFile != null) {
            outState.putString("camera_image_file", mCameraImageFile.getPath());
        }
        outState.putParcelable("crop_output_uri", mCropOutputUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User data is reloaded on every resume, but only while logged in. Logged-out users keep
        // whatever header state loadData produced.
        if (AppUtils.isLogin()) {
            mPresenter.loadUserData();
            refreshUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed by request code. A cancelled camera, album or crop
        // result is passed straight to the superclass, so nothing is uploaded or cropped when the
        // user backs out.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    try {
                        // On API 24 and above the camera result skips cropping. The photo file
                        // held in mCameraImageFile is uploaded directly by passing a null Uri,
                        // which uploadAvatar treats as "use the camera file". Below 24 the photo
                        // goes through the 500x500 crop first.
                        if (Build.VERSION.SDK_INT >= 24) {
                            uploadAvatar((Uri) null);
                        } else {

                            final Uri imageUri = Uri.fromFile(mCameraImageFile);
                            // The crop output gets a new timestamped file in the image directory.
                            // It is kept in a field because the crop result (1004) comes back in a
                            // later call and its data carries no usable path.
                            mCropOutputUri = Uri.fromFile(new File(AppUtils.getImageDir(), System.currentTimeMillis() + ".jpg"));
                            cropImage(imageUri, mCropOutputUri, 500, 500);
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    break;
                case 1003:
                    // The album picker can return OK without data, so both the Intent and its Uri
                    // are checked before cropping.
                    if (data != null && data.getData() != null) {
                        final Uri imageUri = data.getData();
                        try {

                            mCropOutputUri = Uri.fromFile(new File(AppUtils.getImageDir(), System.currentTimeMillis() + ".jpg"));
                            cropImage(imageUri, mCropOutputUri, 500, 500);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    break;
                case 1004:
                    // The crop result is checked only for a non-null Intent. The upload itself
                    // reads the file at mCropOutputUri, which was set when the crop was started.
                    if (data != null) {
                        uploadAvatar(mCropOutputUri);
                    }

                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 裁剪图片
     */
    private void cropImage(Uri inputUri, Uri outputUri, int outputX, int outputY) {
        // The request asks for a square 1:1 crop scaled to outputX by outputY. The result is
        // written to outputUri as JPEG rather than returned in the Intent ("return-data" false),
        // which keeps large bitmaps out of the result.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);

        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 1004);
    }

    private void uploadAvatar(final Uri outputUri) {

        try {
            File file = null;
            if (Build.VERSION.SDK_INT >= 24) {
                if (outputUri == null) {
                    file = mCameraImageFile;
                } else {
                    file = new File(new URI(outputUri.toString()));
                }
            }else {
                file = new File(new URI(outputUri.toString()));
            }

            // A missing or zero-length file is silently skipped. For example, a crop activity that
            // returned OK without writing the output leaves nothing to upload, and no loading
            // dialog is shown.
            if (file.exists() && file.length() > 0) {

                if (mPresenter != null) {
                    final List<String> files = new ArrayList<>();
                    final List<File> fs = new ArrayList<>();
                    files.add(file.getPath());

                    ((BaseActivity)getActivity()).showLoading();
                    ((MePresenter)mPresenter).uploadImages(files, new ResultCallback<ImageModelEntity, Error>() {
                        @Override
                        public void onRemoteResultSuccess(ImageModelEntity entity) {

                            // An upload counts as usable only with response code "000" and at
                            // least one result. Only the first result is used, since exactly one
                            // file is sent.
                            if ("000".equals(entity.response_code) && entity.result != null
                                    && entity.result.size() > 0) {

                                // After a successful upload the field is cleared, but the photo
                                // file is left on disk. Only the failure path deletes it.
                                if (mCameraImageFile != null && mCameraImageFile.exists()) {
                                    mCameraImageFile = null;
                                }

                                final ImageModelEntity.ImageModel model =
                                        entity.result.get(0);
                                if (model != null && !TextUtils.isEmpty(model.fileUrl)) {
                                    mPortraitView.setPortraitUrl(model.fileUrl, 100, 100);
                                    updateAvatar(model.fileUrl);
                                    // Return without hiding the loading dialog, because
                                    // updateAvatar still has a request in flight and hides the
                                    // dialog in both of its callbacks.
                                    return;
                                }
                            }
                            // 没有可用的头像地址时关闭加载框
                            ((BaseActivity)getActivity()).hideLoading();
                        }

                        @Override
                        public void onRemoteResultFail(Error e) {
                            ((BaseActivity)getActivity()).hideLoading();

                            // On failure the camera photo is removed from disk and the field is
                            // cleared, so a later camera result cannot reuse it.
                            if (mCameraImageFile != null && mCameraImageFile.exists()) {
                                mCameraImageFile.delete();
                                mCameraImageFile = null;
                            }
                        }
                    }, fs);

                }
            }
        } catch (URISyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }


    }

    private void updateAvatar(String url) {
        ((MePresenter)mPresenter).updatePortrait(url, new ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {

                ((BaseActivity)getActivity()).hideLoading();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ((BaseActivity)getActivity()).hideLoading();
            }
        });
    }

    @Override
    protected void onEventReceived(Object o) {
        if (o instanceof EventMessage) {
            EventMessage message = (EventMessage)o;
            switch (message.getType()) {
                // Type 2 shows the same content as the unread badge and on the forum counter. Type
                // 3 hides both. Other types are ignored.
                case 2:
                    mTvUnreadMsgCount.setVisibility(View.VISIBLE);
                    mTvUnreadMsgCount.setText(message.getContent());
                    mTvForumCount.setVisibility(View.VISIBLE);
                    mTvForumCount.setText(message.getContent());
                    break;
                case 3:
                    mTvUnreadMsgCount.setVisibility(View.GONE);
                    mTvForumCount.setVisibility(View.GONE);
                    break;
            }
        }else if (o instanceof RefreshEvent) {
            mPresenter.loadData();
        }else if (o instanceof LoginStateEvent) {
            refreshUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded to Permissions4M first, so the grant and deny listeners
        // registered in the request methods above get called.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void refreshUserInfo() {
        if (AppUtils.isLogin()) {
            ((MePresenter) mPresenter).getUserInfo(new ResultCallback<LoginEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(LoginEntity entity) {
                    if (entity.isSuccess()) {
                        UserUtils.saveUserInfo(entity);
                        // The header is updated only when both the nickname and the photo URL are
                        // non-empty. The user info is still saved whenever the response succeeds.
                        if (entity.getUserInfo() != null &&
                                !TextUtils.isEmpty(entity.getUserInfo().getNickName()) &&
                                !TextUtils.isEmpty(entity.getUserInfo().getPhotoUrl())) {
                            setUserInfo(entity.getUserInfo().getPhotoUrl(), entity.getUserInfo().getNickName());
                        }
                    }
                }

                @Override
                public void onRemoteResultFail(Error e) {

                }
            });
        }
    }
}

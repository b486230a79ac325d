package com.selsavex.zixun.ui.share.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.share.ShareBean;
import com.selsavex.share.ShareContent;
import com.selsavex.share.core.JiaShare;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.ShareCallback;
import com.selsavex.zixun.ShareHelper;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.util.ImageFileUtils;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.share.ShareBottomSheetFragment;
import com.selsavex.zixun.ui.share.ShareDialogFragment;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * Base for activities that show the share sheet; subclasses call startShare, and this class
 * receives the sheet's button callbacks and the share SDK's results. Subclasses that share a
 * {@link ShareBean} call doShare / doShareWithBasic / doSimpleShare / shareImage instead: the share
 * dialog's channels then hand that bean on through {@link ShareHelper}.
 */
public abstract class BaseShareActivity<P extends BasePresenter> extends BaseActivity<P> implements ShareCallback, ShareBottomSheetFragment.ShareCallback,
        ShareDialogFragment.ShareActionListener, com.selsavex.zixun.ShareCallback {

    private JiaShare shareHelper;
    private ShareContent shareInfo;
    private String imagePath;
    private int shareStyle;
    /**
     * The bean the share dialog's channels hand on; each doShare / shareWithBean call replaces it.
     */
    public ShareBean mShareBean;
    private int mSnapCode;
    private ShareHelper mShareHandler;
    /** Where the last snapshot picture that came back from the snapshot page was saved. */
    protected String savedPath;

    @Override
    public void initViews() {
        super.initViews();
        initView();
    }

    @Override
    public void initData() {
        // The share helper is built here, so share clicks before initData runs would dereference
        // a null shareHelper.
        initShareSdk();
        createPresenter();
    }

    /** The views of the screens set up in the older order: views first, then the presenter. */
    public void initView() {
    }

    /** Makes the presenter of the screens set up in the older order, once their views exist. */
    public void createPresenter() {
    }

    /**
     * A link of the page went to the app that handles it (ThirdPartyUrlHandler opened it); the
     * page itself stays as it is.
     */
    public void onSchemeAction() {
    }

    private void initShareSdk() {
        shareHelper = new JiaShare(getContext() , R.drawable.ic_launcher);
        //微信分享
        shareHelper.setWxAppId("YOUR_WX_APP_ID" , "YOUR_WX_APP_SECRET");
        // 微博分享
        shareHelper.setWeiboConfig("YOUR_WEIBO_APP_KEY" , "YOUR_WEIBO_APP_SECRET" , "https://api.weibo.com/oauth2/default.html");
        // QQ分享
        shareHelper.setQqAppId("YOUR_QQ_APP_ID" , "YOUR_QQ_APP_KEY");
        mShareHandler = new ShareHelper(getContext(), R.drawable.ic_launcher);
    }


    /**
     *
     * @param shareContent 分享内容
     * @param shareStyle 快照的风格
     * @param isSimpleShare 是否使用简洁模式
     */
    protected void startShare(ShareContent shareContent , int shareStyle, boolean isSimpleShare){
        // Stored even when null, so a later null call clears the previous content; the click
        // handlers then do nothing.
        this.shareInfo = shareContent;
        this.shareStyle = shareStyle;
        if(shareInfo!=null){
            ShareBottomSheetFragment fragment = ShareBottomSheetFragment.newInstance(this);
            fragment.setSimpleMode(isSimpleShare);
            fragment.show(getSupportFragmentManager() , "share");
        }
    }

    @Override
    public void onWxSnapshotClick() {
        if(shareInfo!=null){
            SnapshotEntity entity = new SnapshotEntity();
            // The summary becomes the QR code content of the snapshot, and the app name is passed
            // as the portrait URL.
            entity.setCode(shareInfo.summary);//使用summary作为二维码内容
            entity.setTitle(shareInfo.title);
            entity.setDescription(shareInfo.targetUrl);
            entity.setImgUrl(shareInfo.imagePath);
            entity.setPortraitUrl(shareInfo.appName);
            // Request code 2000 marks a WeChat snapshot; onActivityResult maps it back to platform
            // 1.
            startActivityForResult(SnapshotActivity.createIntent(getContext() , entity , shareStyle), 2000);//微信分享
        }

    }

    @Override
    public void onMomentsSnapshotClick() {
        if(shareInfo!=null){
            SnapshotEntity entity = new SnapshotEntity();
            entity.setCode(shareInfo.summary);//使用summary作为二维码内容
            entity.setTitle(shareInfo.title);
            entity.setDescription(shareInfo.targetUrl);
            entity.setImgUrl(shareInfo.imagePath);
            entity.setPortraitUrl(shareInfo.appName);
            // Request code 2001 marks a Moments snapshot; onActivityResult maps it back to
            // platform 4.
            startActivityForResult(SnapshotActivity.createIntent(getContext() , entity, shareStyle), 2001);//朋友圈分享
        }
    }

    @Override
    public void onWxShareClick() {
        if(shareInfo!=null){
            sharePlatform(shareInfo, 1);
        }
    }

    @Override
    public void onMomentsShareClick() {
        if(shareInfo!=null){
            sharePlatform(shareInfo, 4);
        }
    }

    @Override
    public void onQqShareClick() {
        if(shareInfo!=null){
            if(TextUtils.isEmpty(shareInfo.imagePath)){
                // QQ and Qzone get a cover image from the launcher icon when none is set; the
                // other platforms are sent as is.
                shareInfo.imagePath = loadCachedImage(R.drawable.ic_launcher);
            }
            sharePlatform(shareInfo, 3);
        }
    }

    @Override
    public void onQzoneShareClick() {
        if(shareInfo!=null){
            if(TextUtils.isEmpty(shareInfo.imagePath)){
                shareInfo.imagePath = loadCachedImage(R.drawable.ic_launcher);
            }
            sharePlatform(shareInfo, 5);
        }
    }

    @Override
    public void onWeiboShareClick() {
        if(shareInfo!=null){
            sharePlatform(shareInfo, 2);
        }
    }

    @Override
    public void onCopyLink() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Unlike the other handlers there is no null check here, so this runs only while shareInfo
        // is set.
        clipboardManager.setText(shareInfo.summary);
        Toast.makeText(getContext() , "复制成功，可以发给朋友们了。" , Toast.LENGTH_LONG).show();
    }


    // 将本页的平台编号转换为分享SDK的平台编号
    protected void sharePlatform(ShareContent shareContent , int platform){
        if(shareContent!=null){
            switch (platform){
                case 1://微信
                    shareHelper.share(0, shareContent, this);
                    break;
                case 3://qq
                    shareHelper.share(2, shareContent, this);
                    break;
                case 4://朋友圈
                    shareHelper.share(1, shareContent, this);
                    break;
                case 2://新浪微博
                    shareHelper.share(4, shareContent, this);
                    break;
                case 5:
                    shareHelper.share(3 , shareContent , this);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(JiaShareResponse response) {

    }

    @Override
    public void onFailure(JiaShareResponse response) {

    }

    @Override
    public void onCancel(JiaShareResponse response) {

    }


    private String loadCachedImage(int resourceId) {
        // Reuses the saved icon file while it still exists on disk, so repeated QQ shares do not
        // write it again.
        if(!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()){
            return imagePath;
        }
        imagePath = ImageFileUtils.saveResourceToTemp(getContext(), resourceId, 100);// 以logo作为QQ和QQ空间分享的默认封面
        return imagePath;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful snapshot result is handled; cancelling the snapshot page shares
        // nothing.
        if(resultCode == Activity.RESULT_OK&&(requestCode ==2000||requestCode==2001)){
            String imgUrl = data.getStringExtra("path");//获取到生成的图片地址
            savedPath = imgUrl;
            if(shareInfo!=null){
                // 清空之前的分享数据，改为分享生成的快照图片
                shareInfo.imagePath = null;
                shareInfo.summary = null;
                shareInfo.targetPackage = null;
                shareInfo.imageUrl = imgUrl;
                // 2000 goes back to WeChat (1), and anything else here, that is 2001, to Moments
                // (4).
                sharePlatform(shareInfo , requestCode==2000? 1 : 4);
            } else if (mShareBean != null) {
                // The bean is shared as the snapshot image from now on.
                mShareBean.setUrl(null);
                mShareBean.setImageUrl(null);
                mShareBean.diskPath = imgUrl;
                shareTo(mShareBean, requestCode == 2000 ? 1 : 4);
            }
        }

    }

    /** Shows the share dialog without the snapshot entries. */
    public void doShareWithBasic(ShareBean bean) {
        doShare(bean, -1, true);
    }

    /**
     * Shows the share dialog for the bean. withBasic leaves out the two snapshot entries;
     * snapCode is the snapshot page's style.
     */
    public void doShare(ShareBean bean, int snapCode, boolean withBasic) {
        mShareBean = bean;
        mSnapCode = snapCode;
        if (bean != null) {
            ShareDialogFragment dialog = ShareDialogFragment.newInstance(this);
            dialog.setHideSnapShot(withBasic);
            dialog.show(getSupportFragmentManager(), "share");
        }
    }

    /** Shows the share dialog with the snapshot entries, drawn in the snapCode style. */
    public void doSimpleShare(ShareBean bean, int snapCode) {
        doShare(bean, snapCode, false);
    }

    /** Shows the share dialog in its image mode for the picture at bean.diskPath. */
    public void shareImage(ShareBean bean) {
        mShareBean = bean;
        if (bean != null) {
            ShareDialogFragment dialog = ShareDialogFragment.newInstance(this);
            dialog.setSaveImageMode(true);
            dialog.show(getSupportFragmentManager(), "share");
        }
    }

    /** Takes the bean the next share channel call hands on, without showing the dialog. */
    public void shareWithBean(ShareBean bean) {
        mShareBean = bean;
    }

    /** Shares a page given by its texts, addresses and picture through the share dialog. */
    public void shareContent(String title, String target, String url, String description, String imageUrl, String diskPath) {
        ShareBean bean = new ShareBean();
        bean.setTitle(title);
        bean.setTarget(target);
        bean.setUrl(url);
        bean.setDescription(description);
        bean.setImageUrl(imageUrl);
        bean.diskPath = diskPath;
        doShareWithBasic(bean);
    }

    /** Hands the bean to a platform: 1 WeChat, 2 Weibo, 3 QQ, 4 moments, 5 QQ zone. */
    public void shareTo(ShareBean bean, int platform) {
        if (bean == null) {
            return;
        }
        switch (platform) {
            case 1:
                mShareHandler.share(0, bean, this);
                break;
            case 2:
                mShareHandler.share(4, bean, this);
                break;
            case 3:
                mShareHandler.share(2, bean, this);
                break;
            case 4:
                mShareHandler.share(1, bean, this);
                break;
            case 5:
                mShareHandler.share(3, bean, this);
                break;
        }
    }

    @Override
    public void shareToWechat() {
        shareTo(mShareBean, 1);
    }

    @Override
    public void shareToMoment() {
        shareTo(mShareBean, 4);
    }

    @Override
    public void shareToQQ() {
        if (mShareBean != null && TextUtils.isEmpty(mShareBean.imageUrl) && TextUtils.isEmpty(mShareBean.diskPath)) {
            mShareBean.setImageUrl(loadCachedImage(R.drawable.ic_launcher));
        }
        shareTo(mShareBean, 3);
    }

    @Override
    public void shareToQQZone() {
        if (mShareBean != null && TextUtils.isEmpty(mShareBean.imageUrl) && TextUtils.isEmpty(mShareBean.diskPath)) {
            mShareBean.setImageUrl(loadCachedImage(R.drawable.ic_launcher));
        }
        shareTo(mShareBean, 5);
    }

    @Override
    public void shareToWeibo() {
        shareTo(mShareBean, 2);
    }

    @Override
    public void shareSnapShotToWechat() {
        startBeanSnapshot(2000);
    }

    @Override
    public void shareSnapShotToTimeLine() {
        startBeanSnapshot(2001);
    }

    private void startBeanSnapshot(int requestCode) {
        if (mShareBean != null) {
            SnapshotEntity entity = new SnapshotEntity();
            entity.setCode(mShareBean.url);
            entity.setTitle(mShareBean.title);
            entity.setDescription(mShareBean.target);
            entity.setImgUrl(mShareBean.imageUrl);
            startActivityForResult(SnapshotActivity.createIntent(getContext(), entity, mSnapCode), requestCode);
        }
    }

    @Override
    public void copyLink() {
        if (mShareBean != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mShareBean.url));
            Toast.makeText(getContext(), "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void savePoster() {
    }

    /** Saves the shared picture (bean.diskPath) to the gallery. */
    @Override
    public void saveImage() {
        if (mShareBean != null && !TextUtils.isEmpty(mShareBean.diskPath)) {
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), mShareBean.diskPath, mShareBean.title, mShareBean.target);
                Toast.makeText(getContext(), "已保存至手机相册", Toast.LENGTH_SHORT).show();
            } catch (java.io.FileNotFoundException e) {
                Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShareSuccess(JiaShareResponse response) {
    }

    @Override
    public void onShareFail(JiaShareResponse response) {
    }

    @Override
    public void onShareCancel(JiaShareResponse response) {
    }

    /** The type of the entity the page shows (24 a case, 33 a rendering), as tracked and reported. */
    public String getObjectType() {
        return "";
    }

    /** The title of the entity the page shows, as tracked. */
    public String getPageTitle() {
        return pageTitle;
    }

    // A page whose title comes with its data sets it then; the pages that are opened
    // from several places report where from, and their kind.
    private String pageTitle = "";

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /** Where the page was opened from, as tracked. */
    public String getObjectFrom() {
        return "";
    }

    /** The kind of page, as tracked. */
    public String getPageType() {
        return "";
    }

    /** The app index (entry scheme) the page's tracking carries. */
    public String getScheme() {
        return "";
    }

    /**
     * Tells the server the page's entity was shared (a "share" user action with its id and type),
     * so the share counts; nothing is sent when shared is false or the id is empty.
     */
    public void reportShare(boolean shared, String entityId) {
        if (!shared || TextUtils.isEmpty(entityId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "share");
        params.put("entity_id", entityId);
        params.put("entity_type", getObjectType());
        addDisposable(ApiProvider.getApiService().postUserAction(params)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, error -> { }));
    }

    // sweep: the live rooms' share dialog, which carries the room's snapshot.
    /**
     * Shows the share dialog of a live room for the bean (withBasic leaves out the snapshot
     * entries, snapCode is the snapshot page's style), with the room's snapshot; returns it.
     */
    public com.selsavex.zixun.ShareContent buildShareContent(ShareBean bean, int snapCode, boolean withBasic, SnapshotEntity snapshot) {
        mShareBean = bean;
        mSnapCode = snapCode;
        com.selsavex.zixun.ShareContent dialog = com.selsavex.zixun.ShareContent.create(this, snapshot);
        dialog.setHideSnapShot(withBasic);
        dialog.show(getSupportFragmentManager(), "share");
        return dialog;
    }
}

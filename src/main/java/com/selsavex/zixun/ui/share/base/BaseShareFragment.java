package com.selsavex.zixun.ui.share.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.core.presenter.BasePresenter;
import com.selsavex.share.ShareContent;
import com.selsavex.share.core.JiaShare;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.ShareCallback;
import com.selsavex.zixun.util.ImageUtil;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.share.ShareBottomSheetFragment;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.quavavo.o2o.R;

import java.io.File;

/**
 * Fragment version of BaseShareActivity with the same flow; a change to one usually belongs in
 * both.
 */
public abstract class BaseShareFragment<P extends BasePresenter> extends BaseSupportFragment<P> implements ShareCallback, ShareBottomSheetFragment.ShareCallback {

    private int shareStyle;
    private JiaShare shareHelper;
    private ShareContent shareInfo;
    private String imagePath;

    @Override
    protected void initData() {
        // The share helper is built here, so share clicks before initData runs would dereference a
        // null shareHelper.
        canPullDown();
    }

    private void canPullDown() {
        shareHelper = new JiaShare(o() , R.drawable.ic_launcher);
        //微信分享
        shareHelper.setWxAppId("YOUR_WX_APP_ID" , "YOUR_WX_APP_SECRET");
        // 微博分享
        shareHelper.setWeiboConfig("YOUR_WEIBO_APP_KEY" , "YOUR_WEIBO_APP_SECRET" , "https://api.weibo.com/oauth2/default.html");
        // QQ分享
        shareHelper.setQqAppId("YOUR_QQ_APP_ID" , "YOUR_QQ_APP_KEY");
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
            fragment.show(t() , "share");
        }
    }

    @Override
    public void onWxSnapshotClick() {
        if(shareInfo!=null){
            SnapshotEntity entity = new SnapshotEntity();
            entity.setCode(shareInfo.summary);//使用summary作为二维码内容
            entity.setTitle(shareInfo.title);
            entity.setDescription(shareInfo.targetUrl);
            entity.setImgUrl(shareInfo.imagePath);
            entity.setPortraitUrl(shareInfo.appName);
            // Request code 2000 marks a WeChat snapshot; onActivityResult maps it back to platform
            // 1.
            startActivityForResult(SnapshotActivity.newIntent(o() , entity, shareStyle), 2000);//微信分享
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
            startActivityForResult(SnapshotActivity.newIntent(o() , entity, shareStyle), 2001);//朋友圈分享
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
        ClipboardManager clipboardManager = (ClipboardManager) o().getSystemService(Context.CLIPBOARD_SERVICE);
        // There is no null check here, so this runs only while shareInfo is set.
        clipboardManager.setText(shareInfo.summary);
        Toast.makeText(o() , "复制成功，可以发给朋友们了。" , Toast.LENGTH_LONG).show();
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
        imagePath = ImageUtil.saveDrawableToFile(o(), resourceId, 100);// 以logo作为QQ和QQ空间分享的默认封面
        return imagePath;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful snapshot result is handled; cancelling the snapshot page shares
        // nothing.
        if(resultCode == Activity.RESULT_OK&&(requestCode ==2000||requestCode==2001)){
            String imgUrl = data.getStringExtra("path");//获取到生成的图片地址
            if(shareInfo!=null){
                // 清空之前的分享数据，改为分享生成的快照图片
                shareInfo.imagePath = null;
                shareInfo.summary = null;
                shareInfo.targetPackage = null;
                shareInfo.imageUrl = imgUrl;
                // 2000 goes back to WeChat (1), and 2001 to Moments (4).
                sharePlatform(shareInfo , requestCode==2000? 1 : 4);
            }
        }

    }
}

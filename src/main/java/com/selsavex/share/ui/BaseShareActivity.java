package com.selsavex.share.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.share.R;
import com.selsavex.share.ShareBean;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.dialog.ShareDialogFragment;
import com.selsavex.share.model.SnapshotEntity;
import com.selsavex.zixun.ShareCallback;
import com.selsavex.zixun.ShareHelper;
import com.selsavex.zixun.BaseShareDialogFragment;
import com.selsavex.zixun.SimpleShareDialogFragment;
import com.selsavex.zixun.ImageFileUtils;

import java.io.File;

/**
 * 基础分享 activity
 *
 */
public abstract class BaseShareActivity extends BaseActivity
	implements ShareDialogFragment.ShareListener, ShareCallback {

	/**
	 * The bean for the current share; each doShare or doSimpleShare call replaces it, and a null
	 * bean opens no dialog.
	 */
	public ShareBean mShareBean;

	private ShareHelper mShareHandler;

	/**
	 * Poster code passed on to SnapshotActivity; the basic variants store -1.
	 */
	private int mSnapCode;

	private String mDefaultBitmapSharePath;

	public static final int REQ_WX_SHARE_CODE = 2000;

	public static final int REQ_MEMORY_SHARE_CODE = 2001;

	/**
	 * 弹出分享对话框，不使用海报
	 *
	 * @param bean bean
	 */
	public void doShareWithBasic(final ShareBean bean) {
		this.doShare(bean, -1, true);
	}

	/**
	 * 弹出分享对话框，不使用海报
	 *
	 * @param bean bean
	 * @param listener 监听
	 */
	public void doShareWithBasic(final ShareBean bean, BaseShareDialogFragment.Listener listener) {
		this.doShare(bean, -1, true, listener);
	}

	/**
	 * 弹出分享对话框
	 *
	 * @param bean bean
	 * @param snapCode 海报code
	 * @param isWx 传给分享对话框的开关
	 */
	public void doShare(final ShareBean bean, final int snapCode, final boolean isWx) {
	    this.doShare(bean, snapCode, isWx, null);
    }

	/**
	 * 弹出分享对话框
	 * @param bean bean
	 * @param snapCode 海报类型code
	 * @param isWx 传给分享对话框的开关
	 * @param listener 监听
	 */
	public void doShare(final ShareBean bean, final int snapCode, final boolean isWx,
                        BaseShareDialogFragment.Listener listener) {
		this.mShareBean = bean;
		this.mSnapCode = snapCode;
		if (this.mShareBean != null) {
			ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(this);
			shareDialogFragment.setSkipSnapShots(isWx);
			shareDialogFragment.show(this.getSupportFragmentManager(), "share");
            shareDialogFragment.setListener(listener);
		}
	}

	/**
	 * 弹出简单分享对话框
	 *
	 * @param bean bean
	 * @param snapCode 海报类型code
	 */
	public void doSimpleShare(final ShareBean bean, final int snapCode) {
        doSimpleShare(bean, snapCode, null);
    }

	/**
	 * 弹出简单分享对话框
	 *
	 * @param bean bean
	 * @param snapCode 海报类型code
	 * @param listener 分享监听
	 */
	public void doSimpleShare(final ShareBean bean, final int snapCode,
                              BaseShareDialogFragment.Listener listener) {
		this.mShareBean = bean;
		this.mSnapCode = snapCode;
		if (this.mShareBean != null) {
			SimpleShareDialogFragment shareDialogFragment = SimpleShareDialogFragment.newInstance(this);
			shareDialogFragment.show(this.getSupportFragmentManager(), "share");
            shareDialogFragment.setListener(listener);
		}
	}

	/**
	 * Reuses the saved launcher icon file while it still exists, and otherwise writes it again and
	 * keeps the new path.
	 */
	private String getBitmapPathFromRes(final int id) {
		return !TextUtils.isEmpty(this.mDefaultBitmapSharePath) && new File(this.mDefaultBitmapSharePath).exists() ?
			this.mDefaultBitmapSharePath :
			(this.mDefaultBitmapSharePath = ImageFileUtils.saveResBitmap(this.getContext(), id, 100));
	}

	private void initShare() {
		this.mShareHandler = new ShareHelper(this.getContext(), R.mipmap.ic_launcher);
	}

	/**
	 * Maps this class's type numbers (1 to 5) to the helper's channel numbers; any other type does
	 * nothing.
	 */
	public void shareTo(final ShareBean shareBean, final int type) {
		if (shareBean != null) {
			switch (type) {
				case 1:
					// Requires initData to have run first, because mShareHandler is only created
					// in initShare.
					this.mShareHandler.share(0, shareBean, this);
					break;
				case 2:
					this.mShareHandler.share(4, shareBean, this);
					break;
				case 3:
					this.mShareHandler.share(2, shareBean, this);
					break;
				case 4:
					this.mShareHandler.share(1, shareBean, this);
					break;
				case 5:
					this.mShareHandler.share(3, shareBean, this);
			}
		}

	}

	@Override
	public void initData() {
		this.initShare();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK (-1) from a poster request is handled; data is then expected to carry
		// the "path" extra.
		if (resultCode == RESULT_OK && (requestCode == REQ_WX_SHARE_CODE || requestCode == REQ_MEMORY_SHARE_CODE)) {
			String path = data.getStringExtra("path");
			if (this.mShareBean != null) {
				// Clears the URL, image URL and channel so the bean is shared as the local poster
				// image at path.
				this.mShareBean.setImageUrl(null);
				this.mShareBean.setUrl(null);
				this.mShareBean.setChannel(null);
				this.mShareBean.setImagePath(path);
				// Request 2000 (WeChat poster) maps to type 1; request 2001 (timeline poster) maps
				// to type 4, the same as shareToMoment.
				this.shareTo(this.mShareBean, requestCode == REQ_WX_SHARE_CODE ? 1 : 4);
			}
		}
	}

	@Override
	public void shareSnapShotToTimeLine() {
		if (this.mShareBean != null) {
			SnapshotEntity shareBean = new SnapshotEntity();
			shareBean.setLink(this.mShareBean.getLink());
			shareBean.setTitle(this.mShareBean.getTitle());
			shareBean.setDescription(this.mShareBean.getDescription());
			shareBean.setImageUrl(this.mShareBean.getImageUrl());
			shareBean.setHeadImage(this.mShareBean.getHeadImage());
			this.startActivityForResult(
				SnapshotActivity.createIntent(this.getContext(), shareBean, this.mSnapCode),
				REQ_MEMORY_SHARE_CODE);
		}

	}

	@Override
	public void shareSnapShotToWechat() {
		if (this.mShareBean != null) {
			SnapshotEntity shareBean = new SnapshotEntity();
			shareBean.setLink(this.mShareBean.getLink());
			shareBean.setTitle(this.mShareBean.getTitle());
			shareBean.setDescription(this.mShareBean.getDescription());
			shareBean.setImageUrl(this.mShareBean.getImageUrl());
			shareBean.setHeadImage(this.mShareBean.getHeadImage());
			this.startActivityForResult(
				SnapshotActivity.createIntent(this.getContext(), shareBean, this.mSnapCode),
				REQ_WX_SHARE_CODE);
		}

	}

	@Override
	public void shareToMoment() {
		if (this.mShareBean != null) {
			this.shareTo(this.mShareBean, 4);
		}

	}

	@Override
	public void shareToQQ() {
		if (this.mShareBean != null) {
			// Falls back to the launcher icon when the bean has no image URL.
			if (TextUtils.isEmpty(this.mShareBean.getImageUrl())) {
				this.mShareBean.setImageUrl(this.getBitmapPathFromRes(R.mipmap.ic_launcher));
			}

			this.shareTo(this.mShareBean, 3);
		}

	}

	@Override
	public void shareToQQZone() {
		if (this.mShareBean != null) {
			if (TextUtils.isEmpty(this.mShareBean.getImageUrl())) {
				this.mShareBean.setImageUrl(this.getBitmapPathFromRes(R.mipmap.ic_launcher));
			}

			this.shareTo(this.mShareBean, 5);
		}

	}

	@Override
	public void copyLink() {
		ClipboardManager cmb = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
		// Unlike the other actions, this has no null check on mShareBean.
		cmb.setPrimaryClip(ClipData.newPlainText(null, this.mShareBean.getLink()));
		Toast.makeText(this.getContext(), "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
	}

	@Override
	public void shareToWechat() {
		if (this.mShareBean != null) {
			this.shareTo(this.mShareBean, 1);
		}

	}

	@Override
	public void shareToWeibo() {
		if (this.mShareBean != null) {
			this.shareTo(this.mShareBean, 2);
		}

	}

	@Override
	public void onShareCancel(final JiaShareResponse shareResponse) {
	}

	@Override
	public void onShareFail(final JiaShareResponse shareResponse) {
	}

	@Override
	public void onShareSuccess(final JiaShareResponse shareResponse) {
	}
}

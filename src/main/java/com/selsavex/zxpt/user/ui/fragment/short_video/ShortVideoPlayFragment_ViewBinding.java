package com.selsavex.zxpt.user.ui.fragment.short_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaProgressBar;
import com.selsavex.zxpt.user.R;

/**
 * Binds views and debounced click listeners for ShortVideoPlayFragment; unbind() reverses all of
 * it.
 */
public class ShortVideoPlayFragment_ViewBinding implements Unbinder {
  private ShortVideoPlayFragment target;

  private View downloadView;
  private View backView;

  public ShortVideoPlayFragment_ViewBinding(final ShortVideoPlayFragment target, View source) {
    this.target = target;

    // The findRequired calls throw if the layout lacks the id or the view has the wrong type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'downloadOnClick'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    downloadView = view;
    // Debouncing drops rapid repeat taps, which adds to the guard of disabling the download
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadOnClick();
      }
    });
    target.mRlBaground = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBaground'", RelativeLayout.class);
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mLoadingProgress'", JiaProgressBar.class);
    // The back button is only clicked, never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoPlayFragment target = this.target;
    // unbind may run once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvDownload = null;
    target.mRlBaground = null;
    target.mLlMenu = null;
    target.mLoadingProgress = null;

    // Listeners are cleared so the views no longer hold a reference to the fragment.
    downloadView.setOnClickListener(null);
    downloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Renders a post's content blocks, meaning HTML text, images and audio clips, together with
 * comment rows and two views supplied from outside, and drives the playback UI for the clips.
 * Binding reads each row's PostContentEntity; the entity's playing flag and start and end time
 * strings are what a later rebind restores. An AudioController reports progress through the
 * AudioControlListener callbacks, which update the row's views, found by data position plus header
 * count, and store the time strings on the entity. Play and pause taps go the other way:
 * onItemChildClick resets the previously played row, then prepares and starts the tapped clip.
 */
package com.selsavex.zixun.ui.base.adapter;

import android.graphics.drawable.Animatable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.htmltextview.TextViewImageGetter;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.html.ClickableLinkUtil;
import com.selsavex.zixun.html.HtmlParser;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.DateTimeUtils;
import com.selsavex.zixun.widget.audio.AudioController;
import com.quavavo.o2o.R;

import java.util.List;

public abstract class PostDetailListAdapter extends BaseCommentListAdapter implements AudioController.AudioControlListener {
    /**
     * Shared player for all audio rows; the constructor registers this adapter as its listener, so
     * its progress callbacks arrive here.
     */
    private final AudioController audioController;
    private final View commentTabView;
    private final View othersView;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every row is bound as a CommentItemEntity; an item of any other class would fail this
        // cast.
        bindItemContent(holder, (CommentItemEntity) item);
    }

    public PostDetailListAdapter(List<CommentItemEntity> data, AudioController audioController, View othersView, View commentTabView) {
        super(data);
        this.audioController = audioController;
        audioController.setOnAudioControlListener(this);
        this.othersView = othersView;
        this.commentTabView = commentTabView;
        // Item types map to layouts, but types 5 and 6 are never inflated; getItemView serves them
        // from the two views passed in.
        addItemType(2, R.layout.list_row_post_content_text_item);
        addItemType(3, R.layout.list_row_post_content_img_item);
        addItemType(4, R.layout.list_row_post_content_audio_item);
        addItemType(5, R.layout.layout_post_detail_list_others);
        addItemType(6, R.layout.layout_comment_tab);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // These two rows reuse one fixed View each instead of inflating, and a View can have only
        // one parent, so each of those types can appear at most once in the list.
        if (layoutResId == R.layout.layout_post_detail_list_others) {
            return othersView;
        } else if (layoutResId == R.layout.layout_comment_tab) {
            return commentTabView;
        } else {
            return super.getItemView(layoutResId, parent);
        }
    }

    @Override
    protected void bindItemContent(BaseViewHolder helper, CommentItemEntity item) {
        super.bindItemContent(helper, item);
        // Rows without a PostContentEntity, such as plain comments, get only the base binding.
        if (item.getPostContentEntity() != null) {
            final PostContentEntity postContentEntity = item.getPostContentEntity();
            switch (item.getItemType()) {
                case 2:
                    if (!TextUtils.isEmpty(postContentEntity.getText())) {
                        final TextView textView = helper.getView(R.id.row_name);
                        textView.setVisibility(View.VISIBLE);
                        // The HTML is parsed with an image getter that uses bg_default_mid as its
                        // placeholder and with a tag handler for styles. It is then copied into a
                        // mutable builder so that ClickableLinkUtil can add link spans that open
                        // through UrlRouter.
                        Spanned spanned = HtmlParser.fromHtml(postContentEntity.getText(), new TextViewImageGetter(textView,
                                ContextCompat.getDrawable(mContext, R.drawable.bg_default_mid), null, true), new StyleTagHandler(textView));

                        SpannableStringBuilder spannableString = new SpannableStringBuilder(spanned);
                        ClickableLinkUtil.linkify(spannableString, new ClickableLinkUtil.OnLinkClickListener() {
                            @Override
                            public void onLinkClick(String url) {
                                UrlRouter.openUrl(mContext, url);
                            }
                        });
                        textView.setText(spannableString);
                        // Without LinkMovementMethod the clickable spans would not receive taps.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        helper.setVisible(R.id.row_name, false);

                    }
                    break;
                case 4:
                    final CommentItemEntity itemEntity = item;
                    // Play and pause are registered as child clicks so that onItemChildClick
                    // handles them; only one of the two is visible, chosen by the stored playing
                    // flag.
                    helper.addOnClickListener(R.id.play);
                    helper.setVisible(R.id.play, !postContentEntity.isPlaying());
                    helper.addOnClickListener(R.id.pause);
                    helper.setVisible(R.id.pause, postContentEntity.isPlaying());
                    if (!TextUtils.isEmpty(postContentEntity.getText())) {
                        // Labels of 10 or more characters are cut to their first 10 plus an
                        // ellipsis. A 12-character title shows 10 characters and "...", and a
                        // 10-character one also gets "..." appended, while a 9-character one is
                        // shown whole.
                        if (postContentEntity.getText().length() >= 10) {
                            helper.setText(com.joker.api.R.id.text, postContentEntity.getText().substring(0, 10) + "...");
                        } else {
                            helper.setText(com.joker.api.R.id.text, postContentEntity.getText());
                        }
                    }
                    final JiaSimpleDraweeView playing = helper.getView(R.id.playing);
                    playing.setAssets("playing.gif");
                    // INVISIBLE rather than GONE keeps the indicator's space, so the row layout
                    // does not shift when playback toggles.
                    playing.setVisibility(postContentEntity.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    final TextView startTimeView = helper.getView(R.id.tv_start_time);
                    // The stored time strings let a rebound row keep the labels that
                    // setCurTimeString and setDurationTimeString recorded. While no start time is
                    // stored, the end label is formatted from the duration multiplied by 1000, so
                    // a duration of 95 becomes 95000 ms.
                    helper.setText(R.id.tv_start_time, TextUtils.isEmpty(postContentEntity.getStartTime()) ? "00:00" : postContentEntity.getStartTime());
                    helper.setText(R.id.tv_end_time, TextUtils.isEmpty(postContentEntity.getStartTime()) ? DateTimeUtils.formatMinutesSeconds(postContentEntity.getDuration() * 1000L) : postContentEntity.getEndTime());
                    final DefaultTimeBar defaultTimeBar = helper.getView(R.id.exo_progress);
                    defaultTimeBar.setDuration(postContentEntity.getDuration() * 1000L);
                    // The bar always starts at 0 on bind; the live position arrives later through
                    // setCurPositionTime and is not kept on the entity.
                    defaultTimeBar.setPosition(0L);
                    // The listener is kept in the view's tag so that, when this view is recycled
                    // for another row, the old listener tied to the previous entity is removed
                    // before the new one is added; otherwise listeners would pile up on the bar.
                    final Object oldScrubListener = defaultTimeBar.getTag(R.id.exo_progress);
                    if (oldScrubListener instanceof TimeBar.OnScrubListener) {
                        defaultTimeBar.removeListener((TimeBar.OnScrubListener) oldScrubListener);
                    }
                    final TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
                        @Override
                        public void onScrubMove(TimeBar timeBar, long position) {
                            if (startTimeView != null) {
                                // Scrubbing moves the time label only when this row is the one the
                                // controller is playing, matched by the entity's index in mData;
                                // on any other row the bar snaps back to 0.
                                if (audioController.getPosition() == mData.indexOf(itemEntity)) {
                                    startTimeView.setText(Util.getStringForTime(audioController.getFormatBuilder(), audioController.getFormatter(), position));
                                } else {
                                    timeBar.setPosition(0);
                                }
                            }
                        }

                        @Override
                        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                            if (audioController != null) {
                                if (audioController.getPosition() == mData.indexOf(itemEntity)) {
                                    // Seeking happens only when the scrub is released, and only on
                                    // the playing row.
                                    audioController.seekToTimeBarPosition(position);
                                } else {
                                    timeBar.setPosition(0);
                                }
                            }
                        }

                        @Override
                        public void onScrubStart(TimeBar timeBar, long position) {

                        }
                    };
                    defaultTimeBar.setTag(R.id.exo_progress, scrubListener);
                    defaultTimeBar.addListener(scrubListener);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(postContentEntity.getUrl())) {
                        // The available width is the screen width less 28dp. It is compared in the
                        // same units as the entity's width and height and scaled back to pixels
                        // with getDensity. If both conversions and getDensity work at 3, a 1080px
                        // screen gives 332: an 800x400 image is laid out at 996x498, while a
                        // 200x100 image stays at its own size, 600x300.
                        int maxWidth = ScreenUtils.px2dp(mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(28.0F));
                        final JiaSimpleDraweeView jiaSimpleDraweeView;
                        float aspectRatio = 1.78f;
                        // row_icon is shown only for URLs containing .gif and is gone otherwise.
                        helper.setGone(R.id.row_icon, postContentEntity.getUrl().contains(".gif"));
                        helper.setVisible(R.id.row_image, true);
                        jiaSimpleDraweeView = helper.getView(R.id.row_image);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) jiaSimpleDraweeView.getLayoutParams();
                        // Without two positive dimensions, the block falls back to the full
                        // available width at a width-to-height ratio of 1.78.
                        if (postContentEntity.getWidth() > 0 && postContentEntity.getHeight() > 0) {
                            aspectRatio = (float) postContentEntity.getWidth() / postContentEntity.getHeight();
                            if (maxWidth > postContentEntity.getWidth()) {
                                layoutParams.width = (int) (postContentEntity.getWidth() * ScreenUtils.getDensity());
                                layoutParams.height = (int) (postContentEntity.getHeight() * ScreenUtils.getDensity());
                            } else {
                                layoutParams.width = (int) (maxWidth * ScreenUtils.getDensity());
                                layoutParams.height = (int) (maxWidth / aspectRatio * ScreenUtils.getDensity());
                            }
                        } else {
                            layoutParams.width = (int) (maxWidth * ScreenUtils.getDensity());
                            layoutParams.height = (int) (maxWidth / 1.78f * ScreenUtils.getDensity());
                        }
                        jiaSimpleDraweeView.setLayoutParams(layoutParams);
                        jiaSimpleDraweeView.setAspectRatio(aspectRatio);
                        if (postContentEntity.getUrl().contains(".gif")) {
                            // Show only the first frame of an animated gif
                            jiaSimpleDraweeView.setImageUrlWithListenerAndFlags(postContentEntity.getUrl(), null, new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                    if (null != animatable) {
                                        animatable.stop();
                                    }
                                }
                            }, true, false);
                        } else {
                            // Non-gif images are loaded with the computed pixel width and height
                            // passed along.
                            jiaSimpleDraweeView.setImageUrl(postContentEntity.getUrl(), layoutParams.width, layoutParams.height);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (adapter.getItem(position) != null) {
            CommentItemEntity item = (CommentItemEntity) adapter.getItem(position);
            // Only image rows that carry content forward taps to the subclass's onImageClicked.
            if (item.getItemType() == 3 && item.getPostContentEntity() != null) {
                onImageClicked(item.getPostContentEntity());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (adapter.getItem(position) != null) {
            CommentItemEntity item = (CommentItemEntity) adapter.getItem(position);
            if (item.getItemType() == 4 && item.getPostContentEntity() != null) {
                PostContentEntity postContentEntity = item.getPostContentEntity();
                // The tapped adapter position is compared with the controller's current one, which
                // is the position the controller is started with below.
                boolean isSamePosition = isSamePosition(audioController.getPosition(), position);
                switch (view.getId()) {
                    case R.id.play:
                        // The previously played row is reset before the new clip is prepared and
                        // started, so at most one row shows as playing.
                        resetPlayState(audioController.getPosition(), position);
                        audioController.onPrepare(postContentEntity.getUrl());
                        audioController.onStart(position);
                        break;
                    case R.id.pause:
                        // Pause is ignored unless the tapped row is the one the controller reports
                        // as current.
                        if (isSamePosition) {
                            audioController.onPause();
                        }
                        break;
                }
            }
        }
    }

    private boolean isSamePosition(int audioPosition, int position) {
        return audioPosition == position ? true : false;
    }

    private void resetPlayState(int lastClickPosition, int position) {
        // Clearing the old entity's playing flag and start time makes a later rebind show it
        // stopped at 00:00.
        final PostContentEntity oldPostContentEntity = ((CommentItemEntity) mData.get(lastClickPosition)).getPostContentEntity();
        if (oldPostContentEntity != null) {
            oldPostContentEntity.setPlaying(false);
            oldPostContentEntity.setStartTime("00:00");
            // If the old row lies in the visible range, its views are reset directly and the new
            // row's controls are switched to the playing look. Otherwise only the old row is
            // rebound from its reset entity, with its position offset by the header count.
            if (lastClickPosition >= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition()
                    && lastClickPosition <= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition()) {
                if (getChildViewAt(lastClickPosition, R.id.exo_progress) != null) {
                    final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) getChildViewAt(lastClickPosition, R.id.exo_progress);
                    defaultTimeBar.setPosition(0);
                    defaultTimeBar.setBufferedPosition(0);
                }
                if (getChildViewAt(lastClickPosition, R.id.tv_start_time) != null) {
                    ((TextView) getChildViewAt(lastClickPosition, R.id.tv_start_time)).setText(oldPostContentEntity.getStartTime());
                }
                if (getChildViewAt(lastClickPosition, R.id.play) != null) {
                    getChildViewAt(lastClickPosition, R.id.play).setVisibility(View.VISIBLE);
                }
                if (getChildViewAt(lastClickPosition, R.id.pause) != null) {
                    getChildViewAt(lastClickPosition, R.id.pause).setVisibility(View.INVISIBLE);
                }
                if (getChildViewAt(lastClickPosition, R.id.playing) != null) {
                    getChildViewAt(lastClickPosition, R.id.playing).setVisibility(View.INVISIBLE);
                }
                if (getChildViewAt(position, R.id.play) != null) {
                    getChildViewAt(position, R.id.play).setVisibility(View.INVISIBLE);
                }
                if (getChildViewAt(position, R.id.pause) != null) {
                    getChildViewAt(position, R.id.pause).setVisibility(View.VISIBLE);
                }
                if (getChildViewAt(position, R.id.playing) != null) {
                    getChildViewAt(position, R.id.playing).setVisibility(View.VISIBLE);
                }
            } else {
                notifyItemChanged(lastClickPosition + getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void setCurPositionTime(int position, long curPosition) {
        // Does nothing when the row's bar is not found, for example while it is scrolled away.
        if (getChildViewAt(position, R.id.exo_progress) != null) {
            final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) getChildViewAt(position, R.id.exo_progress);
            defaultTimeBar.setPosition(curPosition);
        }
    }

    @Override
    public void setDurationTime(int position, long curDuration) {
        // Duration and buffered position from the controller are applied to the bar only; neither
        // is stored on the entity.
        if (getChildViewAt(position, R.id.exo_progress) != null) {
            final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) getChildViewAt(position, R.id.exo_progress);
            defaultTimeBar.setDuration(curDuration);
        }
    }

    @Override
    public void setBufferedPositionTime(int position, long curDuration) {
        if (getChildViewAt(position, R.id.exo_progress) != null) {
            final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) getChildViewAt(position, R.id.exo_progress);
            defaultTimeBar.setBufferedPosition(curDuration);
        }
    }

    @Override
    public void setCurTimeString(int position, String curTime) {
        if (getChildViewAt(position, R.id.tv_start_time) != null) {
            ((TextView) getChildViewAt(position, R.id.tv_start_time)).setText(curTime);
        }
        // Besides updating the visible label, the time string is saved on the entity so that bind
        // can restore it.
        final PostContentEntity postContentEntity = ((CommentItemEntity) getItem(position)).getPostContentEntity();
        if (postContentEntity != null) {
            postContentEntity.setStartTime(curTime);
        }
    }

    @Override
    public void isPlay(int position, boolean isPlay) {
        final PostContentEntity postContentEntity = ((CommentItemEntity) getItem(position)).getPostContentEntity();
        if (postContentEntity != null) {
            postContentEntity.setPlaying(isPlay);
            // The playing flag on the entity is always updated, but the icons change only when
            // both the play and pause views are found.
            if (getChildViewAt(position, R.id.play) != null && getChildViewAt(position, R.id.pause) != null) {
                View playView = getChildViewAt(position, R.id.play);
                View pauseView = getChildViewAt(position, R.id.pause);
                View playingView = getChildViewAt(position, R.id.playing);
                if (isPlay == true) {
                    if (playView != null) {
                        playView.setVisibility(View.INVISIBLE);
                    }
                    if (pauseView != null) {
                        pauseView.setVisibility(View.VISIBLE);
                    }
                    if (playingView != null) {
                        playingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (playView != null) {
                        playView.setVisibility(View.VISIBLE);
                    }
                    if (pauseView != null) {
                        pauseView.setVisibility(View.INVISIBLE);
                    }
                    if (playingView != null) {
                        playingView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void setDurationTimeString(int position, String duration) {
        // The end label is also saved on the entity, where bind reads it back once a start time
        // exists.
        if (getChildViewAt(position, R.id.tv_end_time) != null) {
            ((TextView) getChildViewAt(position, R.id.tv_end_time)).setText(duration);
        }
        final PostContentEntity postContentEntity = ((CommentItemEntity) getItem(position)).getPostContentEntity();
        if (postContentEntity != null) {
            postContentEntity.setEndTime(duration);
        }
    }

    // Data positions are shifted by the header count in the RecyclerView
    private View getChildViewAt(int position, int id) {
        return getViewByPosition(getRecyclerView(), position + getHeaderLayoutCount(), id);
    }

    /**
     * Called with the image block's entity when an image row is tapped.
     */
    protected abstract void onImageClicked(PostContentEntity postContentEntity);

}

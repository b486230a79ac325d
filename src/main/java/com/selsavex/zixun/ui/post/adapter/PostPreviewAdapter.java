package com.selsavex.zixun.ui.post.adapter;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.widget.HitEditView;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.mikepenz.iconics.IconicsDrawable;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Same editing behaviour as PostAdapter, but image blocks are sized to the content width and
 * readOnly can be set.
 */
@NBSInstrumented
public class PostPreviewAdapter extends BaseMultiItemQuickAdapter {
    private int lastBindPosition;
    private boolean readOnly;
    private String hintText;


    private IconicsDrawable deleteIcon; //删除图标

    public PostPreviewAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_post_text);
        addItemType(2, R.layout.item_post_img_preview);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContent(helper, (PostContentEntity) item);
    }

    protected void bindContent(BaseViewHolder helper, final PostContentEntity item) {
        switch (helper.getItemViewType()) {
            case 1: { // 文字
                final HitEditView hitEditView = helper.getView(R.id.edit_text);
                // Removes the watcher left by the previous item on this recycled view, so the
                // setText below does not overwrite that item's text.
                if (hitEditView.getTag() instanceof TextWatcher) {
                    hitEditView.removeTextChangedListener((TextWatcher) hitEditView.getTag());
                }
                if (item.isShowVoteICon()) {
                    // The four-character "vote" prefix is covered by the image span; the space
                    // separates it from the text.
                    SpannableString spannableString = new SpannableString("vote " + item.getText());
                    CenterImageSpan imageSpan = new CenterImageSpan(mContext, R.mipmap.bg_vote);
                    spannableString.setSpan(imageSpan, 0, "vote".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    hitEditView.setText(spannableString);
                } else {
                    hitEditView.setText("" + item.getText());
                }
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text = s.toString();
                        if (item.isShowVoteICon() && text.startsWith("vote ")) {
                            text = text.substring("vote ".length());
                        }
                        item.setText(text);
                        if (contentChangeListener!=null)
                        contentChangeListener.onContentChanged();
                    }
                };

                hitEditView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if (i == KeyEvent.KEYCODE_DEL) {

                            // An unchanged length between two DEL presses means the delete removed
                            // nothing, i.e. the cursor sits at the start.
                            currentTextLength = hitEditView.getText().toString().length();

                            if (currentTextLength == lastTextLength && canMergeWithPrevious(hitEditView, item)) {
                                int previousIndex = findPreviousIndex(item);
                                int currentIndex = previousIndex + 1;
                                PostContentEntity previousItem = (PostContentEntity) mData.get(previousIndex);
                                String originText = previousItem.getText();
                                // Previous text gains the current block's text; the cursor goes to
                                // the join point, the original previous length.
                                previousItem.setText(new StringBuffer(originText)
                                        .append(((PostContentEntity) mData.get(currentIndex)).getText())
                                        .toString());
                                // Removes the merged block; previousIndex stays valid because only
                                // later indices shift.
                                mData.remove(currentIndex);
                                clearFocus();
                                PostContentEntity newItem = (PostContentEntity) mData.get(previousIndex);
                                newItem.setFocuse(true);
                                newItem.setSelectIndex(originText.length());
                                notifyDataSetChanged();

                            }
                            // Updated on every DEL press, merged or not, as the baseline for the
                            // next one.
                            lastTextLength = hitEditView.getText().toString().length();

                        }
                        return false;
                    }
                });

                // Attached after setText so binding does not trigger an item update.
                hitEditView.addTextChangedListener(textWatcher);
                hitEditView.setTag(textWatcher);
                if (readOnly) {
                    hitEditView.setEnabled(false);
                    hitEditView.setShowIcon(false);
                } else {
                    hitEditView.setEnabled(true);
                    if (mData.size() > 0 && mData.get(0) == item) {
                        hitEditView.setHint("快来说点什么吧...");
                        hitEditView.setShowIcon(false);
                    } else {
                        hitEditView.setHint("");
                        hitEditView.setShowIcon(true);
                    }
                }
                // Applies a pending focus request once, then clears all flags so later binds leave
                // focus alone.
                if (item.isFocuse()) {
                    hitEditView.requestFocus();
                    hitEditView.setSelection(item.getSelectIndex());


                    clearFocus();
                }
                break;
            }
            case 2: { // 图片
                if (readOnly) {
                    helper.setVisible(R.id.img_del, false);
                } else {
                    helper.setVisible(R.id.img_del, true);
                }
                int contentWidth = ScreenUtils.getContentWidth(mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(28.0F));
                final JiaSimpleDraweeView imageView = helper.getView(R.id.image_view);
                ImageButton imageButton = helper.getView(R.id.img_del);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // With known dimensions, small images keep their size and larger ones are fitted
                // to the content width by aspect ratio; unknown dimensions fall back to ratio
                // 1.78.
                if (item.getWidth() > 0 && item.getHeight() > 0) {
                    float aspectRatio = (float) item.getWidth() / item.getHeight();
                    if (contentWidth > item.getWidth()) {
                        layoutParams.width = (int) (item.getWidth() * ScreenUtils.getScale());
                        layoutParams.height = (int) (item.getHeight() * ScreenUtils.getScale());
                    } else {
                        layoutParams.width = (int) (contentWidth * ScreenUtils.getScale());
                        layoutParams.height = (int) ((float) contentWidth / aspectRatio * ScreenUtils.getScale());
                    }
                } else {
                    layoutParams.width = (int) (contentWidth * ScreenUtils.getScale());
                    layoutParams.height = (int) ((float) contentWidth / 1.78f * ScreenUtils.getScale());
                }
                imageView.setLayoutParams(layoutParams);

                if (item.getUrl().contains("http://") || item.getUrl().contains("https://")) {
                    imageView.setImageUrl(item.getUrl(), item.getWidth(), item.getHeight());
                } else {
                    // 只读取本地图片的尺寸
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the bounds of the local file, so its real size is known without
                    // decoding pixels.
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(item.getUrl(), options);
                    int realImageWidth = options.outWidth;
                    int realImageHeight = options.outHeight;
                    float max = (float) contentWidth * ScreenUtils.getScale();
                    // Scale maps the real width onto the scaled content width; e.g. a 2000x1500
                    // file with max 1000 gives scale 0.5 and height 750. A file that fails to
                    // decode yields a width of -1 or 0, making this scale meaningless.
                    float scale = max / (float) realImageWidth;
                    float realAspectRatio = (float) realImageWidth / Float.valueOf((float) realImageHeight);
                    imageView.setAspectRatio(realAspectRatio);
                    layoutParams.width = (int) ((float) contentWidth * ScreenUtils.getScale());
                    layoutParams.height = (int) ((float) realImageHeight * scale);
                    imageView.setLayoutParams(layoutParams);
                    // The local branch overrides the size set above with one derived from the real
                    // file.
                    imageView.setLocalImage(item.getUrl(), layoutParams.width, layoutParams.height);
                }

                if (deleteIcon == null) {
                    deleteIcon = IconHelper.buildIcon(mContext, ZxttFont.Icon.ico_imgdel, 22, R.color.color_white);
                }
                imageButton.setImageDrawable(deleteIcon);
                helper.addOnClickListener(R.id.img_del);
                break;
            }
        }
    }

    int lastTextLength = 0;
    int currentTextLength = 0;

    OnContentChangedListener contentChangeListener;

    /**
     * 只有光标在最前面时才能和前一项文字合并
     */
    private boolean canMergeWithPrevious(EditText editText, PostContentEntity current) {
        boolean result = false;

        if (editText.getSelectionStart() == 0) {
            int previousIndex = findPreviousIndex(current);
            if (previousIndex + 1 > 0 && ((PostContentEntity) mData.get(previousIndex)).getType() == 1) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }


    /**
     * 找出该条文字的前一条
     */
    private int findPreviousIndex(PostContentEntity current) {
        // Identity search from the end; -1 means the item is not in the list.
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (current == (PostContentEntity) mData.get(i)) {
                return i - 1;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        lastBindPosition = position;

        super.onBindViewHolder(holder, position);
    }


    public void clearFocus() {
        for (Object entity : mData) {
            ((PostContentEntity) entity).setFocuse(false);
            ((PostContentEntity) entity).setSelectIndex(0);
        }
    }

    public interface OnContentChangedListener {
        void onContentChanged();
    }

}

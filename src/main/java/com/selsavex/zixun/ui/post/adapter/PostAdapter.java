package com.selsavex.zixun.ui.post.adapter;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.widget.HitEditView;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Editable list of post blocks: view type 1 is a text block bound to a HitEditView, type 2 is an
 * image block with a delete button. Items must be PostContentEntity.
 */
public class PostAdapter extends BaseMultiItemQuickAdapter<PostContentEntity, BaseViewHolder> {
    private int lastBindPosition;
    private boolean readOnly;
    private String hintText;

    private IconicsDrawable deleteIcon; //删除图标

    public PostAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_post_text);
        addItemType(2, R.layout.item_post_img);
    }

    public void setDeleteIcon(IconicsDrawable deleteIcon) {
        this.deleteIcon = deleteIcon;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostContentEntity item) {
        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder helper, final PostContentEntity item) {
        switch (helper.getItemViewType()) {
            case 1: { // 文字
                final HitEditView hitEditView = helper.getView(R.id.edit_text);
                // A recycled view still carries the watcher from its previous item in its tag;
                // removing it first stops setText below from writing this item's text into the old
                // item.
                if (hitEditView.getTag() instanceof TextWatcher) {
                    hitEditView.removeTextChangedListener((TextWatcher) hitEditView.getTag());
                }
                if (item.isShowVoteICon()) {
                    // The word "vote" plus a space is prepended so the image span has four
                    // characters to cover; the watcher strips this prefix before storing the text.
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
                        // Every edit is written straight into the bound entity, so the list data
                        // always mirrors what is on screen.
                        String text = s.toString();
                        if (item.isShowVoteICon() && text.startsWith("vote ")) {
                            text = text.substring("vote ".length());
                        }
                        item.setText(text);
                        if (contentChangeListener != null)
                            contentChangeListener.onContentChanged();
                    }
                };

                hitEditView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if (i == KeyEvent.KEYCODE_DEL) {

                            // Backspace on an already empty-at-cursor field leaves the length
                            // unchanged; an equal length to the previous DEL press is what signals
                            // the cursor was at the start with nothing deleted.
                            currentTextLength = hitEditView.getText().toString().length();

                            // Merge only when the cursor is at position 0 and the block above is
                            // also text.
                            if (currentTextLength == lastTextLength && canMergeWithPrevious(hitEditView, item)) {
                                int previousIndex = findPreviousIndex(item);
                                int currentIndex = previousIndex + 1;
                                PostContentEntity previousItem = (PostContentEntity) mData.get(previousIndex);
                                String originText = previousItem.getText();
                                // The current block's text is appended to the previous one, and
                                // the cursor is later placed at the old end, e.g. "ab" + "cd"
                                // gives "abcd" with selection 2.
                                previousItem.setText(new StringBuffer(originText)
                                        .append(((PostContentEntity) mData.get(currentIndex)).getText())
                                        .toString());
                                mData.remove(currentIndex);
                                clearFocus();
                                PostContentEntity newItem = (PostContentEntity) mData.get(previousIndex);
                                newItem.setFocuse(true);
                                newItem.setSelectIndex(originText.length());
                                // A full refresh rebinds every row, which is when the focus flag
                                // set above is applied.
                                notifyDataSetChanged();
                            }
                            // Recorded after any merge so the next DEL press compares against the
                            // current length.
                            lastTextLength = hitEditView.getText().toString().length();

                        }
                        return false;
                    }
                });

                // Added only after setText, so binding the text does not itself fire the watcher;
                // the tag keeps it for removal on the next bind.
                hitEditView.addTextChangedListener(textWatcher);
                hitEditView.setTag(textWatcher);
                if (readOnly) {
                    hitEditView.setEnabled(false);
                    hitEditView.setShowIcon(false);
                } else {
                    hitEditView.setEnabled(true);
                    // Only the first block shows the hint and hides the icon; comparison is by
                    // identity.
                    if (mData.size() > 0 && mData.get(0) == item) {
                        hitEditView.setHint("快来说点什么吧...");
                        hitEditView.setShowIcon(false);
                    } else {
                        hitEditView.setHint("");
                        hitEditView.setShowIcon(true);
                    }
                }
                if (item.isFocuse()) {
                    hitEditView.requestFocus();
                    hitEditView.setSelection(item.getSelectIndex());
                    // Focus is a one-shot request: flags are reset once applied so later rebinds
                    // do not steal focus back.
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
                JiaSimpleDraweeView imageView = helper.getView(R.id.image_view);
                ImageButton imageButton = helper.getView(R.id.img_del);
                if (item.getUrl().contains("http://") || item.getUrl().contains("https://")) {
                    imageView.setImageUrl(item.getUrl());
                } else {
                    imageView.setLocalImage(item.getUrl());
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

    public void setContentChangeListener(OnContentChangedListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    /**
     * 只有光标在最前面时才能和前一项文字合并
     */
    private boolean canMergeWithPrevious(EditText editText, PostContentEntity current) {
        boolean result = false;

        if (editText.getSelectionStart() == 0) {
            int previousIndex = findPreviousIndex(current);
            // previousIndex + 1 > 0 is true only when the item was found and is not the first
            // block.
            if (previousIndex + 1 > 0 && ((PostContentEntity) mData.get(previousIndex)).getType() == 1) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 让最后一项获得焦点
     */
    public void focusLast() {
        clearFocus();
        if (mData.size() >= 1) {
            ((PostContentEntity) mData.get(mData.size() - 1)).setFocuse(true);
            notifyDataSetChanged();
        }
    }

    /**
     * 找出该条文字的前一条
     */
    private int findPreviousIndex(PostContentEntity current) {
        // Searches by identity, not equals, so equal-looking entities are not confused; returns -1
        // when the item is absent.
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


    /**
     * Resets focus and cursor on every entity; callers set the one item to focus afterwards.
     */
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

/*
 * Shows one process on the shared page and reports taps on its edit button. initData stores the
 * model and fills the row: a joined name, the finish date only when finished, the comment or a
 * placeholder, and up to four shared photos. The edit click is wired once in initView. It reads
 * whatever model initData last stored and passes the comment, a copy of the photo list and the
 * template id to the listener set through setEditConstrListener. The calls may come in any order,
 * since the click checks for a missing listener or model.
 */
package com.selsavex.zxpt.user.ui.adapter.view_holder.construction;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A process on the shared construction page: its node and name, when it was finished, the
 * customer's own comment and the photos that are shared; "edit" asks for the edit screen.
 */
public class ConstrShareVH extends BaseViewHolder {

    /** Hears a row asking to edit its comment and shared photos. */
    public interface OnEditConstrListener {
        void onNavToEdit(String comment, ArrayList<PhotoModel> photos, int id);
    }

    public TextView mTvName;
    public TextView mTvFinishedDate;
    public TextView mTvMyComment;
    public LinearLayout mLayoutPhotos;
    /**
     * Four fixed slots; shared photos after the fourth are not shown.
     */
    public ImageView[] mIvPhotos;
    public TextView mTvEdit;

    private OnEditConstrListener mEditConstrListener;
    /**
     * The last model passed to initData, read when edit is tapped; null until then or after
     * initData(null).
     */
    private ConstrProcessModel mData;

    public ConstrShareVH(View view, boolean isItem) {
        super(view, isItem);
    }

    @Override
    public void initView(View view) {
        mTvName = view.findViewById(R.id.tv_name);
        mTvFinishedDate = view.findViewById(R.id.tv_finished_date);
        mTvMyComment = view.findViewById(R.id.tv_my_comment);
        mLayoutPhotos = view.findViewById(R.id.layout_photos);
        mIvPhotos = new ImageView[]{
                view.findViewById(R.id.iv_photo_1), view.findViewById(R.id.iv_photo_2),
                view.findViewById(R.id.iv_photo_3), view.findViewById(R.id.iv_photo_4)};
        mTvEdit = view.findViewById(R.id.tv_edit);
        mTvEdit.setOnClickListener(v -> {
            if (mEditConstrListener != null && mData != null) {
                List<PhotoModel> photos = mData.getPhotoModelList();
                // All photos are passed, shared or not, unlike the row, which shows only shared
                // ones; the list is a new copy, and a null list becomes an empty one.
                mEditConstrListener.onNavToEdit(mData.getMyComment(),
                        photos == null ? new ArrayList<>() : new ArrayList<>(photos), mData.getTemplateId());
            }
        });
    }

    public void initData(ConstrProcessModel data) {
        mData = data;
        // With null the previous texts and photos stay on screen, but edit taps are ignored.
        if (data == null) {
            return;
        }
        String name = data.getName();
        // The node name leads when present: node "A" and name "B" give "A · B", an empty name
        // gives just "A", and no node gives the name alone.
        if (!TextUtils.isEmpty(data.getNodeName())) {
            name = TextUtils.isEmpty(name) ? data.getNodeName() : data.getNodeName() + " · " + name;
        }
        mTvName.setText(name);
        mTvFinishedDate.setText(data.getFinishedDate());
        mTvFinishedDate.setVisibility(data.isFinished() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(data.getMyComment())) {
            mTvMyComment.setText(R.string.constr_share_no_comment);
        } else {
            mTvMyComment.setText(data.getMyComment());
        }

        List<String> shared = new ArrayList<>();
        if (data.getPhotoModelList() != null) {
            for (PhotoModel photo : data.getPhotoModelList()) {
                // Only photos flagged as shared and having a URL are shown; null entries are
                // skipped.
                if (photo != null && photo.isShareFlag() && !TextUtils.isEmpty(photo.getUrl())) {
                    shared.add(photo.getUrl());
                }
            }
        }
        mLayoutPhotos.setVisibility(shared.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < mIvPhotos.length; i++) {
            if (i < shared.size()) {
                mIvPhotos[i].setVisibility(View.VISIBLE);
                ImageLoader2.load(shared.get(i), mIvPhotos[i]);
            } else {
                // INVISIBLE rather than GONE keeps the empty slots taking space, e.g. with two
                // shared photos, slots 3 and 4 still hold their room.
                mIvPhotos[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setEditConstrListener(OnEditConstrListener listener) {
        mEditConstrListener = listener;
    }
}

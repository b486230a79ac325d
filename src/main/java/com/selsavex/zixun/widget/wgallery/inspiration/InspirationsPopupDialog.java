package com.selsavex.zixun.widget.wgallery.inspiration;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.meitu.presenter.InspirationAtlasPresenter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.DensityUtil;
import com.selsavex.zixun.widget.DecorViewDialogI;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class InspirationsPopupDialog implements View.OnClickListener,
        DecorViewDialogI, InspirationFavoriteAdapter.OnClickItemListener {

    private View rootView;
    private RecyclerView rlList;
    private View backView;

    private ViewGroup rootViewGrout;
    public static final String TAG = InspirationsPopupDialog.class.getName();
    private InspirationAtlasPresenter myPresenter;
    private Activity mActivity;
    private InspirationFavoriteAdapter myAdapter;
    private final ArrayList<InspirationPictureBean> dataList = new ArrayList<>();
    private OnClickInspirationItemListener listener;

    public InspirationsPopupDialog(Activity activity) {
        mActivity = activity;
        initView(activity);
        initData(activity);
    }

    private void initData(Activity activity) {
        myPresenter = new InspirationAtlasPresenter(null);
        myAdapter = new InspirationFavoriteAdapter(activity, this);
        rlList.setAdapter(myAdapter);
        if (AppSettings.isLoggedIn()) {
            apiListAlbum();
        }
    }

    /**
     * Resizes the back panel so the list shows between one and three rows of 50dp each, e.g. 5
     * albums give 150dp and 0 albums give 50dp.
     */
    private void reLayoutHeight() {
        int maxCount = dataList.size() >= 3 ? 3 : dataList.size();
        if (maxCount == 0) maxCount = 1;
        int need = DensityUtil.dpToPx(mActivity, 50f * maxCount);
        int currentHeight = rlList.getHeight();
        ViewGroup.LayoutParams params = backView.getLayoutParams();
        // Adjusts by the difference from the list's current measured height, so it assumes the
        // list height tracks the panel height one to one.
        int diff = need - currentHeight;
        params.height += diff;
        backView.setLayoutParams(params);
    }

    private void apiListAlbum() {
        myPresenter.getAtlas(new TaskSource.ResultCallback<InspirationAtlasEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationAtlasEntity entity) {
                // The list is cleared before filling, so an empty or null result leaves no stale
                // rows in the height count.
                dataList.clear();
                List<InspirationPictureBean> list = entity.getRecords();
                if (list != null && !list.isEmpty()) {
                    dataList.addAll(list);
                }
                reLayoutHeight();
                // The adapter receives the raw result list, which may be null, while dataList only
                // holds a non-null copy for sizing.
                myAdapter.setList(list);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                Logger.errorWithStack(TAG, error.getMessage(), error);
            }
        });
    }

    private void initView(Activity activity) {
        // The dialog is shown by adding its view to the activity's content frame instead of
        // opening a window.
        rootViewGrout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated without a parent, so the layout root's own layout params are not applied until
        // it is added in show().
        rootView = activity.getLayoutInflater().inflate(R.layout.dialog_inspiration_pop, null);
        View viewCreateSet = rootView.findViewById(R.id.view_create_set);
        viewCreateSet.setOnClickListener(this);
        rootView.setOnClickListener(this);
        rlList = rootView.findViewById(R.id.rl_list);
        rlList.setLayoutManager(new LinearLayoutManager(activity));
        // 高度被赋值3条数据的高度，实际上是3来判定
        backView = rootView.findViewById(R.id.view5);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit instrumentation calls must stay paired around every branch of the switch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.root_view:
                dismiss();
                break;
            case R.id.view_create_set:
                if (listener != null) {
                    listener.onInspirationCreate();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each show reloads the album list, so a login after construction is reflected the next time
     * the dialog opens.
     */
    public void show() {
        if (!isShowing()) {
            if (!dataList.isEmpty())
                rlList.scrollToPosition(0);
            rootViewGrout.addView(rootView);
            apiListAlbum();
        }
    }

    /**
     * The dismiss callback fires even when the dialog was not showing.
     */
    public void dismiss() {
        if (isShowing()) {
            rootViewGrout.removeView(rootView);
        }
        if (listener != null) {
            listener.onInspirationDialogDismiss();
        }
    }

    /**
     * Visibility is judged by looking up the root view's id in the content frame, so it assumes no
     * other view there shares that id.
     */
    public boolean isShowing() {
        return rootViewGrout.findViewById(rootView.getId()) != null;
    }

    @Override
    public void onItemClick(View view, int position, InspirationPictureBean entity) {
        if (listener != null) {
            listener.onClickItemonInspiration(entity);
        }
    }

    public interface OnClickInspirationItemListener {
        void onClickItemonInspiration(InspirationPictureBean pictureBean);

        void onInspirationCreate();

        void onInspirationDialogDismiss();
    }

    public void setOnClickInspirationItemListener(OnClickInspirationItemListener onClickInspirationItemListener) {
        this.listener = onClickInspirationItemListener;
    }
}

package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.ui.imgs.TuKu.base.MyInvocationHandler;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.TuKu.model.impl.GztGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.impl.MtGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.impl.TtGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryTypeHandler;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IHandlerGallery;
import com.quavavo.o2o.ui.imgs.TuKu.view.IViewGalleryActivity;
import com.quavavo.o2o.ui.imgs.TuKu.weiget.TypeView;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.util.HttpUtil;
import com.quavavo.o2o.util.IntentMoreData;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册切换数据类型的一些列操作
 */
public class GalleryHandler implements IGalleryModel.ModelDataResultListener<GalleryEntity>, IHandlerGallery {
    private final String TAG = getClass().getSimpleName();
    private WeakReference<Activity> wrActivity;
    private IViewGalleryActivity proxyView;
    private final MyInvocationHandler<IViewGalleryActivity> invocationHandler;
    private Map<IGalleryModel.GalleryType, IGalleryModel> modelMap = new HashMap<IGalleryModel.GalleryType, IGalleryModel>(3);
    private Map<IGalleryModel.GalleryType, IGalleryTypeHandler> typeHandlerMap = new HashMap<IGalleryModel.GalleryType, IGalleryTypeHandler>(3);
    private TypeView typeView;
    /**
     * 当前显示的图库类型
     */
    private IGalleryModel.GalleryType showGalleyType;

    /**
     * Views are reached only through a dynamic proxy around mView, so onDestory can detach the
     * real view and later callbacks, such as a background thread finishing, go through the handler
     * instead of a destroyed activity.
     */
    public GalleryHandler(Activity activity, IViewGalleryActivity mView) {
        wrActivity = new WeakReference<Activity>(activity);
        invocationHandler = new MyInvocationHandler<IViewGalleryActivity>(mView);
        // The proxy implements every interface of mView's class, so mView must implement
        // IViewGalleryActivity or this cast fails.
        proxyView = (IViewGalleryActivity) Proxy.newProxyInstance(mView.getClass().getClassLoader(), mView.getClass().getInterfaces(), invocationHandler);
        // initTitle must run before the listener is set because it is the only place typeView is
        // created.
        initTitle(activity);
        //设置菜单回调监听接口
        typeView.setOnItemClickListener(new TypeView.OnItemClickListener() {
            @Override
            public void onItemClck(MenuItem item, View v, int position, boolean open) {
                proxyView.showTypesWindow(open);
                if (open) {//展开才通知子类更新自己项目
                    proxyView.updataTypes(item);
                }
            }
        });
    }

    private void initTitle(Activity activity) {
        Intent intent = activity.getIntent();
        showGalleyType = (IGalleryModel.GalleryType) intent.getSerializableExtra("GalleryType");
        String menuType = intent.getStringExtra("MENU_TYPE");

        // A missing GalleryType extra falls back to MT.
        if (showGalleyType == null) showGalleyType = IGalleryModel.GalleryType.MT;
        //多类型标题
        ViewGroup layout_title = (ViewGroup) activity.findViewById(R.id.ll_content);
        // MT and TT share a two-button header and a four-column filter; every other type gets a
        // fixed title and three columns.
        if (showGalleyType == IGalleryModel.GalleryType.MT || showGalleyType == IGalleryModel.GalleryType.TT) {
            typeView = new TypeView(activity, (ViewGroup) activity.findViewById(R.id.images_filter), 4);
            final View heade = activity.getLayoutInflater().inflate(R.layout.gallery_mvp_mm_tt_head, null, false);
            layout_title.addView(heade);
            final RadioButton left_bt = (RadioButton) heade.findViewById(R.id.left_bt);
            final RadioButton right_bt = (RadioButton) heade.findViewById(R.id.right_bt);
            left_bt.setChecked(showGalleyType == IGalleryModel.GalleryType.MT);
            right_bt.setChecked(showGalleyType == IGalleryModel.GalleryType.TT);
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both buttons share one listener, and unchecking also fires it, so only the
                    // newly checked button acts.
                    if (isChecked) {
                        proxyView.showTypesWindow(false);
                        typeView.cancelAlllSelect();
                        switch (buttonView.getId()) {
                            case R.id.left_bt:
                                showGalleyType = IGalleryModel.GalleryType.MT;
                                break;
                            case R.id.right_bt:
                                showGalleyType = IGalleryModel.GalleryType.TT;
                                break;
                        }
                        switchTypeHandler(showGalleyType);
                    }
                }
            };
            left_bt.setOnCheckedChangeListener(listener);
            right_bt.setOnCheckedChangeListener(listener);
        } else {
            typeView = new TypeView(activity, (ViewGroup) activity.findViewById(R.id.images_filter), 3);
            TextView textView = new TextView(activity);
            textView.setText("工装效果图");
            textView.setTextSize(17.3F);
            layout_title.addView(textView);
        }

        /*
        * 按 MENU_TYPE 预选对应的菜单项
        * */
        if (!TextUtils.isEmpty(menuType)) {
            outer:
            for (MenuItem item : getTypeHandler(showGalleyType).getMenuItem()) {
                List<MenuItem> childes = item.getChildes();
                for (int i = 0; i < childes.size(); i++) {
                    MenuItem ite = childes.get(i);
                    if (TextUtils.equals(menuType, ite.getsId())) {
                        item.setSelIndex(i);
                        ite.setSelected(true);//标记选中；
                        childes.get(0).setSelected(false);
                        break outer;
                    }
                }
            }
        }
        // This runs at the end of construction, so the first page load starts as soon as the
        // handler exists.
        switchTypeHandler(showGalleyType);
    }

    /**
     * On the first call showGalleyType already equals type, so the listener is cleared on the same
     * model that is about to be used, and reqNextPage sets it again.
     */
    private void switchTypeHandler(IGalleryModel.GalleryType type) {
        proxyView.lodingEnable(true);//每次切换都设置为可加载状态
        proxyView.showLoding(false);
        //之前Model去除 回调监听
        getModelHandler(showGalleyType).setModelDataResultListener(null);
        this.showGalleyType = type;
        //切换 显示不同的菜单数据
        IGalleryTypeHandler typeHandler = getTypeHandler(type);
        typeView.bindTypeFiter(typeHandler.getMenuItem());
        //切换 不同的数据模型
        IGalleryModel modelHandler = getModelHandler(showGalleyType);
        modelHandler.setKeyWord(typeHandler.getKeyWord());//设置预置搜索关键字
        List<GalleryEntity> data = modelHandler.getData();
        // Models are cached per type, so switching back to a loaded type shows its data again with
        // no request.
        if (data == null || data.size() <= 0) {//需要网络请求数据更新
            reInitView();
            if (HttpUtil.isNetworkConnected(getActivity())) {
                proxyView.showLoding(true);
                reqNextPage();
            } else {
                proxyView.showNotNet(true);
            }
        } else {
            proxyView.updataImg(data, true);//直接更新
        }
        // Paging stays on only while the loaded count has reached a full page. For example, with 7
        // of 20 items nothing more is requested. This reads getData() without a null check, unlike
        // the test above.
        proxyView.lodingEnable(getModelHandler(showGalleyType).getData().size() < getModelHandler(showGalleyType).getPageSize() ? false : true);
    }

    private void reInitView() {
        proxyView.updataImg(null, true);
    }

    @Override
    public void reqTypeUp() {
        typeView.refreshView();//刷新过滤条件
        // The user's filter choices replace the preset keyword as one comma-joined string.
        getModelHandler(showGalleyType).setKeyWord(TextUtils.join(",", typeView.getSelectString()));
        List<GalleryEntity> data = getModelHandler(showGalleyType).getData();
        if (data == null || data.size() <= 0) {//需要网络请求数据更新
            reInitView();
            reqNextPage();
        } else proxyView.updataImg(data, true);//直接更新
    }

    @Override
    public void reqNextPage() {
        // The listener is attached again before every request because switchTypeHandler detaches
        // it from the model it leaves.
        getModelHandler(showGalleyType).setModelDataResultListener(this);//增加回调监听 加载完数据自动回调
        getModelHandler(showGalleyType).reqNextPage();
        if (getModelHandler(showGalleyType).getData().size() == 0)
            proxyView.showLoding(true);//需要展示加载进度
    }

    @Override
    public void reqReLoad() {
        getModelHandler(showGalleyType).reqReLoad();
    }

    @Override
    public void clickImgJump(final int position, final GalleryEntity entity) {
        proxyView.showLoding(true);
        new Thread() {
            @Override
            public void run() {
                final IGalleryModel modelHandler = getModelHandler(showGalleyType);
                List<GalleryEntity> detailsData = modelHandler.getDetailsData();
                // If the clicked entity is not found or is filtered out, the raw position is kept
                // as the index.
                int index = position;


                List<GalleryEntity> temList = new ArrayList<>(detailsData.size());

                for (int i = 0; i < detailsData.size(); i++) {
                    GalleryEntity galleryEntity = detailsData.get(i);
                    //跳过状态为3的图片
                    if (galleryEntity.getImg_state() != 3) {
                        temList.add(galleryEntity);
                        if (entity.equals(galleryEntity)) {
                            //对应点击item的坐标
                            index = temList.size() - 1;
                        }
                    }
                }
                final Intent intent = new Intent("com.quavavo.o2o.action.imgs.GalleryBrowseActivity");
                intent.putExtra("GalleryType", modelHandler.getType());
                intent.putExtra("index", index);
                intent.putExtra("keyWord", modelHandler.getKeyWord());
                intent.putExtra("page", modelHandler.getPage());
                // The list is attached through IntentMoreData instead of as a plain extra.
                IntentMoreData.buildBind(intent).put("data", temList).build();

                // The activity may be gone by the time the loop ends; then nothing is shown or
                // started and the loading spinner stays on.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            proxyView.showLoding(false);
                            proxyView.lodingEnable(getModelHandler(showGalleyType).getData().size() < getModelHandler(showGalleyType).getPageSize() ? false : true);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void cancelSelect() {
        typeView.cancelAlllSelect();
    }

    @Override
    public void onDestory() {
        if (wrActivity != null) {
            wrActivity.clear();
        }
        wrActivity = null;
        invocationHandler.dettachView();
    }

    private Activity getActivity() {
        // When the weak reference is cleared, the activity is taken from the view through the
        // proxy.
        return activityisEmpty() ? proxyView.getActivity() : wrActivity.get();
    }

    private boolean activityisEmpty() {
        return wrActivity == null || wrActivity.get() == null;
    }

    /**
     * Checked, then locked, then checked again, so each type gets one instance even if a
     * background thread asks at the same time.
     */
    private IGalleryTypeHandler getTypeHandler(IGalleryModel.GalleryType type) {
        //检查->同步块->检查，按类型创建并缓存
        IGalleryTypeHandler handler = typeHandlerMap.get(type);
        if(handler==null){
            synchronized (typeHandlerMap){
                handler=typeHandlerMap.get(type);
                if(handler==null){
                    switch (type) {
                        case TT:
                            handler = new TtTypeHandler();
                            break;
                        case MT:
                            handler = new MtTypeHandler();
                            break;
                        case GZT:
                            handler = new GztTypeHandler();
                            break;
                        default:
                            // Only TT, MT and GZT are supported; any other enum value throws.
                            throw new IllegalArgumentException(type + " 没有对应的类型 创建IGalleryTypeHandler");
                    }
                    typeHandlerMap.put(type,handler);
                }
            }
        }
        return handler;
    }

    private IGalleryModel getModelHandler(IGalleryModel.GalleryType type) {
        IGalleryModel model = modelMap.get(type);
        if(model==null){
            synchronized (modelMap){
                model=modelMap.get(type);
                if(model==null){
                    switch (type) {
                        case TT:
                            model = new TtGalleryModel();
                            break;
                        case MT:
                            model = new MtGalleryModel<>();
                            break;
                        case GZT:
                            model = new GztGalleryModel();
                            break;
                        default:
                            throw new IllegalArgumentException(type + " 没有对应的类型 创建IGalleryModel");
                    }
                    modelMap.put(type,model);
                }
            }
        }
        return model;

    }

    //数据加载回调
    @Override
    public void modelDataResult(List<GalleryEntity> data, int page, int perPageDataSize, IGalleryModel.GalleryType type, int resultState) {
        proxyView.updataImg(data, true);
        proxyView.showLoding(false);
        IGalleryModel model = getModelHandler(showGalleyType);
        switch (resultState) {
            case 1://加载成功
                proxyView.lodingEnable(model.getData().size() < model.getPageSize() ? false : true);
                proxyView.showNotNet(false);
                proxyView.showNotFountData(false);
                proxyView.showNetLoadError(false);
                break;
            case 2://加载出错
                // An error or empty result shows a full-page message only when nothing is loaded
                // yet; otherwise the items already shown stay.
                if (model.getData().size() == 0) proxyView.showNetLoadError(true);
                break;
            case 3://没有更多数据
                proxyView.lodingEnable(false);
                Toaster.show("没有更多数据了");
                break;
            case 5://没有数据
                if (model.getData().size() == 0) proxyView.showNotFountData(true);
                break;
        }
    }
}

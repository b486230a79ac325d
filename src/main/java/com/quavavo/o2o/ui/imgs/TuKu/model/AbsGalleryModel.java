package com.quavavo.o2o.ui.imgs.TuKu.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.QPIManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * gallary数据载体
 */
public abstract class AbsGalleryModel<T> implements IGalleryModel<T> {
    /**
     * Pages through the bi/search results; a page value of 10000 marks that no more pages exist.
     */
    protected final String TAG = getClass().getSimpleName();
    protected AtomicInteger page = new AtomicInteger(0);
    protected ModelDataResultListener listener;
    protected String keyWork = null;
    protected List<T> data = new ArrayList<>(100);
    private ICollectModle iCollectModle;
    protected AtomicBoolean isReq = new AtomicBoolean(false);
    protected boolean isAddAd = false;

    @Override
    public void setKeyWord(String key) {
        // Null and empty both count as "all", so switching between them does not reset; any real
        // change drops data and restarts paging.
        if (!TextUtils.equals(trim(key), trim(keyWork))) {
            this.keyWork = key;
            page.set(0);
            setData(null, true);
        }
    }

    @Override
    public String getKeyWord() {
        return trim(keyWork);
    }

    private String trim(String key) {
        // An empty keyword maps to "all", which is the value sent to the server.
        return TextUtils.isEmpty(key) ? "all" : key;
    }

    @Override
    public int getPageSize() {
        return 100;
    }

    public void reqGalleryData(final String key, int page, int pagesize) {
        Log.d("logd", "reqGalleryData() called with: key = [" + key + "], page = [" + page + "], pageSize = [" + pagesize + "]");
        // 10000 is the end-of-data marker set when the subclass returns 3.
        if (page != 10000) {
            if (!TextUtils.equals(getKeyWord(), key)) {
                // A keyword change resets to page 1 and also rewrites the local page sent in this
                // request.
                this.setData(null, true, page = 1);
            }
            Map<String, Object> parm = new HashMap<>();
            parm.put("key", key);
            parm.put("page", page);
            parm.put("pagesize", pagesize);
            parm.put("source", "qopen");
            Map<String, Object> reqParm = getReqParm();
            if (null == reqParm) {
                // Subclasses must return a map, possibly empty; null is treated as a programming
                // error.
                throw new NullPointerException(TAG + ": MagetReqParm() return Null");
            } else {
                parm.putAll(reqParm);
            }
            final int finalPage = page;
            QPIManager.callSignService(null, "bi/search", JSON.toJSONString(parm == null ? new HashMap<String, Object>() : parm),
                    new ApiResultListener<JSONObject>() {
                        @Override
                        public void onResult(QOpenResult<JSONObject> qOpenResult) {
                            // Cleared before handling so a listener can start the next request
                            // from its callback.
                            isReq.set(false);
                            int handlerResult;
                            if (qOpenResult.success() && !TextUtils.isEmpty(qOpenResult.rawResponse)) {
                                handlerResult = handlerGalleryResult(qOpenResult, finalPage);
                            } else {
                                // 2 means transport failure or empty body, handled like a
                                // retryable failure.
                                handlerResult = 2;
                            }
                            if (null != listener) {
                                listener.modelDataResult(getData(), finalPage, getPageSize(), getType(), handlerResult);
                            }
                            // Result 1 keeps the page; 3 marks the end; 2 and 5 step back so the
                            // same page is requested again; the page never drops below 1.
                            if (handlerResult != 1) {
                                if (handlerResult == 3) {
                                    AbsGalleryModel.this.page.set(10000);
                                } else if (handlerResult == 2
                                        || 5 == handlerResult) {
                                    AbsGalleryModel.this.page.getAndDecrement();
                                }
                                if (AbsGalleryModel.this.page.get() <= 0) {
                                    AbsGalleryModel.this.page.set(1);
                                }
                            }
                        }
                    }, JSONObject.class, false);
        }
    }

    public void setData(List<T> data, boolean clean) {
        if (clean) {
            this.data.clear();
        }
        if (null != data && !data.isEmpty()) {
            this.data.addAll(data);
        }
    }

    @Override
    public void reqNextPage() {
        // isReq blocks overlapping requests; the page is bumped before the call, e.g. 3 becomes 4.
        if (this.page.get() != 10000 && !isReq.get()) {
            isReq.set(true);
            reqGalleryData(getKeyWord(), page.incrementAndGet(), getPageSize());
        }
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public List<T> getDetailsData() {
        return data;
    }

    @Override
    public void setICollectModle(ICollectModle iCollectModle) {
        this.iCollectModle = iCollectModle;
    }

    public ICollectModle getICollectModle() {
        return iCollectModle;
    }

    @Override
    public void setModelDataResultListener(ModelDataResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void reqReLoad() {

        if (this.page.get() != 10000 && !isReq.get()) {
            isReq.set(true);
            // Reloads the current page without advancing it.
            reqGalleryData(getKeyWord(), page.get(), getPageSize());
        }
    }

    @Override
    public int getPage() {
        return page.get();
    }

    @Override
    public void setData(List<T> data, boolean clean, int page) {
        setData(data, clean);
        this.page.set(page);
    }

    /**
     * 附加请求参数
     */
    abstract protected Map<String, Object> getReqParm();

    /**
     * Returns a result code: 1 success, 3 no more data, 2 or 5 retry the same page.
     */
    abstract protected int handlerGalleryResult(QOpenResult<JSONObject> qOpenResult, int reqPage);

}

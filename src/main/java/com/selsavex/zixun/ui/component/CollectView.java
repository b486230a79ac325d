package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.AppStyleables;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.quavavo.o2o.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Icon-and-count collect view. It holds its own collected flag and calls the server with an id and
 * type set through setEntity.
 */
public class CollectView extends LinearLayout {
    private TextView textView;
    /**
     * Stays false when attrs is null, because attribute parsing returns early.
     */
    private boolean allowCount;//表明收藏数等是否需要显示，默认不显示
    private ImageView iconView;
    private CollectStateListener stateListener;

    private String entityId;
    private int entityType;

    private boolean collected;

    /** When false, a tap does not collect by itself; the screen holding the view does. */
    private boolean innerClick = true;

    public void setInnerClick(boolean innerClick) {
        this.innerClick = innerClick;
    }

    public void setOnCollectedStateListener(CollectStateListener listener) {
        this.stateListener = listener;
    }

    public CollectView(Context context) {
        this(context, null);
    }

    public CollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_collect_btn_default, this);

        // NoDoubleClickListener filters rapid repeat taps so that duplicate requests are not sent.
        rootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (clickListener != null) {
                    clickListener.onCollectClick();
                }
                if (innerClick) {
                    toggleCollect();
                }
            }
        });

        textView = (TextView) rootView.findViewById(R.id.text_view);
        iconView = (ImageView) rootView.findViewById(R.id.icon_left);

        // Views built in code skip styling and keep the layout defaults.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.CollectView);

        int defaultIconSize = context.getResources().getDimensionPixelSize(R.dimen.dp18);
        int defaultIconMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp6);
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());

        // Zero means not set; each value below is applied only when it is greater than 0.
        int iconWidth = 0, iconHeight = 0, textSize = 0, textMargin = 0;
        String countText = "";
        ColorStateList textColors = null;
        Drawable iconDrawable = null;
        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = typedArray.getIndex(i);
            // 下标对应 CollectView 样式属性的顺序
            switch (attr) {
                // Cases are styleable indices. Only attributes actually present are visited, so
                // the default values apply only when a dimension cannot be resolved.
                case 0:
                    allowCount = typedArray.getBoolean(attr, false);
                    break;
                case 1:
                    iconDrawable = typedArray.getDrawable(attr);
                    break;
                case 4:
                    iconWidth = (int) typedArray.getDimension(attr, defaultIconSize);
                    break;
                case 3:
                    textMargin = (int) typedArray.getDimension(attr, defaultIconMarginLeft);
                    break;
                case 2:
                    iconHeight = (int) typedArray.getDimension(attr, defaultIconSize);
                    break;
                case 5:
                    countText = typedArray.getString(attr);
                    break;
                case 6:
                    textColors = typedArray.getColorStateList(attr);
                    break;
                case 7:
                    textSize = (int) typedArray.getDimension(attr, defaultTextSize);
                    break;
            }
        }
        typedArray.recycle();

        LinearLayout.LayoutParams iconLp = (LayoutParams) iconView.getLayoutParams();
        if (iconWidth > 0) {
            iconLp.width = iconWidth;
        }
        if (iconHeight > 0) {
            iconLp.height = iconHeight;
        }
        iconView.setLayoutParams(iconLp);

        if (textColors != null) {
            textView.setTextColor(textColors);
        }
        if (textSize > 0) {
            // The size is in px, because getDimension already converted it.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Margin and count text are applied only when allowCount is set in XML; the text view is
        // not hidden otherwise.
        if (allowCount) {
            textView.setVisibility(View.VISIBLE);
            if (textMargin > 0) {
                LinearLayout.LayoutParams tvLp = (LayoutParams) textView.getLayoutParams();
                tvLp.leftMargin = textMargin;
                textView.setLayoutParams(tvLp);
            }

            if (!TextUtils.isEmpty(countText)) {
                textView.setText(countText);
            }
        }

        if (iconDrawable != null) {
            iconView.setBackground(iconDrawable);
        }
    }


    /**
     * Must be called before the first toggle, or collect and uncollect throw
     * IllegalStateException.
     */
    public void setEntity(String id, int type) {
        this.entityId = id;
        this.entityType = type;
    }

    public void setIconDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setBackground(drawable);
        }
    }

    public void setTextSize(int dimenPX) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPX);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Only stores the flag; the visibility set in the constructor does not change.
     */
    /** The background of the count; 0 clears it. */
    public void setTextViewBackground(int resId) {
        textView.setBackgroundResource(resId);
    }

    public void setAllowCountEnable(boolean allowCount) {
        this.allowCount = allowCount;
    }

    /**
     * Sets local state only; no request is sent and no listener is called.
     */
    public void setCollectState(boolean isCollected) {
        collected = isCollected;
        if (iconView != null) {
            iconView.setSelected(isCollected);
        }
    }

    public synchronized void toggleCollect() {
        // The branch uses the local flag, which changes only after a successful response.
        if (collected) {
            uncollect();
        } else {
            collect();
        }
    }

    private void collect() {
        if (TextUtils.isEmpty(entityId)) {
            throw new IllegalStateException("You need set entity_id and entity_type first!");
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);

        ApiProvider.getApiService().addCollect(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity responseBody) throws Exception {
                        // A non-empty server message is shown even on success, so the success
                        // toast that follows can appear as a second toast.
                        if (!TextUtils.isEmpty(responseBody.getMessage())) {
                            ToastUtils.show(responseBody.getMessage());
                        }
                        if (responseBody.isSuccess()) {
                            ToastUtils.show(R.string.collect_success);
                            if (stateListener != null) {
                                stateListener.onCollected();
                            }
                            flipCollected();
                        }
                    }
                }, new ErrorCallback() {
                    // Network errors are ignored, so the state stays unchanged without any
                    // message.
                    @Override
                    public void onError(Error error) {
                    }
                });
    }

    private void uncollect() {
        if (TextUtils.isEmpty(entityId)) {
            throw new IllegalStateException("You need set entity_id and entity_type first!");
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);

        ApiProvider.getApiService().cancelCollect(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity responseBody) throws Exception {
                        if (!TextUtils.isEmpty(responseBody.getMessage())) {
                            ToastUtils.show(responseBody.getMessage());
                        }
                        if (responseBody.isSuccess()) {
                            if (stateListener != null) {
                                stateListener.onUncollected();
                            }
                            flipCollected();
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                    }
                });
    }

    /**
     * Flips the flag instead of setting it outright, so it relies on collected still holding its
     * pre-request value when the response arrives.
     */
    private void flipCollected() {
        collected = !collected;
        if (iconView != null) {
            iconView.setSelected(collected);
        }
    }

    /** Hears each tap on the button, before the collect state is toggled. */
    public interface CollectClickListener {
        void onCollectClick();
    }

    private CollectClickListener clickListener;

    public void setOnClickCallbackListener(CollectClickListener listener) {
        this.clickListener = listener;
    }

    public interface CollectStateListener {
        void onCollected();

        void onUncollected();
    }
}

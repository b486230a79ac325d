package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.widget.citychange.CityView;
import com.quavavo.o2o.widget.citychange.ItemBean;
import com.quavavo.o2o.widget.time.ScreenInfo;

import java.util.List;

/**
 * Bottom city picker shown in a PopupWindow; instances come only from showCityWindow, since the
 * constructor is private.
 */
public class AppleDialog {
    private Activity ctx;
    private PopupWindow pop;
    private ShowDialogListener listener;
    private List<ItemBean> mData;
    private DataManager dataManager;
    private String defaultId;

    public static void showCityWindow(Activity act, DataManager dataManager, List<ItemBean> data, String defId, ShowDialogListener listener) {
        AppleDialog pop = new AppleDialog(act);
        pop.mData = data;
        pop.dataManager = dataManager;
        pop.defaultId = defId;
        pop.listener = listener;
        // The activity's decor view is the anchor; showAtLocation only uses it to reach a window token.
        pop.show(act.getWindow().getDecorView());
    }

    private AppleDialog(Activity activity) {
        ctx = activity;
    }

    public void show(View v) {
        // The popup is built once per instance; later calls reuse it and only show it again.
        if (this.pop == null) {
            final View layout = View.inflate(ctx, R.layout.model_city_change, null);
            ScreenInfo screenInfo = new ScreenInfo(ctx);
            final CityView wheelMain = new CityView(layout.findViewById(R.id.picker));
            // Picker height is six sevenths of the screen height, e.g. 1920 px gives 1920 - 274 =
            // 1646.
            wheelMain.screenheight = Math.abs(screenInfo.getHeight() - screenInfo.getHeight() / 7);

            boolean flag = wheelMain.initCityPicker(ctx, dataManager, mData, defaultId);
            // If the picker cannot be set up, nothing is shown and pop stays null, so a later show
            // call retries the setup.
            if (!flag) {
                return;
            }
            initView(layout);

            pop = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the popup.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setWidth(LayoutParams.MATCH_PARENT);
            pop.setHeight(LayoutParams.MATCH_PARENT);
            View cancel = layout.findViewById(R.id.cancel);
            View confirm = layout.findViewById(R.id.confirm);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.setOnObjectAction(wheelMain);
                    dismiss();
                }
            });
        }

        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }


    private void initView(View view) {
        // Tapping the surrounding layout closes the popup without reporting a choice.
        View v = view.findViewById(R.id.city_layout);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}

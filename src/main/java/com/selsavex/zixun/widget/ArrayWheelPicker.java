package com.selsavex.zixun.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * ClassName:ArrayWheelPicker
 * Description: 数组选择
 */

@NBSInstrumented
public class ArrayWheelPicker<T> extends BasePopupWindow implements View.OnClickListener {

    /**
     * Bottom popup holding one vertical wheel; on confirm it reports its tag and the selected
     * index.
     */
    private View popView;
    private Context mContext;
    private WheelVerticalView wheelVerticalView;
    //滚轮当前选中的位置
    private int position = 0;
    //当前的标签名
    private String tag = "default";
    private String[] dataArray;

    /**
     * item 点击事件的回调
     */
    private OnItemSelectedListener listener;
    public void setItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public ArrayWheelPicker(Context context){
        super(context);
        mContext = context;
        popView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_wheel_picker, null);
        popView.findViewById(R.id.collapse_button).setOnClickListener(this);
        popView.findViewById(R.id.sure_button).setOnClickListener(this);
        wheelVerticalView = (WheelVerticalView) popView.findViewById(R.id.wheel_picker);
        setContentView(popView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Fixed height from R.dimen.dp219; width fills the screen.
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp219));

        //设置popupwindow是不是可获取焦点
        setFocusable(true);
        setAnimationStyle(com.joker.api.R.anim.abc_slide_in_bottom);
    }

    /**
     * The tag is passed back to the listener so one listener can serve several pickers; it
     * defaults to "default".
     */
    public void setTag(String tag){
        this.tag = tag;
    }

    /**
     * Replaces the wheel's items with strings; the previous position is kept and restored.
     */
    public void setDataArrays(String[] strings){
        dataArray = strings;
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(mContext, strings);
        adapter.setItemResource(R.layout.spinner_wheel_text_layout);
        adapter.setItemTextResource(R.id.text_content);
        wheelVerticalView.setViewAdapter(adapter);
        // position survives across data changes, so a smaller new list may get an index past its
        // end.
        wheelVerticalView.setCurrentItem(position);
        // Each call registers one more change listener; all of them write the same position field.
        wheelVerticalView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel spinnerWheel, int previous, int current) {
                position = current;
            }
        });
    }


    /** The items set by setDataArrays (null before). */
    public String[] getDataArray() {
        return dataArray;
    }

    /** Selects the item at the position on the wheel. */
    public void setCurrentItem(int position) {
        this.position = position;
        wheelVerticalView.setCurrentItem(position);
    }

    /**
     * 设置数据
     * @param data
     */
    public void setDataList(List data){
        // Same as setDataArrays, but items come from a list and their toString is shown.
        ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<>(mContext, data.toArray());
        adapter.setItemResource(R.layout.spinner_wheel_text_layout);
        adapter.setItemTextResource(R.id.text_content);
        wheelVerticalView.setViewAdapter(adapter);
        wheelVerticalView.setCurrentItem(position);
        wheelVerticalView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel spinnerWheel, int previous, int current) {
                position = current;
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The popup is dismissed on every click; only the confirm button also reports a choice.
        dismiss();
        switch (view.getId()){
            case R.id.sure_button:
                //点击确定，回调接口
                listener.OnItemSelected(tag, position);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 点击确定时回调当前标签和选中的位置
     */
    public interface OnItemSelectedListener {
        void OnItemSelected(String tag, int position);
    }
}

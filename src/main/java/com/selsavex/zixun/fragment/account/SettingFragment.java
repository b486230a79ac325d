package com.selsavex.zixun.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.activity.other.AppRecommendationActivity;
import com.selsavex.zixun.activity.other.WeiXinPublicActivity;
import com.selsavex.zixun.adapter.SparseViewHolder;
import com.selsavex.zixun.fragment.base.BaseFragment;
import com.selsavex.zixun.lab.LabActivity;
import com.selsavex.zixun.model.VersionUpEntity;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.AppUpdateDownloader;
import com.selsavex.zixun.util.ImageFileUtils;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;
import com.quavavo.o2o.a.util.LocationUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;

import org.json.JSONObject;

@NBSInstrumented
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private String[] optionTitles;
    private RecyclerView optionList;
    private boolean isRecommendHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, null);

        initHeader(rootView);
        initRecyclerView(rootView);
        setupOptionList();

        return rootView;
    }

    @Override
    protected void initHeader(View paramView) {
        super.initHeader(paramView);
        this.leftImage.setVisibility(View.VISIBLE);
        this.titleView.setText("更多");
        this.leftImage.setOnClickListener(this);
        // 长按标题进入实验室页面
        titleView.setLongClickable(true);
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getActivity(), LabActivity.class));
                return true;
            }
        });
    }

    /**
     * title array from resources
     */
    private void setupOptionList() {
        optionTitles = getActivity().getResources().getStringArray(R.array.setting_option_txt);
        optionList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        optionList.setAdapter(new SettingAdapter());
    }

    private void initRecyclerView(View rootView) {
        optionList = (RecyclerView) rootView.findViewById(R.id.rv_option);
    }

    public void onItemLongClick(View view, int position, SettingViewHolder viewHolder) {
        switch (position) {
            case 5:
                // Position 5 is the version row; a long press shows channel and fixed build
                // details in a dialog that cannot be dismissed by tapping outside.
                String appMessage = String.format(" %s \n渠道： %s\n版本：%d ～ %s", "生产环境", AppSettings.getChannel(true), 114, "3.1.5");
                new AlertDialogBuilder(getActivity())
                        .builder()
                        .setTitle("版本状态")
                        .setMessage(appMessage)
                        .setCancelable(false)
                        .show();
                break;
            default:
                // do nothing
        }
    }

    public void onItemClick(View view, int position, SettingViewHolder viewHolder) {
        Uri uri;
        switch (position) {
            case 0:
                SharePop sharePop = new SharePop(getActivity(), R.drawable.ic_launcher);
                sharePop.setData(null, null, null, null, TAG, null);
                sharePop.show(view);

                break;
            case 1:
                getActivity().startActivity(new Intent(getActivity(), WeiXinPublicActivity.class));
                break;
            case 2:
                getActivity().startActivity(new Intent(getActivity(), AppRecommendationActivity.class));
                break;
            case 3:
                // A throwaway web view is created only to clear the shared WebView cache, history
                // and form data, then destroyed at once.
                final ZXWebView webView = new ZXWebView(getActivity());
                webView.onResume();
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearFormData();
                webView.onPause();
                webView.destroy();
                // Deleting the cache directory runs off the main thread; the toast is posted back
                // through the handler because it must appear on the UI thread.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        final File file = new File(AppSettings.getCacheDir());
                        ImageFileUtils.deleteRecursively(file);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("清理成功");
                            }
                        }, 1000);
                    }
                };
                thread.start();
                break;
            case 4:
                // If no app store is installed, starting the market intent throws and the error is
                // only logged.
                try {
                    uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK opens the store as a separate task rather than on top of this
                    // screen's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.errorWithStack(TAG, e.getMessage(), e);
                }
                break;
            case 5:
                checkAppVersion();
                break;
            default:
                //do nothing
        }
    }

    private void checkAppVersion() {
        ApiClient.CollectApi.fetchAppInfo(new ApiClient.Callback2<JSONObject>() {
            @Override
            public void onResult(final QOpenResult result) {
                if (!result.isSuccess()) {
                    ToastUtils.show("检查更新失败");
                    return;
                }

                Object rawData = result.rawJsonObject;
                // The raw JSON is turned back into a string and reparsed with fastjson to map it
                // onto VersionUpEntity.
                String json = rawData instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) rawData) : rawData.toString();
                final VersionUpEntity versionInfo = JSON.parseObject(json, VersionUpEntity.class);

                // Only status "100" means an update is available; a null entity or any other
                // status reports the app as current.
                if (versionInfo != null && "100".equals(versionInfo.status)) {
                    if (getActivity() == null) {
                        return;
                    }
                    AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity());
                    dialog.builder().setTitle("发现新版本:" + versionInfo.version).setMessage(versionInfo.message).setCancelable(false);
                    // A forced update offers no "later" button, so the dialog can only lead to the
                    // download.
                    if (!versionInfo.is_auto_update) {
                        dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    // The dialog closes on confirm unless the update is forced and Wi-Fi is
                    // connected, in which case it stays up during the download.
                    dialog.setAutoDismiss(!versionInfo.is_auto_update || !LocationUtils.isWifiConnected(getActivity())).setPositiveButton("马上更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            AppUpdateDownloader.downloadUpdate(getActivity(), versionInfo);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }).show();
                } else {
                    ToastUtils.show("已是最新版本");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.heade_left_img:
                getActivity().finish();
                break;
            default:
                // do nothing
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void releaseResources() {
        //do nothing
    }

    @Override
    protected String getPageTag() {
        return "page_wojia_settings";
    }

    /**
     * 设置项的 ViewHolder，记录当前位置 <br/>
     * 点击事件由外部布局处理 <br/>
     */
    static class SettingViewHolder extends SparseViewHolder {

        public int position;

        public SettingViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * 设置
     */
    class SettingAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((SettingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createItemHolder(parent, viewType);
        }


        /**
         * 添加填充布局
         */
        public SettingViewHolder createItemHolder(ViewGroup parent, int viewType) {

            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_item_setting, parent, false);

            // The click listeners are bound once per holder and read viewHolder.position at click
            // time, so a recycled holder reports the position it was last bound to.
            final SettingViewHolder viewHolder = new SettingViewHolder(getActivity(), view);
            View contentView = viewHolder.getView(R.id.ll_layout_conetent);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onItemClick(v, viewHolder.position, viewHolder);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(v, viewHolder.position, viewHolder);
                    // Returning false leaves the long press unconsumed, so a normal click can
                    // still be delivered afterwards.
                    return false;
                }
            });
            return viewHolder;
        }

        public void bindItem(final SettingViewHolder itemHolder, int position) {

            // The position is stored before anything else because the click listeners from
            // createItemHolder depend on it.
            itemHolder.position = position;
            ImageView iconView = (ImageView) itemHolder.getView(R.id.iv_ico);
            TextView titleView = (TextView) itemHolder.getView(R.id.tv_small_title);
            TextView titleValueView = (TextView) itemHolder.getView(R.id.tv_small_title_value);
            View line = itemHolder.getView(R.id.layout_line);
            View contentLayout = itemHolder.getView(R.id.ll_layout_conetent);

            // Every shared view is reset to a default first, since recycled holders keep the state
            // of the row they showed before.
            iconView.setVisibility(View.GONE);
            titleValueView.setText(null);
            contentLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            // 标题
            titleView.setText(optionTitles[position]);

            switch (position) {
                // 分享应用
                case 0:
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.more_tuijian);
                    break;
                // 微信公众号
                case 1:
                    iconView.setImageResource(R.drawable.more_dingyue);
                    iconView.setVisibility(View.VISIBLE);
                    break;
                // 应用推荐
                case 2:
                    line.setVisibility(View.VISIBLE);
                    if (isRecommendHidden) {
                        // When the recommendation row is hidden, only its content disappears; the
                        // divider line stays visible.
                        contentLayout.setVisibility(View.GONE);
                    } else {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.more_gengduo);
                    }
                    break;
                case 5:
                    titleValueView.setText("3.1.5");
                    break;
                default:
                    //do nothing
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows the resource array, while the click and bind switches assume fixed
            // positions 0 to 5.
            return optionTitles.length;
        }
    }

}

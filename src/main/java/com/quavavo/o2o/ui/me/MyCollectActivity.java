package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ImgAndContentAdapter;
import com.quavavo.o2o.common.OnTitleClickListener;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.ImgAndContent;
import com.quavavo.o2o.router.UrlRouter;

import java.util.ArrayList;

/**
 * Lists the collection categories; tapping one opens its list in the web view screen.
 */
public class MyCollectActivity extends HeadActivity implements OnTitleClickListener{

    public static final String TAG = "MyCollectActivity";

    private ListView listView;
    /**
     * 我的收藏列表
     */
    private ArrayList<ImgAndContent> collectItems;
    private ImgAndContentAdapter collectAdapter;

    /**
     * collectTitles and collectIcons are matched by index, and each position must match a case in
     * openCollectPage; the three must stay the same length and order.
     */
    private String[] collectTitles = new String[]{"现场团购","装修公司","装修案例","装修图库","商城店铺"};

    private int[] collectIcons = new int[]{R.drawable.xctg,R.drawable.zxgs,R.drawable.zxal,R.drawable.zxtk,R.drawable.scdp};

    /**
     * 打开收藏选择Page
     * @param typePosition
     */
    private void openCollectPage(int typePosition){
        // Started by implicit action, so an activity must be registered for
        // "com.quavavo.o2o.action.webview".
        Intent intent = new Intent("com.quavavo.o2o.action.webview");
        Bundle bundle = new Bundle();
        String _url = null;
        // The "quavavo_type" value equals the list position, so reordering the list changes the type
        // that is sent.
        switch (typePosition) {
            case 0:
                bundle.putInt("quavavo_type", 0);
                bundle.putString("quavavo_title","团购活动");
                _url = "wode/shoucang/tuangou";
                break;
            case 1:
                bundle.putInt("quavavo_type", 1);
                bundle.putString("quavavo_title","装修公司");
                _url = "wode/shoucang/zhuangxiugongsi";
                break;
            case 2:
                bundle.putInt("quavavo_type", 2);
                bundle.putString("quavavo_title","装修案例");
                _url = "wode/shoucang/zhuangxiuanli";
                break;
            case 3:
                bundle.putInt("quavavo_type", 3);
                bundle.putString("quavavo_title","装修图库");
                _url = "wode/shoucang/zhuangxiutuku";
                break;
            case 4:
                bundle.putInt("quavavo_type", 4);
                bundle.putString("quavavo_title","商城店铺");
                _url = "wode/shoucang/zhekouguan";
                break;
            // Positions outside 0..4 open nothing.
            default:
                return;
        }

        // Turns the relative path into the full URL that is passed as "quavavo_webview_url".
        _url = UrlRouter.buildUrl(_url);
        bundle.putString("quavavo_webview_url",_url);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void buildCollectItems (){
        collectItems = new ArrayList<ImgAndContent>();
        for(int i=0;i<collectTitles.length;i++){
            ImgAndContent imgAndContent = new ImgAndContent();
            imgAndContent.setTitle(collectTitles[i]);
            imgAndContent.setImageId(collectIcons[i]);
            collectItems.add(imgAndContent);
        }
    }

    private void setupList(){
        this.listView = (ListView) findViewById(R.id.xListView);
        this.collectAdapter = new ImgAndContentAdapter(this,collectItems);
        listView.setAdapter(collectAdapter);

        titleBar
                .setText(R.string.my_collect);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long l) {
                // The list position maps straight to the category index because the adapter has no
                // header rows.
                openCollectPage(position);
            }
        });

//        返回
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect);
        // initHeader must run before setupList, which sets the header title and back button.
        initBar();

        buildCollectItems();
        setupList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }
}

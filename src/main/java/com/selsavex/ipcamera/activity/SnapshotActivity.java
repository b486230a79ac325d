package com.selsavex.ipcamera.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.SnapShotBean;
import com.selsavex.ipcamera.bean.SnapShotFBean;
import com.selsavex.ipcamera.bean.UserBean;
import com.selsavex.ipcamera.utils.ICFile;
import com.selsavex.ipcamera.view.SnapExpandAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists saved snapshot images for one camera user, grouped into one expandable group per date,
 * with groups shown in reverse order of scanning and always expanded.
 */
public class SnapshotActivity extends ICBaseActivity implements SnapExpandAdapter.OnSnapclicListener {
    public ExpandableListView listView;
    public SnapExpandAdapter expandAdapter;
    public ConstraintLayout emptyLayout;
    public UserBean userBean;
    public List<SnapShotFBean> dateGroups = new ArrayList<>();
    public String userKey;
    /**
     * Delivers the loaded groups to the UI thread; message 1 is the only one handled and is sent
     * by startLoad once groups exist.
     */
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                expandAdapter.setGroups(dateGroups);
                // Group clicks are consumed so groups cannot be collapsed; every group is then
                // expanded.
                listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    //屏蔽父项点击
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        return true;
                    }
                });

                for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }

            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_snap_shot_layout);
        // Without a "userbean" extra the activity returns before any view is bound, so the screen
        // stays without a list or loader.
        if (getIntent().getExtras().get("userbean") == null) {
            return;
        } else {
            userBean = (UserBean) getIntent().getExtras().get("userbean");
            // The folder key prefers the vuid and falls back to the did when the vuid is empty.
            if (TextUtils.isEmpty(userBean.getVuid())) {
                userKey = userBean.getDid();
            } else {
                userKey = userBean.getVuid();
            }

        }
        listView = (ExpandableListView) findViewById(R.id.listview);
        emptyLayout = (ConstraintLayout) findViewById(R.id.cl_empty);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SnapshotActivity.class);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
        expandAdapter = new SnapExpandAdapter(this);
        expandAdapter.setListener(this);
        listView.setAdapter(expandAdapter);

        // Scanning storage runs off the main thread; startLoad's results reach the list through
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startLoad();
            }
        }).start();
    }

    /**
     * Reads images from <external storage>/ipcamerademo/takepic/<userKey> and rebuilds dateGroups
     * from scratch.
     */
    public final void startLoad() {
        String fileDir = Environment.getExternalStorageDirectory() + "/ipcamerademo/takepic" + "/" + userKey;
        List<String> paths = listImageFiles(fileDir);
        final boolean noImages = paths == null || paths.size() == 0;
        // Views are only touched on the UI thread; this runs on the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.setVisibility(noImages ? View.VISIBLE : View.GONE);
            }
        });
        if (noImages) {
            return;
        }
        if (!dateGroups.isEmpty()) {
            dateGroups.clear();
        }
        for (int i = 0; i < paths.size(); i++) {
            SnapShotBean bean = new SnapShotBean();
            // The group date is the first ten characters of the file name, taken after the last
            // slash; a name shorter than ten characters throws here.
            int index = paths.get(i).lastIndexOf("/");
            String current = paths.get(i).substring(index);
            // For "/2023-01-05_12.jpg", current is that string and date is "2023-01-05".
            String date = current.substring(1, 11);
            bean.setImgUrl(paths.get(i));
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                bean.setImgUrl(bean.getImgUrl());
            }
            bean.setDate(date);
            /* 判断 日期分组中 是否含有beans 的日期 */
            if (hasDate(bean)) {
                /* 滚出本循环 去集合查找 对应日期分组  */
                List<SnapShotBean> childList = new ArrayList<>();
                for (int j = 0; j < dateGroups.size(); j++) {
                    SnapShotFBean group = dateGroups.get(j);
                    // 遍历日期分组 找到 与当前date 日期对应 的group
                    if (group.getDate().equals(bean.getDate())) {
                        //滚出本循环 将此bean 添加到 group的子项列表中
                        childList = group.getChildList();

                        break;
                    }
                }
                // If no group matched, the fresh empty childList receives the bean and is
                // discarded.
                addUniqueBean(childList, bean);
            } else {
                /* 不含有beans里的date日期 则 在集合中添加一组group（包含该日期） */
                SnapShotFBean group = new SnapShotFBean();
                group.setDate(date);
                List<SnapShotBean> childList = new ArrayList<>();
                childList.add(bean);
                group.setChildList(childList);
                dateGroups.add(group);
            }
        }
        boolean empty = dateGroups == null || dateGroups.size() == 0;
        if (!empty) {
            //逆序倒叙
            Collections.reverse(dateGroups);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSnapClick(List<SnapShotBean> paths, int position) {
        // The viewer gets the whole child list of the tapped group plus the tapped index.
        Intent intent = new Intent();
        intent.setClass(this, IcPhotoViewActivity.class);
        intent.putExtra("currentPosition", position);
        intent.putExtra("list", (Serializable) paths);
        startActivityForResult(intent, 0);
    }

    /*
     * 判断日期 group 是否有此 日期组
     *
     * @param bean 要查找其日期的图片
     * @return 是否存在
     */
    public final boolean hasDate(SnapShotBean bean) {
        boolean exist = false;
        for (int i = 0; i < dateGroups.size(); i++) {
            if (dateGroups.get(i).getDate().equals(bean.getDate())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /*
     * 将路径不重复的文件加到集合中
     *
     * @param beans 要添加到的集合
     * @param bean  要添加的图片
     */
    public final void addUniqueBean(List<SnapShotBean> beans, SnapShotBean bean) {
        //默认为不相同
        boolean isSame = false;
        // A null entry or one with an empty path stops the scan and the bean is not added.
        for (int j = 0; j < beans.size(); j++) {
            if (beans.get(j) == null || TextUtils.isEmpty(beans.get(j).getImgUrl())) {
                return;
            }
            // Paths are compared by reference, not by content, so two equal path strings from
            // different objects both get added.
            if (beans.get(j).getImgUrl() == bean.getImgUrl()) {
                isSame = true;
                break;
            }
        }
        if (!isSame) {
            beans.add(bean);
        }
    }


    /**
     * 遍历文件夹获取到所有非空图片的路径
     *
     * @param dirPath 文件夹路径
     * @return 图片路径列表，文件夹为空或不存在时返回 null
     */
    public static List<String> listImageFiles(String dirPath) {
        // Returns null for a missing or empty folder, but an empty list when the folder has only
        // non-images or zero-size images.
        List<String> imagePaths = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            if (isImageFile(files[i].getPath())) {

                // Zero-byte files are skipped by matching the size text "0B".
                if (!ICFile.getFileSizeText(files[i].getPath()).equals("0B")) {
                    imagePaths.add(files[i].getPath());
                }
            }
        }
        return imagePaths;
    }

    /**
     * 判断文件是否为图片
     *
     * @param path 文件路径
     * @return 扩展名是否为图片格式
     */
    public static boolean isImageFile(String path) {
        // Without a dot the whole path is treated as the extension; the check is case-insensitive.
        String end = path.substring(path.lastIndexOf(".") + 1,
                path.length()).toLowerCase();
        return end.equals("jpg") || end.equals("png") || end.equals("gif")
                || end.equals("jpeg") || end.equals("bmp");
    }

}

package com.quavavo.o2o.ui.more;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ViewHolder;
import com.quavavo.o2o.adapter.parent.BaseGridViewAdapter;
import com.quavavo.o2o.album.LoadActivity;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.BitmapUtil;
import com.quavavo.o2o.common.util.ImageUtil;
import com.quavavo.o2o.dialog.AppleDialog;
import com.quavavo.o2o.dialog.ShowCameraOrAlbumPw;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.util.permission.PermissionDialog;
import com.quavavo.o2o.util.permission.PermissionUtils;
import com.quavavo.o2o.widget.QJEditText;
import com.quavavo.o2o.widget.citychange.CityView;
import com.quavavo.o2o.widget.citychange.ItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 */
public class CreateFeedbackFragment extends HeadFragment implements
        View.OnClickListener {
    private static final String TAG = CreateFeedbackFragment.class
            .getSimpleName();

    private EditText mMobileEdit;
    private TextView mTypeView;
    private QJEditText mContentEdit;
    private GridView mGridView;

    private String email, mobile, feedbackcontent;
    /**
     * "-1" means no type has been chosen yet. Submitting is blocked while it holds this value.
     */
    private String type = "-1";
    private PicGridViewAdapter picAdapter;
    /**
     * The list always ends with a placeholder item (id 1, empty imagePath) that draws the "add"
     * tile, unless three real images are already present.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_more_feedback, container,
                false);
        initView(view);
        initCameraView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Guests cannot attach images, so the grid is hidden for them. The upload branch in
        // onClick also checks the login state.
        if (!dataManager.isLogin()) {
            mGridView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        mMobileEdit = (EditText) view.findViewById(R.id.phone_number);

        mTypeView = (TextView) view.findViewById(R.id.tv_type);

        mContentEdit = (QJEditText) view.findViewById(R.id.feedbacktext);
        // edittext最大警报
        mContentEdit.setTextView((TextView) view
                .findViewById(R.id.contentLength));
        mContentEdit.setMaxLength(200);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    private void initData() {

        if (!dataManager.isLogin()) {// 如果没有登录
            mMobileEdit.setText("");
        } else {// 登录的情况
            String mobile = dataManager.readTempData("mobile");
            String email = dataManager.readTempData("email");

            // Email is shown only when there is no mobile number. When both exist, the mobile
            // number takes priority.
            if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
                mMobileEdit.setText("" + email);
            } else if (!TextUtils.isEmpty(mobile)) {
                mMobileEdit.setText("" + mobile);
            } else {
                mMobileEdit.setText("");
            }
        }

        // The ids "1" to "8" are what goes into the "type" request field. The titles are only the
        // labels shown to the user.
        final ArrayList<ItemBean> list = new ArrayList<ItemBean>();
        list.add(new ItemBean("1", "装修相关"));
        list.add(new ItemBean("2", "商品信息相关"));
        list.add(new ItemBean("3", "团购活动相关"));
        list.add(new ItemBean("4", "钱包充值相关"));
        list.add(new ItemBean("5", "付款/退款相关"));
        list.add(new ItemBean("6", "客服相关"));
        list.add(new ItemBean("7", "业务合作"));
        list.add(new ItemBean("8", "其他"));

        mTypeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    KeyboardUtils.hideKeyboard(getActivity());
                } catch (Throwable e) {
                }

                AppleDialog.showCityWindow(getActivity(), dataManager, list,
                        "-1".equals(type) ? "1" : type, new ShowDialogListener() {
                            @Override
                            public void setOnObjectAction(Object obj) {
                                super.setOnObjectAction(obj);
                                try {
                                    if (obj != null && obj instanceof CityView) {
                                        CityView cv = (CityView) obj;
                                        if (cv != null
                                                && cv.getSelectedItem() != null) {
                                            type = cv.getSelectedItem().getId();
                                            mTypeView
                                                    .setText(cv
                                                            .getSelectedItem()
                                                            .getTitle());
                                        }
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        });
            }
        });

        KeyboardUtils.showKeyboard(getActivity(), mContentEdit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {

                String mob = mMobileEdit.getText().toString();

                // The contact field is optional. An empty or blank value skips validation, and
                // email and mobile keep whatever earlier submits stored in them.
                if (!TextUtils.isEmpty(mob) && !TextUtils.isEmpty(mob.trim())) {
                    // An all-digit value is checked against the mobile pattern from dataManager.
                    // Anything else must match the email pattern, whose top-level part is 2 to 4
                    // alphanumeric characters.
                    if (mob.matches("^[0-9]*$")) {// 如果是纯数字，按手机号码验证
                        if (!mob.matches(dataManager.getMobileRegex())) {
                            Toaster.showCenter("请填写正确的联系方式");
                            break;
                        }
                        mobile = mob;
                    } else {// 按邮箱验证
                        if (!mob.matches("^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")) {
                            Toaster.showCenter("请填写正确的联系方式");
                            break;
                        }
                        email = mob;
                    }
                }

                if ("-1".equals(type)) {
                    Toaster.showCenter("请选择意见类型");
                    break;
                }

                feedbackcontent = mContentEdit.getText()
                        .toString();
                if (TextUtils.isEmpty(feedbackcontent.trim())) {
                    Toaster.showCenter("请输入意见内容");
                    break;
                }

                // 登录用户且选择了图片时先上传图片
                if (dataManager.isLogin() && imageList != null
                        && !TextUtils.isEmpty(imageList.get(0).imagePath)) {
                    upload();
                } else {
                    feedback(null);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Each picked image is decoded scaled to the height_260 dimension, saved as a
     * millisecond-timestamped jpg under the image dir, and sent as "file[i]", where i is its list
     * index. The placeholder is skipped, so the indices can have gaps.
     */
    private void upload() {
        HashMap<String, File> map = new HashMap<String, File>();

        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.isEmpty(imageList.get(i).imagePath)) {
                continue;
            }
            File file = new File(imageList.get(i).imagePath);
            Bitmap bitmap = BitmapUtil.decodeFile(file, getActivity()
                    .getResources().getDimensionPixelSize(R.dimen.height_260));
            File filePath = new File(dataManager.getmImageDir(),
                    System.currentTimeMillis() + ".jpg");
            dataManager.saveLocalBitmap(bitmap, filePath);

            map.put("file[" + i + "]", filePath);
        }

        Service.sendservice(getActivity(), map, dataManager, "sys/upload",
                "1.jpg", new DefaultListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);

                        try {
                            JSONObject responseObject;
                            String uploadResult = "";

                            responseObject = new JSONObject(response);
                            uploadResult = responseObject.getString("result");

                            // The server may return an empty result or the literal string "null".
                            // Both count as a failed upload, and no feedback is sent.
                            if (TextUtils.isEmpty(uploadResult)
                                    || "null".equals(uploadResult)) {
                                Toaster.showCenter("图片上传失败", -10000);
                                return;
                            }

                            // The result field is parsed as a JSON array of FileImage objects.
                            // Their URLs are passed on as the image list of the feedback.
                            feedback(JSON.parseArray(uploadResult,
                                    FileImage.class));
                        } catch (JSONException e) {
                            // A response that is not a JSON object, or that has no "result" key,
                            // lands here.
                            Toaster.showCenter("图片上传失败", -100);
                        }
                    }
                }, true);
    }

    /**
     * Builds the signed cs/userFeedBack request. list_imgs may be null when there are no images.
     */
    private void feedback(List<FileImage> list_imgs) {
        String url = "cs/userFeedBack";
        JSONObject param = new JSONObject();
        try {
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getApplication().getPackageName(), 0);

            String appName = pinfo.applicationInfo.loadLabel(
                    getActivity().getPackageManager()).toString();

            param.put("app_id", 800);
            param.put("app_name", appName);
            if (dataManager.isLogin()) {
                param.put("user_name", dataManager.readTempData("login_name"));
                param.put("user_id", dataManager.readTempData("id"));
            } else {
                param.put("user_name", "");
                param.put("user_id", "");
            }
            // email and mobile are fields, so a value from an earlier submit attempt is still sent
            // even if the field was cleared later.
            param.put("email", TextUtils.isEmpty(email) ? "" : email);
            param.put("mobile", TextUtils.isEmpty(mobile) ? "" : mobile);
            param.put("app_os", 3);
            param.put("app_version", "2.8.4");
            param.put("content", mContentEdit.getText());
            param.put("clientid", DataManager.getpushClientId());
            param.put("type", TextUtils.isEmpty(type) ? "1"
                    : type);// 反馈类型
            param.put("deviceid", dataManager.getPhoneDeviceId());

            StringBuffer sBuffer = new StringBuffer("");
            if (null != list_imgs && !list_imgs.isEmpty()) {
                FileImage fi;
                for (int i = 0; i < list_imgs.size(); i++) {
                    fi = list_imgs.get(i);

                    if (!TextUtils.isEmpty(fi.getFileUrl())) {
                        // Image URLs are joined with commas, and the trailing comma is trimmed
                        // afterwards. For example, "a","","b" gives "a,b".
                        sBuffer.append(fi.getFileUrl()).append(",");
                    }
                }
                if (sBuffer.length() > 0) {
                    sBuffer.setLength(sBuffer.length() - 1);
                }
            }

            param.put("feedback_image_url", sBuffer.toString());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        QPIManager.callSignService(getActivity(), url, param.toString(),
                new ApiResultListener<Object>() {
                    @Override
                    public void onResult(QOpenResult<Object> result) {
                        if (result.success()) {
                            try {
                                int status = result.rawJsonObject
                                        .getJSONObject("msg_plaintext").getInt(
                                                "status");
                                // Only status 200 in msg_plaintext counts as success. Any other
                                // status is shown to the user as the error code.
                                switch (status) {
                                    case 200:
                                        new AlertDialog(getActivity())
                                                .builder()
                                                .setMsg("感谢您的意见反馈，我们会尽快处理")
                                                .setCancelable(false)
                                                .setPositiveButton("好的",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                // Confirming the thank-you dialog closes the host
                                                                // activity. The dialog cannot be cancelled, so this
                                                                // is the only way out.
                                                                getActivity().finish();
                                                            }
                                                        }).show();
                                        break;
                                    default:
                                        Toaster.showCenter(
                                                "对不起，您的意见提交失败，请稍后再试",
                                                status);
                                        break;
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, e.getMessage(), e);
                                Toaster.showCenter("对不起，您的意见提交失败，请稍后再试",
                                        -100);
                            }
                        } else {
                            Toaster.showCenter("对不起，您的意见提交失败，请稍后再试",
                                    result.responseCode);
                        }
                    }
                }, null, true);
    }


    /**
     * 初始化照相
     */
    private void initCameraView(View view) {

        // Seeds the list with the "add" placeholder. Click and delete logic identify it by its
        // empty imagePath.
        ImageItem image = new ImageItem();
        image.id = 1;
        image.imagePath = "";
        imageList.add(image);

        mGridView = (GridView) view.findViewById(R.id.picGridView);

        int numColumns = 3;
        mGridView.setNumColumns(numColumns);// 设置每行列数
        picAdapter = new PicGridViewAdapter(getActivity(), dataManager,
                imageList);
        // Tiles are sized as (device width minus height_60) / 4. height_60 is also the fallback
        // size when that result is 0.
        picAdapter.setParam(mGridView, R.dimen.height_60, R.dimen.height_60, 4);
        mGridView.setAdapter(picAdapter);

        // 点击每个小图得到单张图片
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {// 点击每个小图得到单张图片
                // Only the placeholder tile opens the camera-or-album picker. Tapping a real image
                // does nothing.
                if (imageList.size() < 1
                        || "".equals(imageList.get(position).imagePath)) {

                    new ShowCameraOrAlbumPw(getActivity(), mGridView,
                            new ShowDialogListener() {
                                @Override
                                public void setPositiveAction(
                                        String selectValue) {
                                    super.setPositiveAction(selectValue);
                                    PermissionUtils
                                            .requestPermissions(
                                                    new PermissionUtils.OnPermissionsCallback() {
                                                        @Override
                                                        public void onRequestPermissionsResult(
                                                                boolean isAllGranted,
                                                                String[] permissions,
                                                                int[] grantedResults,
                                                                boolean[] isNeverAsk) {
                                                            if (isAllGranted) {
                                                                // 启动相机的活动
                                                                Intent intent = new Intent(
                                                                        getActivity(),
                                                                        LoadActivity.class);
                                                                // The camera flow asks for result code 1 and the
                                                                // album flow for 1024. onActivityResult treats every
                                                                // code other than 1024 as the LoadActivity result.
                                                                intent.setAction("1");
                                                                startActivityForResult(
                                                                        intent, 1);
                                                            } else {
                                                                PermissionDialog
                                                                        .openSettingDialog(
                                                                                getActivity(),
                                                                                Manifest.permission.CAMERA,
                                                                                null);
                                                            }
                                                        }
                                                    },
                                                    Manifest.permission.CAMERA);
                                }

                                @Override
                                public void setOtherAction(String selectValue) {
                                    super.setOtherAction(selectValue);
                                    // 启动相册的活动
                                    Intent i = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, 1024);
                                }
                            });
                }
            }
        });

        // 删除每个小图
        mGridView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {

                        return deleteGridItemByPosition(position);
                    }
                });
    }

    /**
     * Returns false only when the list holds nothing but the placeholder. Otherwise it consumes
     * the long click.
     */
    private boolean deleteGridItemByPosition(final int position) {

        if (imageList.size() == 1
                && "".equals(imageList.get(0).imagePath)) {
            return false;
        } else if (imageList.size() == 0) {
            ImageItem item = new ImageItem();
            item.id = 1;
            item.imagePath = "";
            imageList.add(item);
        } else {
            imageList.remove(position);

            // With fewer than 3 left, any placeholder is stripped and one is added back at the
            // end, so exactly one trailing "add" tile stays.
            if (imageList.size() < 3) {
                for (int i = 0; i < imageList.size(); i++) {
                    if ("".equals(imageList.get(i).imagePath)) {
                        imageList.remove(i);
                    }
                }

                ImageItem item = new ImageItem();
                item.id = 1;
                item.imagePath = "";
                imageList.add(item);
            }

            picAdapter.updateAdapter(imageList);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity comes back with no data, the list is still re-sorted and its
        // placeholder fixed below.
        if (data != null) {
            // 相册
            if (requestCode == 1024) {
                Uri uri = data.getData();

                String filePath = null;
                String scheme = uri.getScheme();
                if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    filePath = uri.getPath();

                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(
                            uri, filePathColumn, null, null, null);
                    // The first row of the query holds the DATA column, which is the file path of
                    // the picked image.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                    cursor.close();

                } else {
                    Toaster.showCenter("请重新选择图片", scheme);
                    return;
                }

                ImageItem item = new ImageItem();
                item.imagePath = filePath;
                item.isSelected = true;
                // Real images use id 2 and the placeholder uses id 1, so the descending sort below
                // always puts the placeholder last.
                item.id = 2;
                imageList.add(item);
            } else {
                Bundle mBundle = data.getExtras();
                if (mBundle.get("imageLists") != null) {
                    // LoadActivity may return a whole new list. This replaces imageList without
                    // touching the adapter's list, so updateAdapter at the end is needed.
                    imageList = (ArrayList<ImageItem>) mBundle
                            .get("imageLists");
                } else if (mBundle.get("image") != null) {
                    ImageItem image = (ImageItem) mBundle.get("image");
                    imageList.add(image);
                }
            }
        }

        // 排序索引
        if (imageList != null && imageList.size() > 1) {
            Collections.sort(imageList, new Comparator<ImageItem>() {
                @Override
                public int compare(ImageItem arg0, ImageItem arg1) {
                    return arg1.id - arg0.id;
                }
            });
        }

        // 添加【添加按钮】
        if (imageList.size() == 0) {
            ImageItem image = new ImageItem();
            image.id = 1;
            image.imagePath = "";
            imageList.add(image);
        } else if (imageList.size() > 3) {
            int index = imageList.size();
            imageList.remove(index - 1);// 防止增加很多个图片
        } else {
            // With 1 to 3 entries, a placeholder is added only when the last item is not one
            // already.
            ImageItem temp = imageList.get(imageList.size() - 1);
            if (temp.id != 1) {
                ImageItem image = new ImageItem();
                image.id = 1;
                image.imagePath = "";
                imageList.add(image);
            }
        }

        // A second pass trims back to at most 3 entries. For example, 3 images plus an added "add"
        // gives 4, the placeholder is removed, and 3 images remain.
        if (imageList.size() > 3) {
            // 移除只有“添加图片”的情况,存在于超过3时
            for (int i = 0; i < imageList.size(); i++) {
                if ("".equals(imageList.get(i).imagePath)) {
                    imageList.remove(i);
                }
            }

            int index = imageList.size();
            if (index > 3) {
                imageList.remove(index - 1);// 防止增加很多个图片
            }
        }

        picAdapter.updateAdapter(imageList);
    }

    class PicGridViewAdapter extends BaseGridViewAdapter<ImageItem> {
        private DataManager dataManager;
        private Context context;
        private List<ImageItem> lists;
        private GridView gridView;
        private int size;
        private int num;
        private int widthDp;

        public PicGridViewAdapter(Context context, DataManager dataManager,
                                  List<ImageItem> lists) {
            super(context, lists);
            this.context = context;
            this.dataManager = dataManager;
            this.lists = lists;
        }

        /**
         * id is a dimension resource used as the fallback tile size, width is the dimension
         * subtracted from the screen width, and num is the divisor for each tile.
         */
        public void setParam(GridView gridView, int id, int width, int num) {
            this.gridView = gridView;
            this.size = context.getResources().getDimensionPixelSize(id);
            this.num = num;
            this.widthDp = width;
        }

        @Override
        public void setText(View view, final int position, ViewGroup parent) {
            if (this.lists.size() == 0)
                return;

            int widthPixels = setGridNum(this.lists.size(), widthDp, this.num);
            if (widthPixels == 0) {
                widthPixels = this.size;
            }
            Log.i("log",
                    "position=" + position + ",filename="
                            + this.lists.get(position).imagePath);

            ImageView imageView = (ImageView) ViewHolder.get(view, R.id.grid_image);
            ImageView mDel = (ImageView) ViewHolder.get(view, R.id.btn_close);

            // Images are only bound when parent.getChildCount() equals the position. The tile size
            // is reset for every call, though.
            if (parent.getChildCount() == position) {
                if (this.lists.get(position) != null
                        && !TextUtils
                        .isEmpty(this.lists.get(position).imagePath)) {
                    File file = new File(this.lists.get(position).imagePath);
                    Bitmap bitmap = BitmapUtil.decodeFile(file, widthPixels);
                    imageView.setImageBitmap(bitmap);

                    mDel.setVisibility(View.VISIBLE);
                    mDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button goes through the same removal path as a long press,
                            // so the placeholder rules stay in force.
                            deleteGridItemByPosition(position);// 删除
                        }
                    });
                } else {
                    mDel.setVisibility(View.GONE);
                    imageView
                            .setImageResource(R.drawable.ic_upload_grid_add);
                }
            }

            // 设置grid中item的大小
            ImageUtil.resetViewSize(imageView, widthPixels, widthPixels);
        }

        @Override
        public void updateAdapter(List<ImageItem> lists) {
            super.updateAdapter(lists);
            // Keeps a local reference so that getCount and setText read the newly supplied list.
            this.lists = lists;
        }

        private int setGridNum(int total, int columnSize, int gridSize) {
            int noGridLayoutWidth = this.getWidth(context, columnSize);
            int sizeW = (dataManager.getDeviceWidth(context) - noGridLayoutWidth)
                    / gridSize;
            return sizeW;
        }

        private int getWidth(Context context, int id) {
            return context.getResources().getDimensionPixelSize(id);
        }

        @Override
        public int setLayoutXml() {
            return R.layout.item_upload_grid;
        }

        @Override
        public int getCount() {
            return this.lists.size();
        }
    }
}

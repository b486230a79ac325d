package com.selsavex.zixun.ui.userpreference;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AddressSelectorDialog;
import com.selsavex.zixun.DialogFactory;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.HouseInfoUpdatedEvent;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.UserInfoRefreshEvent;
import com.selsavex.zixun.ImproveHouseInfoPresenter;
import com.selsavex.zixun.ImproveHouseInfoView;
import com.selsavex.zixun.model.user.BaseRedPacketEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.model.user.UserPreferenceInfoEntity;
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.userpreference.fragment.HouseInfoAsyncDialogFragment;
import com.selsavex.zixun.widget.ArrayWheelPicker;
import com.quavavo.o2o.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class ImproveHouseInfoActivity extends BaseActivity<ImproveHouseInfoPresenter> implements ImproveHouseInfoView, View.OnFocusChangeListener, AddressSelectorDialog.OnAddressSelectListener, PermissionHelper2.PermissionCallbacks {
    /**
     * Order matters: index i pairs with improve_info_items[i] in initViews and with the case
     * numbers in collectHouseInfoFields, so reordering or adding a section must change all three
     * together.
     */
    public static final int [] sectionIds = {R.id.section1, R.id.section2, R.id.section3, R.id.section4, R.id.section5, R.id.section6, R.id.section7};

    public ArrayWheelPicker<String> houseTypePicker;
    public ArrayWheelPicker<String> decorationTypePicker;
    public int stage;

    @BindView(R.id.icon_4999)
    public TextView mCouponTv;
    @BindView(R.id.tv_more)
    public TextView mMoreTv;

    public static Intent newIntent(Context context){
        return new Intent(context, ImproveHouseInfoActivity.class);
    }

    private void requestStoragePermission(){
        // Request code 120 must match the @PermissionRequest(120) on showAddressSelector so the
        // helper can rerun it after the grant.
        PermissionHelper2.requestPermission(this, getString(R.string.rationale_phone_storage), 120, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void onSection5Click(View v){
        showUneditableDialog();
    }


    private void onSection6Click(View v){
        showUneditableDialog();
    }
    private void onDecorationTypeSelected(String item, int position){
        View section = findViewById(R.id.section7);
        TextView valueView = section.findViewById(R.id.row_des);
        // The label is read back from the picker array by position instead of using item, so
        // position must index that array.
        valueView.setText(decorationTypePicker.getDataArray()[position]);
    }
    private void onHouseTypeSelected(String item, int position){
        View section = findViewById(R.id.section3);
        TextView houseTypeView = section.findViewById(R.id.row_des);
        houseTypeView.setText(houseTypePicker.getDataArray()[position]);
    }

    @Override
    public void initData() {
        Intent startIntent = getIntent();
        if (startIntent != null){
            // Stage 2 locks the house fields: estate name and area become click-only, and sections
            // 3 and 4 show the uneditable dialog instead of a picker.
            stage = startIntent.getIntExtra("stage", 0);
            if (stage == 2){
                EditText estateNameView = (EditText) findViewById(R.id.section5).findViewById(R.id.row_edit);
                estateNameView.setOnClickListener(this::onSection5Click);
                // Both focus flags are cleared so the EditText never opens the keyboard and a tap
                // reaches the click listener instead.
                estateNameView.setFocusable(false);
                estateNameView.setFocusableInTouchMode(false);
                EditText areaView = (EditText) findViewById(R.id.section6).findViewById(R.id.row_edit);
                areaView.setOnClickListener(this::onSection6Click);
                areaView.setFocusable(false);
                areaView.setFocusableInTouchMode(false);

                // houseInfo prefill only happens in stage 2; empty values are skipped so the
                // layout's placeholder text stays visible.
                houseInfo = startIntent.getParcelableExtra("houseinfo");
                if (houseInfo != null){
                    TextView houseTypeView = findViewById(R.id.section3).findViewById(R.id.row_des);
                    if (!TextUtils.isEmpty(houseInfo.getHouseType())){
                        houseTypeView.setText(houseInfo.getHouseType());
                    }
                    TextView districtView = findViewById(R.id.section4).findViewById(R.id.row_des);
                    if (!TextUtils.isEmpty(houseInfo.getDistrict())){
                        districtView.setText(houseInfo.getDistrict());
                    }
                    if (!TextUtils.isEmpty(houseInfo.getBuildingName())){
                        estateNameView.setText(houseInfo.getBuildingName());
                    }
                    if (!TextUtils.isEmpty(houseInfo.getArea())){
                        areaView.setText(houseInfo.getArea());
                    }
                }
            }
        }

        // The presenter is created before loadUserPreference because that call uses it at once;
        // server values may later overwrite the intent prefill.
        presenter = new ImproveHouseInfoPresenter(this);
        loadUserPreference();

    }


    @Override
    public void initViews() {
        String[] sectionNames = getResources().getStringArray(R.array.improve_info_items);
        // Bounded by the string array, so the array must not hold more than the seven section ids
        // or this indexes past sectionIds.
        for (int i = 0; i < sectionNames.length; i++) {
            View v = findViewById(sectionIds[i]);
            ((TextView)v.findViewById(R.id.row_name)).setText(sectionNames[i]);
            // Index 4 is the estate name field and index 5 the area field; other rows only show a
            // label.
            if (i == 4){
                EditText nameField = v.findViewById(R.id.row_edit);
                nameField.setHint("请输入所在小区名称");
                nameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                nameField.setOnFocusChangeListener(this);
            } else if (i == 5){
                TextView unitView = v.findViewById(R.id.row_tag);
                unitView.setVisibility(View.VISIBLE);
                unitView.setText("㎡");
                EditText field = v.findViewById(R.id.row_edit);
                field.setHint("请输入房屋面积");
                // Area input is capped at four digits, so at most 9999 ㎡ can be typed.
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                field.setImeOptions(EditorInfo.IME_ACTION_DONE);
                field.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

    }

    @PermissionRequest(120)
    private void showAddressSelector() {
        // The picked area comes back through setCityArea.
        AddressSelectorDialog.show(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the two PreferAndStageActivity requests are handled here; a cancelled
        // result goes to super. A RESULT_OK with another request code is dropped, and data is
        // assumed non-null on success.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                View v = findViewById(R.id.section1);
                TextView s = v.findViewById(R.id.row_des);
                s.setText(data.getStringExtra("label"));
            } else if (requestCode == 1002) {
                View v = findViewById(R.id.section2);
                TextView s = v.findViewById(R.id.row_des);
                s.setText(data.getStringExtra("label"));
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            EditText etv = (EditText) v;
            CharSequence text = etv.getText();
            // Moves the cursor to the end on focus so editing appends instead of inserting at the
            // tap point.
            if (text.length() > 0)
                etv.setSelection(etv.getText().toString().length());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback also rechecks the storage permission; if it is still missing, the user is
        // sent to app settings.
        if (!PermissionHelper2.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)){
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.permissions_storage_has_been_denied)
                    .setRationale(R.string.permissions_need_prompt).build().show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @OnClick({R.id.section1,
            R.id.section2,
            R.id.section3,
            R.id.section4,
            R.id.section5,
            R.id.section6,
            R.id.section7,
            R.id.right_btn,
            R.id.tv_complete,
            R.id.tv_more,
            R.id.click_container})
    public void viewsClick(View v) {
        // Hiding the keyboard and taking focus makes an open EditText lose focus before any dialog
        // or picker appears.
        KeyboardUtils2.hideKeyboard(getCurrentFocus());
        v.requestFocus();
        switch (v.getId()) {
            case R.id.section1:
                View s1 = findViewById(R.id.section1);
                TextView s1label = s1.findViewById(R.id.row_des);
                // Mode 0 is the decoration stage and mode 1 the style list; the current label is
                // passed so the picker opens on the present choice.
                startActivityForResult(PreferAndStageActivity.createIntent(getContext(), 0, s1label.getText().toString()), 1001);
                break;
            case R.id.section2:
                View s2 = findViewById(R.id.section2);
                TextView s2label = s2.findViewById(R.id.row_des);
                startActivityForResult(PreferAndStageActivity.createIntent(getContext(), 1, s2label.getText().toString()), 1002);
                break;
            case R.id.section3:
                if (stage == 2) {
                    showUneditableDialog();
                } else {
                    showHouseTypePicker();
                }
                break;
            case R.id.section4:
                if (stage == 2) {
                    showUneditableDialog();
                } else {
                    // Storage permission is only checked above API 21; on 21 and below the
                    // selector opens straight away.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        checkStoragePermissionThenSelectAddress();
                    } else {
                        showAddressSelector();
                    }
                }
                break;
            case R.id.section5:
                // Outside stage 2 a tap on these rows does nothing here; the EditText handles
                // input itself.
                if (stage == 2) {
                    showUneditableDialog();
                }
                break;
            case R.id.section6:
                if (stage == 2) {
                    showUneditableDialog();
                }
                break;
            case R.id.section7:
                showDecorationTypePicker();
                break;
            case R.id.right_btn:
            // The toolbar button and the complete text both submit the same form.
            case R.id.tv_complete:
                submitHouseInfo();
                break;
            case R.id.tv_more:
                hideMoreButton();
                break;
            case R.id.click_container:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public HashMap collectHouseInfoFields() {
        // Keys here are the field names the presenter sends; changing one alters the request
        // payload.
        HashMap<String, Object> houseInfo = new HashMap<>();
        for (int i = 0; i < sectionIds.length; i++) {
            View v = findViewById(sectionIds[i]);
            switch (i) {
                case 0:
                    TextView decorationStageView = v.findViewById(R.id.row_des);
                    houseInfo.put("decoration_stage", decorationStageView.getText().toString());
                    break;
                case 1: //风格列表，以空格分隔
                    TextView styleTextView = v.findViewById(R.id.row_des);
                    // Styles are stored as one space-joined label (see loadUserPreference);
                    // splitting an empty label yields a list holding one empty string, not an
                    // empty list.
                    houseInfo.put("decoration_style_list", Arrays.asList(styleTextView.getText().toString().split(" ")));
                    break;
                case 2:
                    View sectionHouseType = findViewById(R.id.section3);
                    TextView houseTypeView = sectionHouseType.findViewById(R.id.row_des);
                    houseInfo.put("house_type", houseTypeView.getText().toString());
                    break;
                case 3:
                    View section4 = findViewById(R.id.section4);
                    TextView selectedEstateView = section4.findViewById(R.id.row_des);
                    houseInfo.put("district", selectedEstateView.getText().toString());
                    break;
                case 4:
                    EditText estateNameEditor = v.findViewById(R.id.row_edit);
                    houseInfo.put("building_name", estateNameEditor.getText().toString());
                    break;
                case 5:
                    EditText areaEditor = v.findViewById(R.id.row_edit);
                    houseInfo.put("area", areaEditor.getText().toString());
                    break;
                case 6:
                    TextView decorationTypeView = v.findViewById(R.id.row_des);
                    // No break, so this falls into default, which only breaks; adding a case after
                    // 6 would need one.
                    houseInfo.put("decorate_type", decorationTypeView.getText().toString());
                default:
                    break;
            }
        }
        return houseInfo;
    }

    @Override
    public void setCityArea(String cityArea) {
        View section = findViewById(R.id.section4);
        TextView selectedEstateView = section.findViewById(R.id.row_des);
        selectedEstateView.setText(cityArea);
    }

    public final void checkStoragePermissionThenSelectAddress(){
        if (PermissionHelper2.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)){
            showAddressSelector();
        } else {
            PermissionDialogHelper.showRationale(this, R.string.permission_request_tips_storage, this::requestStoragePermission);
        }
    }

    public final void loadUserPreference() {
        presenter.fetchUserPreference(new RemoteRequest.OnSimpleResultCallback<UserPreferenceInfoEntity,Error>() {
            @Override
            public void onRemoteResultSuccess(UserPreferenceInfoEntity entity) {
                // A missing house info block leaves every field as it was.
                UserLabelEntity userLabel = entity.getHouseInfo();
                if (userLabel == null){
                    return;
                }
                if (!TextUtils.isEmpty(userLabel.getDecorationStage())) {
                    View v = findViewById(R.id.section1);
                    TextView s = v.findViewById(R.id.row_des);
                    s.setText(userLabel.getDecorationStage());
                }

                // Only null is skipped here, so an empty style list clears the label to "".
                if (userLabel.getDecorationStyleList() != null) {
                    View v = findViewById(R.id.section2);
                    TextView s = v.findViewById(R.id.row_des);
                    s.setText(TextUtils.join(" ", userLabel.getDecorationStyleList()));
                }

                if (!TextUtils.isEmpty(userLabel.getHouseType())) {
                    View v = findViewById(R.id.section3);
                    TextView s = v.findViewById(R.id.row_des);
                    s.setText(userLabel.getHouseType());
                }

                if (!TextUtils.isEmpty(userLabel.getDistrict())) {
                    View section4 = findViewById(R.id.section4);
                    TextView selectedEstateView = section4.findViewById(R.id.row_des);
                    selectedEstateView.setText(userLabel.getDistrict());
                }
                if (!TextUtils.isEmpty(userLabel.getBuildingName())) {
                    View v = findViewById(R.id.section5);
                    EditText input = v.findViewById(R.id.row_edit);
                    input.setText(userLabel.getBuildingName());
                }
                if (!TextUtils.isEmpty(userLabel.getArea())) {
                    View v = findViewById(R.id.section6);
                    EditText input = v.findViewById(R.id.row_edit);
                    input.setText(userLabel.getArea());
                }
                if (!TextUtils.isEmpty(userLabel.getDecorateType())) {
                    View v = findViewById(R.id.section7);
                    TextView s = v.findViewById(R.id.row_des);
                    s.setText(userLabel.getDecorateType());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public UserLabelEntity getCachedHouseInfo() {
        // Always null, so callers of this view method get no cached house info from this activity.
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_improve_house_info;
    }

    @Override
    public String getPageId() {
        return "page_improve_house_info";
    }

    public final void showDecorationTypePicker(){
        // The picker is built once and reused, so the array and listener are set only on first
        // show.
        if (decorationTypePicker == null){
            decorationTypePicker = new ArrayWheelPicker<>(this);
            String[] decorationTypeArray = getResources().getStringArray(R.array.decoration_types);
            decorationTypePicker.setDataArrays(decorationTypeArray);
            decorationTypePicker.setItemSelectedListener(this::onDecorationTypeSelected);
        }
        View section7 = findViewById(R.id.section7);
        TextView valueView = section7.findViewById(R.id.row_des);
        String text = valueView.getText().toString();
        // Preselects the wheel on the row's current value by exact string match; an unmatched
        // value leaves the wheel where it was.
        if (!TextUtils.isEmpty(text)) {
            String[] dataArray = decorationTypePicker.getDataArray();
            for (int i = 0; i < dataArray.length; i++) {
                if (dataArray[i].equals(text)) {
                    decorationTypePicker.setCurrentItem(i);
                    break;
                }
            }
        }

        decorationTypePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public DecorateDetailEntity.HouseInfo houseInfo;

    public final void showHouseTypePicker() {
        if (houseTypePicker == null){
            houseTypePicker = new ArrayWheelPicker<>(this);
            String[] houseTypeArray = getResources().getStringArray(R.array.house_types);
            houseTypePicker.setDataArrays(houseTypeArray);
            houseTypePicker.setItemSelectedListener(this::onHouseTypeSelected);
        }
        View section3 = findViewById(R.id.section3);
        TextView houseTypeView = section3.findViewById(R.id.row_des);
        String text = houseTypeView.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            String[] dataArray = houseTypePicker.getDataArray();
            for (int i = 0; i < dataArray.length; i++) {
                if (dataArray[i].equals(text)) {
                    houseTypePicker.setCurrentItem(i);
                    break;
                }
            }
        }

        houseTypePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    public final void showUneditableDialog(){
        // showNow adds the dialog synchronously, so a second call in the same frame sees the
        // existing tag.
        DialogFactory.UneditableDialogs.create().showNow(getSupportFragmentManager(), "uneditable_dialog");
    }

    public final void submitHouseInfo(){
        // Only the failure callback hides the progress bar, so after a success the progress bar
        // remains.
        showProgressBar();
        presenter.submitHouseInfo(new RemoteRequest.OnSimpleResultCallback<BaseRedPacketEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseRedPacketEntity entity) {
                // Only a successful reply shows the dialog; the coupon badge is hidden once the
                // red packet is marked as received.
                if (entity.isSuccess()){
                    if (mCouponTv != null) {
                        if (entity.hasReceived()) {
                            mCouponTv.setVisibility(View.GONE);
                        }
                    }
                    HouseInfoAsyncDialogFragment fragment = HouseInfoAsyncDialogFragment.newInstance();
                    // Refresh events and navigation home wait for the dialog to close, so the user
                    // sees the confirmation first.
                    fragment.setDismissListener(() -> {
                        EventBus2.getInstance().post(new UserInfoRefreshEvent());
                        EventBus2.getInstance().post(new HouseInfoUpdatedEvent());
                        Router.goToHome(getContext());
                    });
                    fragment.showNow(getSupportFragmentManager(), "update_dialog");
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                hideLoading();
                String msg = error == null ? null : error.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void hideMoreButton(){
        final ViewGroup parent = (ViewGroup) mMoreTv.getParent();
        // The parent slides down four 48dp rows, e.g. 192dp, and is hidden only after the 500 ms
        // animation ends, so it does not vanish mid-slide.
        parent.animate().translationY(ScreenUtils2.dpToPx(48.0F) * 4).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The more button hides as soon as the slide starts, so it cannot be tapped again
                // while animating.
                if (mMoreTv != null) {
                    mMoreTv.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (parent != null) {
                    parent.setVisibility(View.GONE);
                }
            }
        }).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
    }
}

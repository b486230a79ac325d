package com.quavavo.o2o.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.thread.parent.Service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the user's nickname and sends it to the server. The screen closes only after the server
 * confirms.
 */
public class MyUpdateNameActivity extends HeadActivity {
    private static final String TAG = "MyUpdateNameActivity";
    private EditText meUpdateName;
    private String username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_name);
        initBar();
        initData();
        initView();
    }

    private void initData() {
        // Can be null if the caller passes no "username" extra. The field is then shown empty.
        username = getIntent().getStringExtra("username");
    }

    private void initView() {
        meUpdateName = (EditText) findViewById(R.id.me_update_name);
        titleBar.setText(R.string.my_info_username);
        titleComplete.setVisibility(View.VISIBLE);
        titleComplete.setText(R.string.ok);
        meUpdateName.setText(username);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserName(meUpdateName.getText().toString());
            }
        });
    }

    private void updateUserName(String nickName) {
        // The trim check alone decides this. The later checks add nothing, and the null check
        // comes too late to prevent a NullPointerException. In practice EditText text is never
        // null.
        if (nickName.trim().length() > 0 && !nickName.equals("") && nickName != null) {
            final String nn = nickName.trim();
            // The trimmed name must be 4 to 20 characters: CJK ideographs, ASCII letters, digits,
            // underscore or hyphen. "ab" is rejected, and "张三_01" (5 characters) is accepted.
            Pattern pattern3 = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9_-]{4,20}$");
            Matcher m = pattern3.matcher(String.valueOf(nn));
            if (!m.matches()) {
                dataManager.showToast("MyUpdateNameActivity",
                        "昵称输入有误,请重新输入!", false);
            } else {
                JSONObject object = new JSONObject();
                try {
                    // The request body holds a fixed app_id of 800, the stored user id, and the
                    // trimmed name.
                    object.put("app_id", 800);
                    object.put("user_id", dataManager.readTempData("id"));
                    object.put("nick_name", nn);
                    Service.encodeservice(this, dataManager,
                            "user/updateUserNickName",
                            object.toString(), new DefaultListener() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    super.onResponse(response);
                                    System.out.println("update name response==>"+response);
                                    try {
                                        // The result code is read from the "msg_encrypted" object.
                                        // Only 200 counts as success, and any other value is shown
                                        // along with the failure toast.
                                        int statusCode = response.getJSONObject("msg_encrypted").getInt("statusCode");
                                        if (statusCode == 200) {
                                            dataManager.showToast("昵称修改成功", false);
                                            finish();
                                        } else {
                                            Toaster.show("昵称修改失败", statusCode);
                                        }
                                    } catch (JSONException e) {
                                        // The code -100 marks a response that could not be parsed.
                                        // It is also used when building or sending the request
                                        // throws.
                                        Toaster.show("昵称修改失败", -100);
                                    }
                                }

                                @Override
                                public void onError(ErrorCode error) {
                                    super.onError(error);
                                    if (error != null) {
                                        Toaster.show("昵称修改失败", error.getErrorCode());
                                    } else {
                                        // The code -102 is used when the error callback arrives
                                        // with no ErrorCode.
                                        Toaster.show("昵称修改失败", -102);
                                    }
                                }

                            }, true);
                } catch (Throwable e1) {
                    Toaster.show("昵称修改失败", -100);
                }
            }
        } else {
            dataManager.showToast("MyUpdateNameActivity", "昵称不为空!",false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }
}

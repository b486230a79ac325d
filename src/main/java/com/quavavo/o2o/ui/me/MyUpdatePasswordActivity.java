package com.quavavo.o2o.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.dialog.ShowDialog;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.thread.parent.Service;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-修改密码
 */
public class MyUpdatePasswordActivity extends HeadActivity {

	private EditText meOldPassword;
	private EditText meNewPassword;
	private EditText meConfirmPassword;
	private Button button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initBar must run before initView, since initView uses titleBar, titleComplete and
		// titleBack.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_update_password);
		initBar();
		initData();
		initView();
	}
	
	private void initData(){
		
		
		
		
	}
	
	private void initView(){
		
		meOldPassword = (EditText)findViewById(R.id.me_old_password);
		meNewPassword = (EditText)findViewById(R.id.me_new_password);
		meConfirmPassword = (EditText)findViewById(R.id.me_confirm_password);
		button = (Button)findViewById(R.id.button);
		
		titleBar.setText(R.string.my_update_password);
		titleComplete.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every field is trimmed first, so surrounding spaces neither count toward the
				// length limit nor reach the server.
				String oldPassword = meOldPassword.getText().toString().trim();
				String newPassword = meNewPassword.getText().toString().trim();
				String confirmPassword = meConfirmPassword.getText().toString().trim();
				// Checks run in order and only the first failure is shown. For example, an empty
				// old password is reported even when the other two fields are also wrong.
				if (oldPassword.equals("")) {
					showDialog(getString(R.string.old_password_tip));
				} else if (newPassword.equals("")) {
					showDialog(getString(R.string.new_password_tip));
				} else if (confirmPassword.equals("")) {
					showDialog(getString(R.string.confirm_password_tip));
				} else if (oldPassword.length()<6||oldPassword.length()>16) {
					showDialog(getString(R.string.password_length_error));
				} else if (newPassword.length()<6||newPassword.length()>16) {
					showDialog(getString(R.string.password_length_error));
				} else if (!newPassword.equals(confirmPassword)) {
					showDialog(getString(R.string.password_error));
				} else {
					updatePassword(oldPassword,newPassword);
				}
			}
		});
		
		
	}
	
	/**
	 * Sends the old and new passwords with the stored user id. Any failure is reported as a toast,
	 * and only the success dialog closes the page.
	 */
	private void updatePassword(String oldPassword, String newPassword) {
		try{
			JSONObject param = new JSONObject();
			param.put("id", dataManager.readTempData("id"));
			param.put("password", oldPassword);
			param.put("newPassword", newPassword);
			param.put("app_id", 800);
			Service.encodeservice(this, dataManager, "user/resetPassword", param.toString(),
					new DefaultListener() {
						@Override
						public void onResponse(JSONObject response) {
							super.onResponse(response);
							try {
								// The status sits inside the msg_encrypted object. A missing key
								// throws JSONException and shows the generic failure toast with
								// code -100.
								JSONObject obj = response.getJSONObject("msg_encrypted");
								String statusCode = obj.getString("statusCode");
								// statusCode is compared as the string "200", not as a number.
								if (statusCode.equals("200")) {
									String message = getActivity().getString(R.string.password_success);
									showDialog(message);
								} else {
									String msg = obj.getString("msg");
									showDialog(msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toaster.show("密码修改失败", -100);
							}
						}
						
						@Override
						public void onError(ErrorCode error) {
							super.onError(error);
							// When there is no error object, code -102 marks the failure instead
							// of a server code.
							if (null != error) {
								Toaster.show("密码修改失败", error.getErrorCode());
							} else {
								Toaster.show("密码修改失败", -102);
							}
						}
					}, true);

		}catch(Throwable throwable){
			Toaster.show("密码修改失败", -100);
		}
	}
	
	/**
	 * The success dialog is recognised by its text. Showing password_success through this method
	 * closes the page when confirmed, whatever triggered it.
	 */
	private void showDialog(final String message) {
		ShowDialog.positiveDialog(this, "确认", message, new ShowDialogListener(){
			@Override
			public void setPositiveAction(String value) {
				super.setPositiveAction(value);
				//修改成功，关闭页面
				if (message.equals(getActivity().getString(R.string.password_success))) {
					finish();
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("MyUpdatePasswordActivity", "onStart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MyUpdatePasswordActivity", "onResume");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("MyUpdatePasswordActivity", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("MyUpdatePasswordActivity", "onStop");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("MyUpdatePasswordActivity", "onDestroy");
	}
	
}

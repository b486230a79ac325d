package com.quavavo.o2o.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.MeInfoAdapter;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.dialog.ShowCameraOrAlbumPw;
import com.quavavo.o2o.dialog.ShowDialog;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImgAndContent;
import com.quavavo.o2o.model.UserInfo;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.permission.PermissionDialog;
import com.quavavo.o2o.util.permission.PermissionUtils;
import com.quavavo.o2o.widget.CityPickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends HeadActivity {
	private ListView mListView;
	private ArrayList<ImgAndContent> lists;
	private int[] param = {R.string.my_info_password_change,R.string.my_info_address_change};
	private TextView areaId;
	private ImageView myInfoSexArrow;
	private boolean state = false;
	private TextView my_info_username;
	private TextView my_info_sex_text;
	private LinearLayout myInfoSexSelecterLayout;
	private TextView myInfoAddressText;
	private String username = "";
	private String userAddr = "";
	private ArrayList<FileImage> resultList=null;
	private Uri imageUri;
	private ImageView meInfoPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		initBar();
		initData();
		initView();

		requestData();
	}

	/**
	 * Builds one list row per entry in param; the row order must match the positions handled in
	 * switchTab.
	 */
	private void initData() {
		lists = new ArrayList<>();
		for(int aParam : param){
			ImgAndContent imgAndContent = new ImgAndContent();
			imgAndContent.setTitle(getString(aParam));
			lists.add(imgAndContent);
		}
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.xListView);
		Button exitLogin=(Button) findViewById(R.id.exit_login);
		exitLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout is offered only while a non-empty session id is stored.
				String session=dataManager	.readTempData("sessionid");
				if (session!=null&&session.length()>0) {
					//清除账户信息
					ShowDialog.createBottomDialog(UserInfoActivity.this, R.string.confirm,
							R.string.cancel, new ShowDialogListener() {
								@Override
								public void setPositiveAction(String name) {
									// Local session data is cleared and listeners are notified
									// before the server logout call, so the app logs out even if
									// that call fails.
									dataManager.saveTempUnSigned("savedNickName", "");
									HashMap<String ,String> saveTemp=new HashMap<String, String>();
									saveTemp.put("sessionid", "");
									dataManager.saveTempData(saveTemp);
									LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("exitLogin"));
									finish();

									QPIManager.callSignService(null, "sys/logout", "{}", null, null, false);
								}
							}, "确认退出账户？", true);
				}

			}
		});
		titleBar.setText(R.string.my_info);
		MeInfoAdapter meInfoAdapter = new MeInfoAdapter(this,lists);
		mListView.setAdapter(meInfoAdapter);
		titleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});



		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				switchTab(position);
			}
		});
		areaId = (TextView) findViewById(R.id.areaId);
		FrameLayout myInfoPhotoLayout = (FrameLayout) findViewById(R.id.my_info_photo_layout);
		meInfoPhoto = (ImageView) findViewById(R.id.my_info_photo);
		FrameLayout myInfoUsernameLayout = (FrameLayout) findViewById(R.id.my_info_username_layout);
		my_info_username = (TextView) findViewById(R.id.my_info_username);
		myInfoSexSelecterLayout = (LinearLayout) findViewById(R.id.my_info_sex_selecter_layout);
		FrameLayout myInfoSexLayout = (FrameLayout) findViewById(R.id.my_info_sex_layout);
		FrameLayout myInfoAddressLayout = (FrameLayout) findViewById(R.id.my_info_address_layout);
		myInfoAddressText = (TextView) findViewById(R.id.my_info_address_text);
		myInfoSexArrow = (ImageView) findViewById(R.id.my_info_sex_arrow);
		my_info_sex_text = (TextView) findViewById(R.id.my_info_sex_text);
		ImageView my_info_boy = (ImageView) findViewById(R.id.my_info_boy);
		ImageView my_info_girl = (ImageView) findViewById(R.id.my_info_girl);
		myInfoPhotoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDialog();
			}
		});
		meInfoPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The literal string "null" in the cache means no uploaded avatar. An empty value
				// is not caught here and would still open the viewer.
				String url=dataManager.readTempData("face_image");
				if (url.equals("null")) {
					Toaster.show("无大图", false);
				} else {
					Intent intent=new Intent();
					intent.putExtra("url", url);
					intent.setClass(UserInfoActivity.this, ShowImageActivity.class);
					startActivity(intent);
				}
			}
		});
		myInfoUsernameLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserInfoActivity.this,
						MyUpdateNameActivity.class);
				intent.putExtra("username", username);
				startActivity(intent);
				// Marks that the name may change, so onResume reloads the profile once on return.
				stateCode = 1;
			}
		});
		myInfoSexLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				anim();
			}
		});
		myInfoAddressLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CityPickerDialog.showDialog(UserInfoActivity.this, R.style.Dialog, areaId.getText()+"",
						new CityPickerDialog.CityPickerListener() {
							@Override
							public void onCityPicked(String province, String city, String area,
													 String areaCode) {
								String temAddress=province+" "+city+" "+area;
								myInfoAddressText.setText(temAddress);
								areaId.setText(areaCode);
								// Integer.parseInt throws on a non-numeric areaCode, and that
								// exception is not caught here.
								updateUserAddress(Integer.parseInt(areaCode));
							}
						});
			}
		});
		my_info_boy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateUserGender("1");
				anim();
			}
		});
		my_info_girl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateUserGender("2");
				anim();
			}
		});
	}

	/**
	 * Loads the profile and fills the name, gender, city and avatar views. A newer non-empty
	 * avatar URL from the server replaces the cached "face_image", so later taps open the current
	 * image.
	 */
	private void requestData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", dataManager.readTempData("id"));
			Service.encodeservice(this, dataManager, "user/getUserInfo",
					obj.toString(), new DefaultListener() {
						@Override
						public void onResponse(JSONObject response) {
							super.onResponse(response);
							try {
								JSONObject object = response.getJSONObject("msg_encrypted");
								if (object.getInt("statusCode") == 200) {
									JSONObject resultObject = object.getJSONObject("result");
									UserInfo userInfo = JSON.parseObject(resultObject.toString(),UserInfo.class);
									userAddr= userInfo.getAddress();
									String url = dataManager.readTempData("face_image");
									if(!TextUtils.isEmpty(userInfo.getAbsolute_face_image_url())
											&& !userInfo.getAbsolute_face_image_url().equals(url)){
										HashMap<String, String> param = new HashMap<String, String>();
										param.put("face_image", userInfo.getAbsolute_face_image_url());
										dataManager.saveTempData(param);
										url = userInfo.getAbsolute_face_image_url();
									}
									username = (userInfo.getNick_name() != null
											&& userInfo.getNick_name().trim().length()>0)
											?userInfo.getNick_name():"";
									my_info_username.setText(username);
									// Prefers the server's gender_name. If that is blank, it maps
									// gender "1" to 男 and "2" to 女; any other value leaves the
									// text empty.
									String genderName = (userInfo.getGender_name() != null
											&& userInfo.getGender_name().length() > 0
											&& userInfo.getGender_name().trim().length()>0)
											?userInfo.getGender_name():"";
									if(TextUtils.isEmpty(genderName)){
										if("1".equals(userInfo.getGender())){
											genderName = "男";
										}else if("2".equals(userInfo.getGender())){
											genderName = "女";
										}
									}
									my_info_sex_text.setText(genderName);
									areaId.setText(userInfo.getCity_id());
									if(!TextUtils.isEmpty(userInfo.getCity_id())) {
										// Resolves the city id to a full name through this app's
										// content provider; if there is no row, the address text
										// keeps its previous value.
										Cursor cursor = getContentResolver().query(Uri.parse("content://com.quavavo.o2o/full/" + userInfo.getCity_id()), null, null, null, null);
										if(cursor != null && cursor.moveToNext()){
											try {
												myInfoAddressText.setText(cursor.getString(cursor.getColumnIndex("full_name")));
											}finally {
												cursor.close();
											}
										}

									}

									setMeImage(url);
								}
							} catch (JSONException e) {
								Log.e("UserInfo",""+e.getMessage(),e);
								Toaster.show("获取数据失败", -100);
							}
						}

						@Override
						public void onError(ErrorCode error) {
							super.onError(error);
							if(error != null) {
								Toaster.show("获取数据失败", error.getErrorCode());
							}else{
								Toaster.show("获取数据失败", -102);
							}
						}
					},true);
		} catch (Throwable e1) {
			Toaster.show("获取数据失败", -100);
		}
	}

	private void setMeImage(String url) {
		String file_image = url;
		if (TextUtils.isEmpty(file_image) || "null".equalsIgnoreCase( file_image)) {
			meInfoPhoto.setImageResource(R.drawable.ic_title_default);
			return;
		}

		ImageLoader.loadFitXImage(getActivity(), file_image, meInfoPhoto, R.drawable.ic_title_default, R.drawable.ic_title_default, null);
	}

	private void setSexText(final String sex){
		my_info_sex_text.post(new Runnable() {
			@Override
			public void run() {
				my_info_sex_text.setText(sex);
			}
		});
	}

	/**
	 * Any value other than "2" is shown as 男. The text updates at once, before the server replies,
	 * and is not rolled back if the update fails.
	 */
	private void updateUserGender(final String sex) {
		if(sex.equals("2")){
			setSexText("女");
		}else{
			setSexText("男");
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("app_id", 800);
			obj.put("user_id", dataManager.readTempData("id"));
			obj.put("gender",sex);
			Service.encodeservice(this, dataManager, "user/updateUserGender",
					obj.toString(), new DefaultListener() {
						@Override
						public void onResponse(JSONObject response) {
							super.onResponse(response);
							try {
								JSONObject result =response.getJSONObject("msg_encrypted");
								int statusCode = result.getInt("statusCode");
								if (statusCode == 200) {
									dataManager.showToast("性别修改成功", false);
								} else {
									Toaster.show("性别修改失败", statusCode);
								}
							} catch (JSONException e) {
								Toaster.show("性别修改失败", -100);
							}
						}

						@Override
						public void onError(ErrorCode error) {
							super.onError(error);
							if(error != null) {
								Toaster.show("性别修改失败", error.getErrorCode());
							}else{
								Toaster.show("性别修改失败", -102);
							}
						}
					},true);
		} catch (Throwable e1) {
			Toaster.show("性别修改失败", -100);
		}
	}

	/**
	 * Sends the last address loaded by requestData along with the new city, so the stored street
	 * address is kept unchanged.
	 */
	private void updateUserAddress(int cityId){
		JSONObject obj = new JSONObject();
		try {
			obj.put("app_id", 800);
			obj.put("user_id", dataManager.readTempData("id"));
			obj.put("city_id", cityId);
			obj.put("address", userAddr);
			Service.encodeservice(this, dataManager, "user/updateUserLocate",
					obj.toString(), new DefaultListener() {
						@Override
						public void onResponse(JSONObject response) {
							super.onResponse(response);
							try {
								JSONObject result = response.getJSONObject("msg_encrypted");
								int statusCode = result.getInt("statusCode");
								if (statusCode == 200) {
									Toaster.show("地址修改成功", false);
								} else {
									Toaster.show("地址修改失败", statusCode);
								}
							} catch (JSONException e) {
								Toaster.show("地址修改失败", -100);
							}
						}

						@Override
						public void onError(ErrorCode error) {
							super.onError(error);
							if(error != null) {
								Toaster.show("地址修改失败", error.getErrorCode());
							}else{
								Toaster.show("地址修改失败", -102);
							}
						}
					},true);
		} catch (Throwable e1) {
			Toaster.show("地址修改失败", -100);
		}
	}


	/**
	 * 将bitmap封装成FIle
	 *
	 * @param bitmap
	 */
	private void upLoad(Bitmap bitmap) {
		File file = new File(dataManager.getmImageDir(),System.currentTimeMillis()+ ".jpg");
		dataManager.saveLocalBitmap(bitmap, file);
		upLoad(file);
	}

	/**
	 * The upload result is a JSON array; only its first entry is used. A "result" of null or the
	 * text "null" ends the request silently, with no toast.
	 */
	private void upLoad(File file) {
		HashMap<String, File> map = new HashMap<String, File>(1);
		map.put("title", file);
		Service.sendservice(this, map, dataManager,
				"sys/upload", "title.jpg",
				new DefaultListener() {

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							String result =new JSONObject(response).getString("result");
							if (result != null && ! result.equals("null")) {
								resultList =(ArrayList<FileImage>) JSON.parseArray(result,FileImage.class);
								// An empty array throws here, and the catch below shows the
								// generic upload failure toast.
								if (resultList.get(0).getStatusCode() == 200) {
									updateFaceImg(resultList.get(0).getFileUrl());
								} else {
									Toaster.show("文件上传失败", resultList.get(0).getStatusCode());
								}
							}
						} catch (Throwable e) {
							// 解析错误
							Toaster.show("文件上传失败", -100);
						}
					}

					@Override
					public void onError(ErrorCode errorCode) {
						super.onError(errorCode);
						if(errorCode != null){
							Toaster.show("文件上传失败",errorCode.getErrorCode());
						}else{
							Toaster.show("文件上传失败",-102);
						}
					}
				},true);
	}

	/**
	 * The view and the cached "face_image" change only after the server confirms with 200, so a
	 * failed update leaves the old avatar displayed.
	 */
	private void updateFaceImg(final String url) {
		try {
			JSONObject object = new JSONObject();
			object.put("app_id", 800);
			object.put("user_id", dataManager.readTempData("id"));
			object.put("face_image_url", url);
			Service.encodeservice(UserInfoActivity.this, dataManager, "user/updateFaceImg", object.toString(), new DefaultListener(){
				@Override
				public void onResponse(JSONObject response) {
					super.onResponse(response);
					try {
						int statusCode = response.getJSONObject("msg_encrypted").getInt("statusCode");
						if(statusCode == 200){
							setMeImage(url);
							Toaster.show("头像更换成功", false);
							HashMap<String,String> temp = new HashMap<String,String>();
							temp.put("face_image", url);
							dataManager.saveTempData(temp);
						}else{
							Toaster.show("头像更换失败", statusCode);
						}
					} catch (JSONException e) {
						Toaster.show("头像更换失败", -100);
					}
				}


				@Override
				public void onError(ErrorCode error) {
					super.onError(error);
					if(error != null) {
						Toaster.show("头像更换失败", error.getErrorCode());
					}else{
						Toaster.show("头像更换失败", -102);
					}
				}
			},true);
		} catch (Throwable tx){
			Log.e("UserInfoActivity",tx.getMessage(),tx);
			Toaster.show("头像更换失败", -100);
		}
	}

	/**
	 * Toggles the gender selector. state true means it is slid in, with the sex text hidden. Each
	 * call flips the arrow 180 degrees and slides the layout by 550 px, with fill-after keeping
	 * the end position. Picking a gender calls this again to close the selector.
	 */
	private void anim() {
		myInfoSexSelecterLayout.post(new Runnable() {
			@Override
			public void run() {
				myInfoSexSelecterLayout.setVisibility(View.VISIBLE);
			}
		});
		if (state) {
			state = false;
			my_info_sex_text.post(new Runnable() {
				@Override
				public void run() {
					my_info_sex_text.setVisibility(View.VISIBLE);
				}
			});
			AnimationSet animationSet = new AnimationSet(true);
			RotateAnimation rotateAnimation = new RotateAnimation(180, 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(1000);
			rotateAnimation.setFillAfter(true);
			animationSet.addAnimation(rotateAnimation);
			myInfoSexArrow.startAnimation(rotateAnimation);
			TranslateAnimation animation = new TranslateAnimation(0, 550, 0, 0);
			animation.setInterpolator(new OvershootInterpolator());
			animation.setDuration(1000);
			animation.setFillAfter(true);
			myInfoSexSelecterLayout.startAnimation(animation);
		} else {
			state = true;
			my_info_sex_text.post(new Runnable() {
				@Override
				public void run() {
					my_info_sex_text.setVisibility(View.GONE);
				}
			});
			AnimationSet animationSet = new AnimationSet(true);
			RotateAnimation rotateAnimation = new RotateAnimation(360, 180,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(1000);
			rotateAnimation.setFillAfter(true);
			animationSet.addAnimation(rotateAnimation);
			myInfoSexArrow.startAnimation(rotateAnimation);
			TranslateAnimation animation = new TranslateAnimation(550, 0, 0, 0);
			animation.setInterpolator(new OvershootInterpolator());
			animation.setDuration(1000);
			animation.setFillAfter(true);
			myInfoSexSelecterLayout.startAnimation(animation);
		}
	}

	/**
	 * 页面跳转
	 *
	 * @param index
	 */
	private void switchTab(int index) {
		switch (index) {
			case 0:
				startActivity(new Intent(UserInfoActivity.this,
						MyUpdatePasswordActivity.class));
				break;
			case 1:
				startActivity(new Intent(UserInfoActivity.this,
						MyAddressListActivity.class));
				break;
		}
	}

	/**
	 * Results arrive only with RESULT_OK; a cancelled picker, camera or crop leaves everything
	 * unchanged, so no upload starts. Request codes: 2 is the album pick, 5 is the camera capture
	 * and 3 is the crop, which chains from the other two.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				/**
				 * 选择照片后结果
				 */
				case 2: {
					System.out.println("CHOOSE_PICTURE: data = " + data);
					if (data != null) {
						imageUri = data.getData();
						System.out.println("imageUri = " + imageUri.getPath());
					} else {
						imageUri = Uri.fromFile(new File(dataManager.getmImageDir(),
								dataManager.readTempData("tempName")));
					}

					// This replaces the imageUri chosen above with a fresh timestamped file, which
					// becomes the crop output; the picked image is passed to cropImage separately
					// through data.getData().
					try {
						File file = new File(dataManager.getmImageDir(),System.currentTimeMillis() + ".jpg");
						imageUri = Uri.fromFile(file);
					} catch (Exception e) {
						imageUri = data.getData();
					}
					// The source is always data.getData(), so this line relies on data being
					// non-null even when the else branch above was taken.
					cropImage(data.getData(), imageUri, 500, 500,
							3);
				}

				break;
				/**
				 * 相机拍照后结果
				 */
				case 5: {
					// The camera wrote its photo to the file named by "tempName", saved in
					// toDialog before launching; reading the same key here recovers that path even
					// if this field was lost meanwhile.
					String fileName = dataManager.readTempData("tempName");
					Uri pic = Uri.fromFile(new File(dataManager.getmImageDir(),
							fileName));

					// The crop writes to a new timestamped file, so the camera original is never
					// overwritten.
					imageUri = Uri.fromFile(new File(dataManager.getmImageDir(),
							System.currentTimeMillis() + ".jpg"));
					cropImage(pic, imageUri, 500, 500,
							3);
				}

				break;

				/**
				 * 裁剪头像后结果
				 */
				case 3: {
					System.out.println("CROP_PICTURE: data = " + data);
					System.out.println("CROP_PICTURE: imageUri = " + imageUri);
					if (imageUri != null) {
						Bitmap bitmap = decodeUriAsBitmap(imageUri);
						upLoad(bitmap);
					}
				}
				break;
			}
		}
	}

	/**
	 * 截图图片，结果写入 outUri
	 */
	public void cropImage(Uri sourUri, Uri outUri, int outputX, int outputY,
						  int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		/**
		 * 尺寸截取
		 */
		intent.setDataAndType(sourUri, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);

		// 缩放
		intent.putExtra("scale", true);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		intent.putExtra("return-data", false); // 不返回数据
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns null when the stream cannot be opened, for example if the crop activity never wrote
	 * outUri.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Camera path: a timestamped file name is first stored under "tempName" and in imageUri, then
	 * the camera is launched with that file as EXTRA_OUTPUT, once the CAMERA permission is
	 * granted. The album path opens the media picker with request code 2.
	 */
	private void toDialog() {
		new ShowCameraOrAlbumPw(this, mListView,
				new ShowDialogListener() {
					@Override
					public void setPositiveAction(String name) {
						super.setPositiveAction(name);
						final int CAMERA_FLAG = 5;
						String fileName = String.valueOf(System
								.currentTimeMillis()) + ".jpg";
						HashMap<String, String> tempName = new HashMap<String, String>(1);
						tempName.put("tempName", fileName);
						dataManager.saveTempData(tempName);
						final Uri uri = Uri
								.fromFile(new File(dataManager
										.getmImageDir(), fileName));
						imageUri = uri;
						PermissionUtils.requestPermissions(new PermissionUtils.OnPermissionsCallback() {
							@Override
							public void onRequestPermissionsResult(boolean success, String[] permissions, int[] grantResults, boolean[] showRequestRationale) {
								if(success){
									Intent intent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									intent.putExtra(MediaStore.EXTRA_OUTPUT,
											uri);
									startActivityForResult(intent, CAMERA_FLAG);
								}else{
									PermissionDialog.openSettingDialog(activity,Manifest.permission.CAMERA,null);
								}
							}
						}, Manifest.permission.CAMERA);
					}

					@Override
					public void setOtherAction(String name) {
						super.setOtherAction(name);
						// 选择系统图片
						Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, 2);

					}

				});

	}

	/**
	 * 1 means a reload is due on the next onResume; it is reset before reloading so the request
	 * runs only once.
	 */
	private int stateCode = 0;
	@Override
	protected void onResume() {
		super.onResume();
		if (stateCode == 1) {
			stateCode = 0;
			requestData();
		}
	}
}

package com.selsavex.ipcamera.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.UserBean;
import com.selsavex.ipcamera.sur1.ZoomLayoutL;
import com.selsavex.ipcamera.utils.AudioPlayer;
import com.selsavex.ipcamera.utils.CustomAudioRecorder;
import com.selsavex.ipcamera.utils.CustomBuffer;
import com.selsavex.ipcamera.utils.CustomBufferData;
import com.selsavex.ipcamera.utils.CustomBufferHead;
import com.selsavex.ipcamera.utils.MyRender;
import com.selsavex.ipcamera.utils.VideoFramePool;
import com.selsavex.ipcamera.utils.WSPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/**
 * Live view for one camera, identified by uid. BridgeService callbacks deliver video, audio and
 * camera parameters here, and the handlers below move that work onto the main thread. The static
 * map keeps the chosen quality per device for as long as the process lives, so it carries over
 * between instances of this screen.
 */
@Instrumented
public class PlayActivity extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, CustomAudioRecorder.AudioRecordResult,
		BridgeService.CameraLightInterfaceInterface, BridgeService.CallBackMessageInterface, BridgeService.onCamaraP
{
	// 记录每台设备选择的清晰度
	public static Map<String, Map<Object, Object>> map = new HashMap<>();

	// 播放界面底部的音视频控制栏
	public ImageButton audioButton; // 音频
	public Animation otherSetShowAnim;
	public Animation otherSetDismissAnim;
	public ImageButton backButton; // 顶部返回键
	public CustomAudioRecorder audioRecorder;
	public MyRender render;
	public boolean vPressed; // 垂直镜像
	public boolean hPressed; // 水平镜像
	public ImageButton lightButton; // 白光灯
	public ImageButton sirenButton; // 报警器
	public ImageButton defaultSetButton; // 默认设置
	// 巡航方向
	public TextView topLabel;
	public TextView bottomLabel;
	public TextView leftLabel;
	public TextView rightLabel;
	// 视频播放下方虚拟导航栏
	public ConstraintLayout b4Layout;
	public ConstraintLayout b1Layout;
	public ConstraintLayout b3Layout;
	public TextView voiceLabel;
	public ImageView voiceIcon;
	public ImageView recordIcon;
	public ConstraintLayout b2Layout;
	public ConstraintLayout b5Layout;
	public UserBean currentUser;
	public TextView hdLabel;
	public TextView talkToggleLabel;
	public TextView recordLabel;
	public ImageView talkIcon;
	public TextView talkLabel;
	// 切换全屏
	public ImageView landButton;
	public ImageView talkToggleIcon;
	public ImageView jingyingIcon;
	/**全屏下的对讲图标*/
	public ImageView land3Icon;
	public ConstraintLayout backLayout;
	public ConstraintLayout bottomLayout;
	public ImageButton talkButton; // 对讲
	public ConstraintLayout landBottomLayout;
	public ConstraintLayout landRightLayout;
	public ConstraintLayout landTopLayout;
	public ConstraintLayout landBackLayout; // 全屏下返回上一界面按钮
	public ConstraintLayout bottomLayout1;
	public ConstraintLayout directionLayout;
	public ConstraintLayout setLayout;
	public ConstraintLayout titleRightLayout; // 竖屏下右上角
	// 全屏下的高清按钮
	public TextView landHdLabel;
	public TextView landToastLabel;
	public TextView toastLabel;
	/**全屏下的方向手势View*/
	public ConstraintLayout potTopLayout;
	public ConstraintLayout potBottomLayout;
	public ConstraintLayout potLeftLayout;
	public ConstraintLayout potRightLayout;
	/**竖屏下的方向手势View*/
	public ConstraintLayout topLayout;
	public ConstraintLayout bottomDirLayout;
	public ConstraintLayout leftLayout;
	public ConstraintLayout rightLayout;
	public ConstraintLayout b1LandLayout;
	public ConstraintLayout b2LandLayout;
	public ConstraintLayout b3LandLayout;
	public ConstraintLayout b4LandLayout;
	public ConstraintLayout landChoiceLayout;
	public ConstraintLayout landOutLayout;
	public ImageButton contrastButton; // 对比度设置
	public ConstraintLayout b5LandLayout;
	public ImageView liveIcon;
	public Bitmap currentBitmap;
	public VideoFramePool framePool;
	// 视频播放大小界面伸缩
	public ZoomLayoutL zoomLayout;
	public RelativeLayout topBgLayout;
	public ImageButton brightnessButton; // 亮度设置
	public Animation topShowAnim;
	public Animation topDismissAnim;
	public ImageButton horiMirrorButton; // 水平镜像
	public ImageButton vertMirrorButton; // 垂直镜像
	public ImageButton horiTourButton; // 左右巡航
	public ImageButton vertTourButton; // 上下巡航
	// 是否已收到过视频帧
	public boolean frameReceived;
	public VideoRecorder voideRecorder;
	/**巡航弹窗*/
	public PopupWindow xunhangPopup;
	public int popupWindowWidth;
	public int popupWindowHeight;
	public TextView horiLabel;
	public TextView verLabel;
	public View xunhangView;
	/**高清弹窗*/
	public PopupWindow hdPopup;
	public View hdView;
	/**高清弹窗内选项*/
	public TextView hdHighLabel;
	public TextView hdStdLabel;
	public TextView hdFastLabel;
	public View currentView;
	public ImageButton videoButton; // 录像
	public IcCountTimer countTimer;
	public SeekBar seekBar1;
	public SeekBar seekBar2;
	public SeekBar seekBar3;
	public SeekBar seekBar4;
	public ImageButton presetButton; // 预置点
	public ImageButton resolutionButton; // 画面品质
	public ImageButton photoButton; // 拍照
	public ImageView videoView;
	public ToggleButton irSwitch;
	public HorizontalScrollView bottomScrollView;
	public GLSurfaceView mSurfaceView = null;
	public byte[] mRGBByts = null;
	public int len = 0;
	public int width = 0;
	public int height = 0;
	public View progressView = null;
	public boolean bProgress = true;
	public GestureDetector mGesture = new GestureDetector(this);
	// 设备返回的分辨率模式
	public int viewMode = 0;
	public TextView osdLabel = null;
	public String cameName = null;
	public String uid = null;
	public View osdLayout = null;
	public boolean bRendering = true;
	public CustomBuffer audioBuffer = null;
	public AudioPlayer audioPlayer = null;
	public boolean voiceFlag = false; // 点击视频播放界面后音频默认值
	public boolean horiTourOn = false;
	public boolean vertTourOn = false;
	// 下方虚拟导航栏是否显示
	public boolean bottomBar = false;
	// 顶部状态栏是否可见
	public boolean topBar = true;
	// 为true时滑动不控制云台
	public boolean panDisabled = false;
	// 视频播放下方虚拟导航栏中的切换清晰度
	public String moren = "qvga";
	public String moren2 = "vga";
	public String moren3 = "qvga1";
	public String moren4 = "vga1";
	public String moren5 = "p720";
	public String moren6 = "high";
	public String moren7 = "middle";
	public String moren8 = "max";
	public boolean maxs = false;
	public boolean highs = false;
	public boolean p720s = false;
	public boolean middles = false;
	public boolean qvga1Flag = false;
	public boolean vga1Flag = false;
	public boolean defs = false;
	public boolean vgas = false;
	public boolean snapFlag = false; // 保存图片
	public boolean snapshotSaving = false;
	public boolean voiceOn = false;
	public boolean talkModeOn = false;
	public boolean mIFrameFlag = false;
	/**
	 * 是否在录像
	 */
	public boolean recording = false;
	public long initTimeStamp = 0L;
	public int backState = 0; // 0 第一次按  1 第二次按
	public int backTime1 = 0; // 第一次按下时的秒数
	public int backTime2 = 0; // 第二次按下时的秒数
	public BitmapDrawable topBgDrawable = null;
	public boolean talkAudioOn = false;
	public int snapshotCount = 0;
	public Boolean portraitFlag = Boolean.TRUE; // 竖屏标记
	public boolean ibiaoFlag = true; // 画面翻转
	/**是否点击了界面*/
	public boolean touch = false;
	/**是否点击了两个手指*/
	public boolean isDoubleFinger = false;
	public float xx = 0.0F;
	public float lx = 0.0F;
	public float yy = 0.0F;
	public float ly = 0.0F;
	/**
	 * 设备镜像、白光灯、报警器状态
	 */
	public Handler cameraStateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Codes 0 to 3 encode the mirror state: 1 is vertical, 2 is horizontal, 3 is both and
			// 0 is none. The same values are sent as param 5 in onClick. Codes 11 to 14 are light
			// off/on and siren off/on. Any other code does nothing.
			switch (msg.what)
			{
			case 0:
				vPressed = false;
				hPressed = false;
				vertMirrorButton.setImageResource(R.drawable.ptz_vert_mirror);
				horiMirrorButton.setImageResource(R.drawable.ptz_hori_mirror);
				break;
			case 1:
				vPressed = true;
				hPressed = false;
				horiMirrorButton.setImageResource(R.drawable.ptz_hori_mirror);
				vertMirrorButton.setImageResource(R.drawable.ptz_vert_mirror_press);
				break;
			case 2:
				vPressed = false;
				hPressed = true;
				horiMirrorButton.setImageResource(R.drawable.ptz_hori_mirror_press);
				vertMirrorButton.setImageResource(R.drawable.ptz_vert_mirror);
				break;
			case 3:
				vPressed = true;
				hPressed = true;
				vertMirrorButton.setImageResource(R.drawable.ptz_vert_mirror_press);
				horiMirrorButton.setImageResource(R.drawable.ptz_hori_mirror_press);
				break;
			case 11:
				lightButton.setBackground(getResources().getDrawable(R.drawable.camera_light_btn_off));
				break;
			case 12:
				lightButton.setBackground(getResources().getDrawable(R.drawable.camera_light_btn_on));
				break;
			case 13:
				sirenButton.setBackground(getResources().getDrawable(R.drawable.camera_siren_btn_off));
				break;
			case 14:
				sirenButton.setBackground(getResources().getDrawable(R.drawable.camera_siren_btn_on));
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 视频处理相关Handler
	 */
	public Handler frameHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The first frame of either type hides the progress view. hideProgress runs its body
			// only once.
			if (msg.what == 1 || msg.what == 2)
			{
				hideProgress();
			}

			if (!frameReceived)
			{
				frameReceived = true;
			}

			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

			// On each frame, if no quality is stored for this uid, one is derived from viewMode
			// and stored. If one is already stored, its flag is re-applied. For raw frames,
			// viewMode values outside 0 to 5 store nothing.
			if (msg.what == 1)
			{
				if (map.size() == 0)
				{
					if (viewMode == 0) {
						maxs = true;
						middles = false;
						highs = false;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren8, maxs);
					}
					else if (viewMode == 1) {
						maxs = false;
						middles = false;
						highs = true;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren6, highs);
					}
					else if (viewMode == 2) {
						maxs = false;
						middles = true;
						highs = false;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren7, middles);
					}
					else if (viewMode == 3) {
						maxs = false;
						middles = false;
						highs = false;
						p720s = true;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren5, p720s);
						viewMode = 3;
					}
					else if (viewMode == 4) {
						maxs = false;
						middles = false;
						highs = false;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = true;
						putSessionParam(moren4, vga1Flag);
					}
					else if (viewMode == 5) {
						maxs = false;
						middles = false;
						highs = false;
						p720s = false;
						qvga1Flag = true;
						vga1Flag = false;
						putSessionParam(moren3, qvga1Flag);
					}
				}
				else if (map.containsKey(uid))
				{
					//显示已经选好的清晰度
					applyResolutionFlags();
				}
				else
				{
					if (viewMode == 0) {
						maxs = true;
						middles = false;
						highs = false;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren8, maxs);
					}
					else if (viewMode == 1) {
						maxs = false;
						middles = false;
						highs = true;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren6, highs);
					}
					else if (viewMode == 2) {
						maxs = false;
						middles = true;
						highs = false;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren7, middles);
					}
					else if (viewMode == 3) {
						maxs = false;
						middles = false;
						highs = false;
						p720s = true;
						qvga1Flag = false;
						vga1Flag = false;
						putSessionParam(moren5, p720s);
						viewMode = 3;
					}
					else if (viewMode == 4) {
						maxs = false;
						middles = false;
						highs = false;
						p720s = false;
						qvga1Flag = false;
						vga1Flag = true;
						putSessionParam(moren4, vga1Flag);
					}
					else if (viewMode == 5) {
						maxs = false;
						middles = false;
						highs = false;
						p720s = false;
						qvga1Flag = true;
						vga1Flag = false;
						putSessionParam(moren3, qvga1Flag);
					}
				}
				//消息最终推送到帧处理器
				framePool.pushFrame(mRGBByts, len, width, height);
			}
			else if (msg.what == 2)
			{
				// For encoded frames, only viewMode 0 (qvga) and 1 (vga) are recorded.
				if (map.size() == 0)
				{
					if (viewMode == 1)
					{
						vgas = true;
						defs = false;
						putSessionParam(moren2, vgas);
					}
					else if (viewMode == 0)
					{
						defs = true;
						vgas = false;
						putSessionParam(moren, defs);
					}
				}
				else if (map.containsKey(uid))
				{
					//显示已经选好的清晰度
					applyResolutionFlags();
				}
				else if (viewMode == 1)
				{
					vgas = true;
					defs = false;
					putSessionParam(moren2, vgas);
				}
				else if (viewMode == 0)
				{
					defs = true;
					vgas = false;
					putSessionParam(moren, defs);
				}

				currentBitmap = BitmapFactoryInstrumentation.decodeByteArray(mRGBByts, 0, len);

				if (currentBitmap == null)
				{
					// The gate is reopened before this early return. Without it, one undecodable
					// frame would block every later frame.
					bRendering = true;
					return;
				}

				if (snapFlag)
				{
					saveSnapshotAsync(currentBitmap);
					snapFlag = false;
				}

				width = currentBitmap.getWidth();
				height = currentBitmap.getHeight();
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					// Portrait shows the picture at 4:3 across the full width. For example, a 1080
					// px screen gives 1080x810.
					Bitmap bitmap = Bitmap.createScaledBitmap(currentBitmap, screenWidth, screenWidth * 3 / 4, true);
					videoView.setVisibility(View.VISIBLE);
					videoView.setImageBitmap(bitmap);
				}
				else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					// In landscape the ImageView is hidden.
					Bitmap.createScaledBitmap(currentBitmap, screenWidth, screenHeight, true);
					videoView.setVisibility(View.GONE);
				}
			}
			// The gate is reopened last, after the frame has been pushed or drawn.
			if (msg.what == 1 || msg.what == 2)
			{
				bRendering = true;
			}
		}
	};
	// 按下的是竖屏(1)还是全屏(2)的对讲按钮
	public int talkViewType;
	// 触摸类型 1 云台方向 2 对讲
	public int touchType;
	// 云台方向 1 上 2 下 3 左 4 右
	public int ptzDirection;
	public final Handler touchHandler;
	public Matrix currentMatrix;
	public Matrix savedMatrix;
	public PointF startPoint;
	public Matrix displayMatrix;
	public final float[] matrixValues;
	public int pirm;
	/**
	 * 是否已经授予对讲所需权限
	 */
	public boolean hasPermission;
	public File recordFile;
	// 巡航状态 0 未巡航 1 左右巡航 2 上下巡航
	public String mTourState;
	public int currentView_id;

	// 权限请求的用途
	private static final int PIRM_READ_WRITE_AUDIO = 2;
	private static final int PIRM_CAMERA = 3;
	private static final int PIRM_CAMERA_SHOOT = 4;

	public PlayActivity()
	{
		new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 1)
				{
					Toast.makeText(getApplicationContext(), R.string.pppp_status_disconnect, Toast.LENGTH_SHORT).show();
				}
			}
		};
		talkViewType = 0;
		touchType = 0;
		ptzDirection = 1;
		// All handlers here are created when the activity is constructed, so they use that
		// thread's looper.
		touchHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Message 1 is a press and message 2 is a release. For PTZ, a press sends 0/2/4/6
				// for up/down/left/right, and the release sends the next odd value (1/3/5/7) to
				// stop that move.
				if (msg.what == 1)
				{
					if (touchType == 1)
					{
						resetPtzUi();
						if (ptzDirection == 1) {
							sendDecoderCommand(0);
						} else if (ptzDirection == 2) {
							sendDecoderCommand(2);
						} else if (ptzDirection == 3) {
							sendDecoderCommand(4);
						} else if (ptzDirection == 4) {
							sendDecoderCommand(6);
						}
						String s = "按下__" + ptzDirection;
					}
					else if (touchType == 2)
					{
						// 按下时开始对讲
						pirm = PIRM_READ_WRITE_AUDIO;
						talkAudioOn = false;
						// Talk starts only if every permission is already held, because
						// requestRequiredPermissions calls toggleTalk directly in that case.
						// Otherwise only the system request is shown.
						requestRequiredPermissions();
						if (hasPermission) {
							if (talkViewType == 1) {
								toastLabel.setVisibility(View.VISIBLE);
								landToastLabel.setVisibility(View.GONE);
							} else if (talkViewType == 2) {
								toastLabel.setVisibility(View.GONE);
								landToastLabel.setVisibility(View.VISIBLE);
							}
						} else {
							toastLabel.setVisibility(View.GONE);
							landToastLabel.setVisibility(View.GONE);
						}
					}
				}
				else if (msg.what == 2)
				{
					if (touchType == 1)
					{
						resetPtzUi();
						if (ptzDirection == 1) {
							sendDecoderCommand(1);
						} else if (ptzDirection == 2) {
							sendDecoderCommand(3);
						} else if (ptzDirection == 3) {
							sendDecoderCommand(5);
						} else if (ptzDirection == 4) {
							sendDecoderCommand(7);
						}
						String s = "放开__" + ptzDirection;
					}
					else if (touchType == 2)
					{
						// 松开时结束对讲，恢复之前的音频状态
						toastLabel.setVisibility(View.GONE);
						landToastLabel.setVisibility(View.GONE);
						// Releasing ends talk and restores the audio state saved under
						// "yinpinstate". If that value is empty, audio stays as it is.
						talkModeOn = false;
						voiceOn = false;
						talkToggleIcon.setImageResource(R.drawable.icon_duihua);
						talkToggleLabel.setTextColor(getResources().getColor(R.color.c3333));
						b3LandLayout.setBackgroundResource(R.drawable.back_black2_alpha80);
						stopTalk();
						if (!TextUtils.isEmpty(WSPUtil.getInstance(PlayActivity.this).getString("yinpinstate")))
						{
							if (WSPUtil.getInstance(PlayActivity.this).getString("yinpinstate").equals("true"))
							{
								voiceFlag = true;
								talkAudioOn = true;
								jingyingIcon.setImageResource(R.drawable.icon_land_voice);
								voiceIcon.setImageResource(R.drawable.icon_land_voice);
								startAudioPlayback();
								b3LandLayout.setBackgroundResource(R.drawable.back_black2_alpha80);
							}
							else
							{
								voiceFlag = false;
								talkAudioOn = false;
								jingyingIcon.setImageResource(R.drawable.icon_jingying);
								voiceIcon.setImageResource(R.drawable.icon_jingying);
								stopAudioPlayback();
							}
						}
					}
				}
			}
		};
		currentMatrix = new Matrix();
		savedMatrix = new Matrix();
		startPoint = new PointF();
		new PointF();
		new Matrix();
		displayMatrix = new Matrix();
		new Matrix();
		matrixValues = new float[9];
		pirm = 0;
		hasPermission = false;
		recordFile = null;
		mTourState = "0";
		currentView_id = 0;
		new MyWinHandler();
	}

	/**
	 * All three date columns receive the same timeStamp value. SIZE is read from the file when
	 * this is called.
	 */
	public static ContentValues buildVideoValues(Context context, File videoFile, long timeStamp)
	{
		ContentValues newValues = new ContentValues();

		newValues.put(MediaStore.Video.Media.TITLE, videoFile.getName());
		newValues.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
		newValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		newValues.put(MediaStore.Video.Media.DATE_TAKEN, timeStamp);
		newValues.put(MediaStore.Video.Media.DATE_MODIFIED, timeStamp);
		newValues.put(MediaStore.Video.Media.DATE_ADDED, timeStamp);
		newValues.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
		newValues.put(MediaStore.Video.Media.SIZE, videoFile.length());

		return newValues;
	}

	/**
	 * Every touch except a release cancels the idle timer, and a release starts it again. The
	 * timer therefore counts only the time since the last finger lift.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() != MotionEvent.ACTION_UP) {
			countTimer.cancel();   //当计时过程中被触发，如点击等，计时停止
		} else {
			countTimer.start();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v)
	{
		MethodInfo.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.cl_b5) {
			// 竖屏下的巡航弹窗
			if (!xunhangPopup.isShowing()) {
				showPopupWindow(v, 1);
			}
		} else if (id == R.id.tv_hori) {
			// 播放界面横向巡航
			if (mTourState.equals("1")) {
				// mTourState "1" means a horizontal tour is running, so this click stops it.
				stopTour(29);
			} else {
				sendTourDirection(28);
			}
		} else if (id == R.id.cl_b5_land) {
			// 横屏下的巡航弹窗
			if (!xunhangPopup.isShowing()) {
				showPopupWindow(v, 4);
			}
		} else if (id == R.id.tv_ver) {
			if (mTourState.equals("2")) {
				// mTourState "2" means a vertical tour is running.
				stopTour(27);
			} else {
				sendTourDirection(26);
			}
		} else if (id == R.id.tv_hd) {
			// 竖屏高清
			if (!hdPopup.isShowing()) {
				showPopupWindow(v, 2);
			}
		} else if (id == R.id.tv_land_hd) {
			if (!hdPopup.isShowing()) {
				showPopupWindow(v, 3);
			}
		} else if (id == R.id.iv_shipin) {
			// 重新拉流
			NativeCaller.StartPPPPLivestream(uid, 10, 1);
			// This uses the same stream arguments as onCreate. The icon hides as soon as the
			// request is sent.
			liveIcon.setVisibility(View.GONE);
		}
		// 进入播放界面的设置
		else if (id == R.id.cl_title_right) {
			setLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}
		//播放界面设置清晰度（画质）
		else if (id == R.id.tv_gaoqing) {
			//高清
			setResolution(1);
		} else if (id == R.id.tv_puqing) {
			//普清
			setResolution(2);
		} else if (id == R.id.tv_jisu) {
			//极速
			setResolution(4);
		} else if (id == R.id.iv_jingying || id == R.id.cl_bottom_land_coice) {
			// Audio toggling needs no runtime permission, so pirm 1 matches none of the request
			// lists.
			pirm = 1;
			toggleVoice();
		} else if (id == R.id.cl_b1 || id == R.id.cl_b1_land) {
			// PIRM_CAMERA starts or stops recording once permission is held. PIRM_CAMERA_SHOOT
			// takes a snapshot.
			pirm = PIRM_CAMERA;
			requestRequiredPermissions();
		} else if (id == R.id.cl_b4 || id == R.id.cl_b4_land) {
			pirm = PIRM_CAMERA_SHOOT;
			requestRequiredPermissions();
		} else if (id == R.id.cl_b2 || id == R.id.cl_b2_land || id == R.id.tv_name2 || id == R.id.iv2) {
			toggleFlip();
		} else if (id == R.id.iv_land) {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (id == R.id.cl_bottom_land_out || id == R.id.cl_land_back) {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (id == R.id.login_top_back) {
			// Back is ignored while the progress view is showing, and blocked with a toast while
			// recording.
			if (!bProgress) {
				if (recording) {
					showToast(R.string.eixt_show_toast);
				} else {
					showExitShowDialog();
				}
			}
		} else if (id == R.id.ptz_hori_mirror) {
			// Param 5 encoding: 0 none, 1 vertical, 2 horizontal, 3 both. If horizontal is on,
			// this turns it off and leaves 1 or 0. If it is off, this turns it on and sends 3 or
			// 2.
			int nParam = 2;
			if (hPressed)
			{
				this.horiMirrorButton.setImageResource(R.drawable.ptz_hori_mirror);
				if (vPressed)
					nParam = 1;
				else
					nParam = 0;
			}
			else
			{
				this.horiMirrorButton.setImageResource(R.drawable.ptz_hori_mirror_press);
				if (vPressed)
					nParam = 3;
			}

			NativeCaller.PPPPCameraControl(uid, 5, nParam);
			hPressed = !hPressed;
		} else if (id == R.id.ptz_vert_mirror) {
			// If vertical is on, this turns it off and leaves 2 or 0 (nParam keeps 2 when
			// horizontal is on). If it is off, this turns it on and sends 3 or 1.
			int nParam = 2;
			if (vPressed)
			{
				this.vertMirrorButton.setImageResource(R.drawable.ptz_vert_mirror);
				if (!hPressed)
					nParam = 0;
			}
			else
			{
				this.vertMirrorButton.setImageResource(R.drawable.ptz_vert_mirror_press);
				if (hPressed)
					nParam = 3;
				else
					nParam = 1;
			}

			NativeCaller.PPPPCameraControl(uid, 5, nParam);
			vPressed = !vPressed;
		} else if (id == R.id.ptz_hori_tour) {
			if (horiTourOn)
			{
				// The same color with alpha 0x00 is transparent and with alpha 0xFF is opaque,
				// marking the tour as off or on.
				horiTourButton.setBackgroundColor(0x000044AA);
				horiTourOn = false;
				NativeCaller.PPPPPTZControl(uid, 29);
			}
			else
			{
				horiTourButton.setBackgroundColor(0xFF0044AA);
				horiTourOn = true;
				NativeCaller.PPPPPTZControl(uid, 28);
			}
		} else if (id == R.id.ptz_vert_tour) {
			if (vertTourOn)
			{
				vertTourButton.setBackgroundColor(0x000044AA);
				vertTourOn = false;
				NativeCaller.PPPPPTZControl(uid, 27);
			}
			else
			{
				vertTourButton.setBackgroundColor(0xFF0044AA);
				vertTourOn = true;
				NativeCaller.PPPPPTZControl(uid, 26);
			}
		} else if (id == R.id.ptz_take_videos) {
			toggleVideoRecording();
		} else if (id == R.id.ptz_take_photos) {
			//拍照
			if (isSdCardMounted()) {
				// The save runs now with the last decoded bitmap, and snapFlag makes the next
				// frame save a fresh one as well.
				saveSnapshotAsync(currentBitmap);
				snapFlag = true;
			} else {
				showToast(R.string.ptz_takepic_save_fail);
			}
		} else if (id == R.id.ptz_audio) {
			toggleVoice();
		}
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		new DisplayMetrics();
		// The tour popup is anchored to coordinates from the old layout, so it is closed on
		// rotation.
		if (xunhangPopup.isShowing()) {
			xunhangPopup.dismiss();
		}
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			setLayout.setVisibility(View.GONE);
			portraitFlag = Boolean.FALSE;
			LinearLayout.LayoutParams videoViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			// 10 px margins above and below the surface in both orientations.
			videoViewParams.setMargins(0, 10, 0, 10);
			mSurfaceView.setLayoutParams(videoViewParams);
			backLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			bottomLayout1.setVisibility(View.GONE);
			landBottomLayout.setVisibility(View.VISIBLE);
			landRightLayout.setVisibility(View.VISIBLE);
			landTopLayout.setVisibility(View.VISIBLE);
			landBackLayout.setVisibility(View.VISIBLE);
			landHdLabel.setVisibility(View.VISIBLE);
			directionLayout.setVisibility(View.GONE);
		}
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
			Display display = this.getWindowManager().getDefaultDisplay();
			String s = "width = " + display.getWidth() + ",height = " + display.getHeight();

			portraitFlag = Boolean.TRUE;
			// In portrait the video area is 200 dp tall. At density 3.0 that is 600 px.
			int px = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 200,
					getResources().getDisplayMetrics());
			LinearLayout.LayoutParams mRLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, px);
			mRLayoutParams.setMargins(0, 10, 0, 10);
			mSurfaceView.setLayoutParams(mRLayoutParams);
			backLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLayout1.setVisibility(View.VISIBLE);
			landBottomLayout.setVisibility(View.GONE);
			landRightLayout.setVisibility(View.GONE);
			landTopLayout.setVisibility(View.GONE);
			landBackLayout.setVisibility(View.GONE);
			landHdLabel.setVisibility(View.GONE);
			directionLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		ActivityInfo.startTraceActivity(this.getClass().getName());
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.play);

		// Each visit to this screen starts with audio off. onPause saves the live state and
		// onResume reads it back.
		WSPUtil.getInstance(this).putString("yinpinstate", "false");
		// Without a "userbean" extra this returns before any view or timer is set up.
		if (getIntent().getExtras().get("userbean") == null) {
			ActivityInfo.endTraceActivity(this.getClass().getName());
			finish();
			return;
		}
		currentUser = (UserBean) getIntent().getExtras().get("userbean");
		cameName = currentUser.getName();
		// vuid is preferred, and did is used when vuid is empty.
		if (TextUtils.isEmpty(currentUser.getVuid())) {
			uid = currentUser.getDid();
		} else {
			uid = currentUser.getVuid();
		}

		initCountTimer();
		initSeekBarView();
		initPopupWindow();     //巡航
		initHdPopup();         //高清
		getWindowManager().getDefaultDisplay().getWidth();

		initViews();

		audioBuffer = new CustomBuffer();
		audioPlayer = new AudioPlayer(audioBuffer);
		audioRecorder = new CustomAudioRecorder(this);
		BridgeService.setCameraP(this);
		BridgeService.setPlayInterface(this);
		BridgeService.setCallBackMessage(this);
		BridgeService.setCameraLightInterface(this);

		//对播放界面的摄像头开关
		NativeCaller.StopPPPPLivestream(uid);
		// The stream is stopped before it is started so that any stream left open for this uid is
		// restarted cleanly.
		NativeCaller.StartPPPPLivestream(uid, 10, 1);

		requestSystemParams();

		// These must be loaded before the toolbar toggles at the end of onCreate use them. topBar
		// starts true and bottomBar false, so those calls hide the top bar and show the bottom
		// bar.
		topDismissAnim = AnimationUtils.loadAnimation(this, R.anim.ptz_top_anim_dismiss);
		topShowAnim = AnimationUtils.loadAnimation(this, R.anim.ptz_top_anim_show);
		otherSetShowAnim = AnimationUtils.loadAnimation(this, R.anim.ptz_otherset_anim_show);
		otherSetDismissAnim = AnimationUtils.loadAnimation(this, R.anim.ptz_otherset_anim_dismiss);

		render = new MyRender(mSurfaceView);
		framePool = new VideoFramePool(mSurfaceView, render);
		// 缓冲池大小15
		framePool.setMaxFrames(15);
		// The pool holds at most 15 frames. It is started before the surface gets its renderer.
		framePool.start();
		mSurfaceView.setRenderer(render);

		//隐藏显现第一个工具栏
		toggleTopBar();

		//隐藏下方虚拟工具栏
		toggleBottomBar();
		ActivityInfo.endTraceActivity(this.getClass().getName());
	}

	@Override
	public void onDestroy()
	{
		if (currentUser == null) {
			super.onDestroy();
			return;
		}
		// The stream stops first so that no more callbacks reach the audio and video paths being
		// shut down.
		NativeCaller.StopPPPPLivestream(uid);
		stopAudioPlayback();
		stopTalk();
		stopRecordingIfActive();

		// On API 27 and above, leaving in landscape restores the portrait layout and orientation
		// first.
		if (android.os.Build.VERSION.SDK_INT >= 27 && !portraitFlag)
		{
			if (xunhangPopup.isShowing()) {
				xunhangPopup.dismiss();
			}
			portraitFlag = Boolean.TRUE;
			backLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLayout1.setVisibility(View.VISIBLE);
			landBottomLayout.setVisibility(View.GONE);
			landRightLayout.setVisibility(View.GONE);
			landTopLayout.setVisibility(View.GONE);
			landBackLayout.setVisibility(View.GONE);
			directionLayout.setVisibility(View.VISIBLE);
			landHdLabel.setVisibility(View.GONE);
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onDestroy();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// The swipe must exceed 80 px on its dominant axis. When the two distances are equal, the
		// vertical branch is used. panDisabled blocks all four directions.
		float x1 = e1.getX();
		float x2 = e2.getX();
		float y1 = e1.getY();
		float y2 = e2.getY();
		float xDistance;
		if (x1 > x2) {
			xDistance = x1 - x2;
		} else {
			xDistance = x2 - x1;
		}
		float yDistance;
		if (y1 > y2) {
			yDistance = y1 - y2;
		} else {
			yDistance = y2 - y1;
		}
		// 滑动超过80像素时转动云台
		if (xDistance > yDistance) {
			// Swiping left sends 6, the same as the right-arrow release, and swiping right sends
			// 4. Swiping up sends 2 and down sends 0, all one-step.
			if (x1 > x2 && xDistance > 80.0F) {
				if (!panDisabled) {
					sendDecoderCommandOneStep(6);
				}
			} else if (x1 < x2 && xDistance > 80.0F && !panDisabled) {
				sendDecoderCommandOneStep(4);
			}
		} else if (y1 > y2 && yDistance > 80.0F) {
			if (!panDisabled) {
				sendDecoderCommandOneStep(2);
			}
		} else if (y1 < y2 && yDistance > 80.0F && !panDisabled) {
			sendDecoderCommandOneStep(0);
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!bProgress) {
				Date date = new Date();
				// Menu must be pressed twice, with the seconds-of-minute differing by at most 3.
				// getSeconds runs 0 to 59, so presses at 58 and then 1 give -57, which also
				// passes.
				if (backState == 0) {
					backTime1 = date.getSeconds();
					backState = 1;
					showToast(R.string.main_show_back);
				}
				else if (backState == 1) {
					backTime2 = date.getSeconds();
					if (backTime2 - backTime1 <= 3) {
						sendBroadcast(new Intent("finish"));
						backState = 0;    //秒数归零
					}
					else {
						backState = 1;
						showToast(R.string.main_show_back);
					}
				}
			} else {
				showExitDialog();
			}

			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 播放界面监听返回取消巡航
			stopTour(29);
			stopTour(27);
			// 从全屏恢复竖屏
			if (!portraitFlag) {
				portraitFlag = Boolean.TRUE;
				backLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				landHdLabel.setVisibility(View.GONE);
				setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		// Back stops both tours and restores portrait flags, then still reaches super, so the
		// normal back action follows.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
		CountDownTimer timer = countTimer;
		if (timer != null)
		{
			timer.cancel();
		}
		// This runs before playback stops, so the saved value reflects what the user chose, not
		// the stopped state.
		WSPUtil.getInstance(this).putString("yinpinstate", "" + voiceFlag);

		stopAudioPlayback();
		ActivityInfo.endPauseActivity(this.getClass().getName());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1 matches the request in requestRequiredPermissions. A grant rebuilds the
		// recorder and then runs the pending camera action. An audio grant only resets
		// hasPermission, so talk starts on the next press.
		if (requestCode == 1) {
			boolean allGranted = true;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
			if (allGranted) {
				audioRecorder = new CustomAudioRecorder(this);
				if (pirm == PIRM_READ_WRITE_AUDIO) {
					hasPermission = false;
					return;
				}
				if (pirm == PIRM_CAMERA) {
					toggleVideoRecording();
					return;
				}
				if (pirm == PIRM_CAMERA_SHOOT) {
					if (isSdCardMounted()) {
						saveSnapshotAsync(currentBitmap);
						// snapFlag is set after the async save, so the next frame saves a second
						// copy unless the first save is still running.
						snapFlag = true;
						return;
					}
					showToast(R.string.ptz_takepic_save_fail);
				}
			}
		}
	}

	@Override
	public void onResume()
	{
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// The timer start is posted to the main looper, so it runs after onResume returns.
		if (countTimer != null)
		{
			startCountTimerOnUi();
		}

		// An empty value leaves playback as it is.
		if (!TextUtils.isEmpty(WSPUtil.getInstance(this).getString("yinpinstate")))
		{
			if (WSPUtil.getInstance(this).getString("yinpinstate").equals("true"))
			{
				startAudioPlayback();
			}
			else {
				stopAudioPlayback();
			}
		}

		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// The first event of a gesture stores its position in xx and yy. All four coordinates
		// reset on release.
		if (!touch)
		{
			xx = event.getX();
			yy = event.getY();
			touch = true;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			// The matrix and start point are saved at finger-down for the zoom gesture.
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			getDisplayScaleX();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger marks the gesture, so its release does not toggle the toolbars.
			isDoubleFinger = true;
			break;
		case MotionEvent.ACTION_UP:
			lx = event.getX();
			ly = event.getY();
			// 单指轻点时切换工具栏显示
			if ((Math.abs(xx - lx) < 25.0F) && (Math.abs(yy - ly) < 25.0F))
			{
				if ((!isDoubleFinger) && (!bProgress))
				{
					toggleTopBar();
					toggleBottomBar();
				}
				isDoubleFinger = false;
			}
			xx = 0.0F;
			lx = 0.0F;
			yy = 0.0F;
			ly = 0.0F;
			touch = false;
			break;
		}

		// Every event is also passed to the GestureDetector so onFling can turn the camera.
		return mGesture.onTouchEvent(event);
	}

	@Override
	public void onAudioPlaybackData(byte[] buf, int size)
	{
		String sInfo = "AudioData: len :+ " + size;
		// Audio that arrives while the player is stopped is dropped, not buffered.
		if (!this.audioPlayer.isAudioPlaying())
			return;
		CustomBufferHead data_head = new CustomBufferHead();
		CustomBufferData buf_data = new CustomBufferData();
		data_head.length = size;
		buf_data.head = data_head;
		buf_data.data = buf;
		this.audioBuffer.addData(buf_data);
	}

	@Override
	public void onVideoFrame(byte[] videobuf, int videoType, int size, int width, int height)
	{
		if (!bRendering)
			return;
		// This gate lets one frame through at a time. Frames that arrive while bRendering is false
		// are dropped, and only frameHandler sets it back to true. Any path that leaves bRendering
		// false stops the picture for good.
		bRendering = false;
		this.mRGBByts = videobuf;
		this.len = size;

		Message msg = new Message();
		// Type 1 is raw YUV420 that goes to the GL frame pool. Any other type is treated as an
		// encoded image that frameHandler decodes with BitmapFactory.
		if (videoType == 1)
		{
			this.width = width;
			this.height = height;

			if (this.snapFlag)
			{
				this.snapFlag = false;
				// RGB565 takes 2 bytes per pixel. For example, 640x480 needs 640*480*2 = 614400
				// bytes.
				byte[] rgbBytes = new byte[width * height * 2];
				NativeCaller.YUV4202RGB565(videobuf, rgbBytes, width, height);
				ByteBuffer buffer = ByteBuffer.wrap(rgbBytes);
				currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				currentBitmap.copyPixelsFromBuffer(buffer);
				saveSnapshotAsync(currentBitmap);
			}
			msg.what = 1;
		}
		else
		{
			// This flag is set by the first non-raw frame and is never cleared. Raw frames are
			// written to the recorder only after it has been set.
			this.mIFrameFlag = true;
			msg.what = 2;
		}

		this.frameHandler.sendMessage(msg);

		// The timing fields are shared with onH264Data, so when both callbacks fire, each gap is
		// measured from whichever frame came last.
		if (recording)
		{
			long time = new Date().getTime();
			// The stamp is the gap since the previous written frame, not the time since recording
			// started, because initTimeStamp moves forward on every call. Frames at 1000 ms and
			// 1040 ms give 40.
			int iTimeStamp = (int) (time - this.initTimeStamp);
			String sInfo = "play  tspan:" + iTimeStamp;
			this.initTimeStamp = time;
			VideoRecorder recorder = this.voideRecorder;
			if (recorder != null && mIFrameFlag)
			{
				recorder.writeFrame(2, videobuf, width, height, iTimeStamp);
			}
		}
	}

	@Override
	public void onTalkAudioData(byte[] buf, int size)
	{
		// Microphone data is forwarded only while talk is active and the chunk is not empty.
		if (talkAudioOn && size > 0)
			NativeCaller.PPPPTalkAudioData(uid, buf, size);
	}

	public final void putSessionParam(String key, boolean value)
	{
		// Each uid holds exactly one key at a time, because the old entry is replaced rather than
		// merged.
		if (map.size() != 0 && map.containsKey(uid))
		{
			map.remove(uid);
		}
		Map<Object, Object> values = new HashMap<>();
		values.put(key, value);
		map.put(uid, values);
	}

	public void requestRequiredPermissions() {
		int targetSdkVersion = 0;
		String[] permissions = new String[0];
		// pirm 1 (audio toggle) and any other value give an empty list. hasAllPermissions returns
		// true for an empty list.
		if (pirm == PIRM_READ_WRITE_AUDIO) {
			permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
		} else if (pirm == PIRM_CAMERA || pirm == PIRM_CAMERA_SHOOT) {
			//向用户请求权限
			permissions = new String[]{Manifest.permission.CAMERA};
		}

		try {
			final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			targetSdkVersion = info.applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Actions run from here when runtime permissions do not apply (platform or target below
		// 23) or everything is already held. Otherwise the request below goes out with code
		// 1, which onRequestPermissionsResult checks for.
		//验证是否许可权限
		if (!(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M)
				|| hasAllPermissions(permissions)) {
			Log.e("err", "权限都授权了");
			if (pirm == PIRM_READ_WRITE_AUDIO) {
				hasPermission = true;
				toggleTalk();
			} else if (pirm == PIRM_CAMERA) {
				toggleVideoRecording();
			} else if (pirm == PIRM_CAMERA_SHOOT) {
				if (isSdCardMounted()) {
					saveSnapshotAsync(currentBitmap);
					snapFlag = true;
				}
				else {
					showToast(R.string.ptz_takepic_save_fail);
				}
			}
			return;
		}
		ActivityCompat.requestPermissions(this, permissions, 1);
	}

	/**
	 * This also keeps hasPermission in step with the result, but only for audio requests.
	 */
	public final boolean hasAllPermissions(String[] permissions) {
		for (String perm : permissions) {
			//如果有一个权限没有被许可, 返回false
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				if (pirm == PIRM_READ_WRITE_AUDIO) {
					hasPermission = false;
				}
				return false;
			}
		}
		if (pirm == PIRM_READ_WRITE_AUDIO) {
			hasPermission = true;
		}
		return true;
	}

	public final boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public final void initViews()
	{
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MethodInfo.onClickEventEnter(v, PlayActivity.class);
				stopTour(29);
				stopTour(27);
				PlayActivity.this.finish();
				MethodInfo.onClickEventEnd();
			}
		});
		((ConstraintLayout) findViewById(R.id.play)).setKeepScreenOn(true);
		mSurfaceView = (GLSurfaceView) findViewById(R.id.mysurfaceview);
		mSurfaceView.setOnTouchListener(this);
		mSurfaceView.setLongClickable(true);
		zoomLayout = (ZoomLayoutL) findViewById(R.id.zoom);
		zoomLayout.setOnTouchListener(this);
		backLayout = (ConstraintLayout) findViewById(R.id.cl_back);
		bottomLayout = (ConstraintLayout) findViewById(R.id.cl_bottom);
		bottomLayout1 = (ConstraintLayout) findViewById(R.id.cl_bottom1);
		landBottomLayout = (ConstraintLayout) findViewById(R.id.cl_bottom_land);
		landRightLayout = (ConstraintLayout) findViewById(R.id.cl_bottom_land_right);
		landTopLayout = (ConstraintLayout) findViewById(R.id.cl_bottom_land_top);
		landBackLayout = (ConstraintLayout) findViewById(R.id.cl_land_back);
		landBackLayout.setOnClickListener(this);
		landHdLabel = (TextView) findViewById(R.id.tv_land_hd);
		landHdLabel.setOnClickListener(this);
		landToastLabel = (TextView) findViewById(R.id.tv_toast_land);
		toastLabel = (TextView) findViewById(R.id.tv_toast);
		liveIcon = (ImageView) findViewById(R.id.iv_shipin);
		liveIcon.setOnClickListener(this);
		titleRightLayout = (ConstraintLayout) findViewById(R.id.cl_title_right);
		titleRightLayout.setOnClickListener(this);
		directionLayout = (ConstraintLayout) findViewById(R.id.includeFangxiang);
		setLayout = (ConstraintLayout) findViewById(R.id.cl_set);
		potTopLayout = (ConstraintLayout) findViewById(R.id.cl_pot_top);
		potBottomLayout = (ConstraintLayout) findViewById(R.id.cl_pot_bottom);
		potLeftLayout = (ConstraintLayout) findViewById(R.id.cl_pot_left);
		potRightLayout = (ConstraintLayout) findViewById(R.id.cl_pot_right);
		ImageView topArrow = (ImageView) findViewById(R.id.btn_top);
		ImageView bottomArrow = (ImageView) findViewById(R.id.btn_bottom);
		ImageView leftArrow = (ImageView) findViewById(R.id.btn_left);
		ImageView rightArrow = (ImageView) findViewById(R.id.btn_right);
		topLayout = (ConstraintLayout) findViewById(R.id.cl_t);
		bottomDirLayout = (ConstraintLayout) findViewById(R.id.cl_b);
		leftLayout = (ConstraintLayout) findViewById(R.id.cl_left);
		rightLayout = (ConstraintLayout) findViewById(R.id.cl_right);
		b1LandLayout = (ConstraintLayout) findViewById(R.id.cl_b1_land);
		b2LandLayout = (ConstraintLayout) findViewById(R.id.cl_b2_land);
		b3LandLayout = (ConstraintLayout) findViewById(R.id.cl_b3_land);
		b4LandLayout = (ConstraintLayout) findViewById(R.id.cl_b4_land);
		b5LandLayout = (ConstraintLayout) findViewById(R.id.cl_b5_land);
		landChoiceLayout = (ConstraintLayout) findViewById(R.id.cl_bottom_land_coice);
		landOutLayout = (ConstraintLayout) findViewById(R.id.cl_bottom_land_out);
		b5LandLayout.setOnClickListener(this);
		b1LandLayout.setOnClickListener(this);
		b2LandLayout.setOnClickListener(this);
		b3LandLayout.setOnClickListener(this);
		b4LandLayout.setOnClickListener(this);
		landChoiceLayout.setOnClickListener(this);
		landOutLayout.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.login_top_back);
		backButton.setOnClickListener(this);
		videoView = (ImageView) findViewById(R.id.vedioview);
		ImageView standardView = (ImageView) findViewById(R.id.vedioview_standard);
		progressView = findViewById(R.id.progressLayout);
		topBgLayout = (RelativeLayout) findViewById(R.id.top_bg);
		osdLayout = findViewById(R.id.osdlayout);
		irSwitch = (ToggleButton) findViewById(R.id.ir_switch);
		irSwitch.setOnClickListener(this);
		osdLabel = (TextView) findViewById(R.id.textosd);
		osdLabel.setText(cameName);
		osdLabel.setVisibility(View.VISIBLE);
		horiMirrorButton = (ImageButton) findViewById(R.id.ptz_hori_mirror);
		vertMirrorButton = (ImageButton) findViewById(R.id.ptz_vert_mirror);
		horiTourButton = (ImageButton) findViewById(R.id.ptz_hori_tour);
		vertTourButton = (ImageButton) findViewById(R.id.ptz_vert_tour);
		horiMirrorButton.setOnClickListener(this);
		vertMirrorButton.setOnClickListener(this);
		horiTourButton.setOnClickListener(this);
		vertTourButton.setOnClickListener(this);
		bottomScrollView = (HorizontalScrollView) findViewById(R.id.bottom_view);
		talkButton = (ImageButton) findViewById(R.id.ptz_talk);
		audioButton = (ImageButton) findViewById(R.id.ptz_audio);
		photoButton = (ImageButton) findViewById(R.id.ptz_take_photos);
		videoButton = (ImageButton) findViewById(R.id.ptz_take_videos);
		defaultSetButton = (ImageButton) findViewById(R.id.ptz_default_set);
		brightnessButton = (ImageButton) findViewById(R.id.ptz_brightness);
		contrastButton = (ImageButton) findViewById(R.id.ptz_contrast);
		resolutionButton = (ImageButton) findViewById(R.id.ptz_resolution);
		presetButton = (ImageButton) findViewById(R.id.preset);
		lightButton = (ImageButton) findViewById(R.id.light);
		sirenButton = (ImageButton) findViewById(R.id.sire);
		talkButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		brightnessButton.setOnClickListener(this);
		contrastButton.setOnClickListener(this);
		resolutionButton.setOnClickListener(this);
		defaultSetButton.setOnClickListener(this);
		presetButton.setOnClickListener(this);
		lightButton.setOnClickListener(this);
		sirenButton.setOnClickListener(this);
		topLabel = (TextView) findViewById(R.id.tv_top);
		bottomLabel = (TextView) findViewById(R.id.tv_below);
		leftLabel = (TextView) findViewById(R.id.tv_left);
		rightLabel = (TextView) findViewById(R.id.tv_right);
		topLabel.setOnClickListener(this);
		bottomLabel.setOnClickListener(this);
		leftLabel.setOnClickListener(this);
		rightLabel.setOnClickListener(this);
		b4Layout = (ConstraintLayout) findViewById(R.id.cl_b4);
		b1Layout = (ConstraintLayout) findViewById(R.id.cl_b1);
		b3Layout = (ConstraintLayout) findViewById(R.id.cl_b3);
		voiceLabel = (TextView) findViewById(R.id.tv_voice);
		voiceIcon = (ImageView) findViewById(R.id.iv_voice);
		recordIcon = (ImageView) findViewById(R.id.iv1);
		recordLabel = (TextView) findViewById(R.id.tv_name1);
		talkIcon = (ImageView) findViewById(R.id.iv2);
		talkLabel = (TextView) findViewById(R.id.tv_name2);
		talkIcon.setOnClickListener(this);
		talkLabel.setOnClickListener(this);
		ImageView icon4 = (ImageView) findViewById(R.id.iv4);
		TextView name4Label = (TextView) findViewById(R.id.tv_name4);
		b2Layout = (ConstraintLayout) findViewById(R.id.cl_b2);
		b5Layout = (ConstraintLayout) findViewById(R.id.cl_b5);
		b5Layout.setOnClickListener(this);
		b4Layout.setOnClickListener(this);
		b1Layout.setOnClickListener(this);
		b3Layout.setOnClickListener(this);
		voiceLabel.setOnClickListener(this);
		b2Layout.setOnClickListener(this);
		hdLabel = (TextView) findViewById(R.id.tv_hd);
		hdLabel.setOnClickListener(this);
		landButton = (ImageView) findViewById(R.id.iv_land);
		landButton.setOnClickListener(this);
		land3Icon = (ImageView) findViewById(R.id.iv3_land);
		TextView name3LandLabel = (TextView) findViewById(R.id.tv_name3_land);
		talkToggleLabel = (TextView) findViewById(R.id.tv_name3);
		talkToggleIcon = (ImageView) findViewById(R.id.iv3);
		jingyingIcon = (ImageView) findViewById(R.id.iv_jingying);
		jingyingIcon.setOnClickListener(this);
		TextView titleLabel = (TextView) findViewById(R.id.tv_title);
		Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.top_bg);
		topBgDrawable = new BitmapDrawable(bitmap);
		topBgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		topBgDrawable.setDither(true);
		topBgLayout.setBackgroundDrawable(topBgDrawable);
		bottomScrollView.setBackgroundDrawable(topBgDrawable);
		findViewById(R.id.cl_back_f).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MethodInfo.onClickEventEnter(v, PlayActivity.class);
				PlayActivity.this.finish();
				MethodInfo.onClickEventEnd();
			}
		});
		// 全屏下的方向控制，按下转动，松开停止
		potTopLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// resetPtzUi and the direction fields run on every event, including moves. Only
				// DOWN and UP post to touchHandler. Returning true consumes the event, so these
				// views never get click events.
				resetPtzUi();
				ptzDirection = 1;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		potBottomLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 2;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		potLeftLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 3;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		potRightLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 4;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		// 竖屏下的方向控制
		topLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 1;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		bottomDirLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 2;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		leftLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 3;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		rightLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				resetPtzUi();
				ptzDirection = 4;
				touchType = 1;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		/**
		 * 竖屏下的对讲按钮和全屏下的对讲按钮，按下时开始对讲，松开结束对讲
		 */
		b3Layout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// talkViewType selects which hint label (portrait or fullscreen) the press handler
				// shows.
				talkViewType = 1;
				touchType = 2;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
		b3LandLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				talkViewType = 2;
				touchType = 2;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandler.sendEmptyMessage(1);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchHandler.sendEmptyMessage(2);
				}
				return true;
			}
		});
	}

	/**
	 * This alternates param 5 between 3 (both mirrors) and 0 (none) on its own flag. It does not
	 * touch hPressed or vPressed, so the mirror buttons can show a state that differs from the
	 * device until new camera params arrive.
	 */
	public final void toggleFlip() {
		String param;   //参数
		if (ibiaoFlag) {
			ibiaoFlag = false;
			param = "3";
		} else {
			ibiaoFlag = true;
			param = "0";
		}
		String info = "/camera_control.cgi?loginuse=admin&loginpas="
				+ currentUser.getPwd() + "&user=admin&pwd="
				+ currentUser.getPwd() + "&param=5&value=" + param;
		NativeCaller.TransferMessage(uid, info, 1);
	}

	// 设备返回的基本参数
	public final void requestSystemParams() {
		NativeCaller.PPPPGetSystemParams(uid, 2);
	}

	/**
	 * This returns "" if either tag is missing. The end tag must come after the start tag, or
	 * substring throws.
	 */
	public String extractBetween(String callbackMessage, String startTag, String endTag)
	{
		if (callbackMessage.indexOf(startTag) < 0) {
			return "";
		}
		if (callbackMessage.indexOf(endTag) < 0) {
			return "";
		}
		return callbackMessage.substring(callbackMessage.indexOf(startTag) + startTag.length(), callbackMessage.indexOf(endTag));
	}

	// 获得视频播放界面修改清晰度的标记值
	public final void applyResolutionFlags() {
		// This only sets the one flag that matches the stored key to true. It never clears the
		// others, so flags set earlier stay set.
		if (map.containsKey(uid)) {
			Map<Object, Object> bb = map.get(uid);
			if (bb.containsKey("qvga")) {
				defs = true;
			} else if (bb.containsKey("vga")) {
				vgas = true;
			} else if (bb.containsKey("qvga1")) {
				qvga1Flag = true;
			} else if (bb.containsKey("vga1")) {
				vga1Flag = true;
			} else if (bb.containsKey("p720")) {
				p720s = true;
			} else if (bb.containsKey("high")) {
				highs = true;
			} else if (bb.containsKey("middle")) {
				middles = true;
			} else if (bb.containsKey("max")) {
				maxs = true;
			}
		}
	}

	/**
	 * 返回真实播放界面width的放大倍数
	 *
	 * @return 放大倍数
	 */
	public float getDisplayScaleX()
	{
		return getMatrixScaleX(displayMatrix);
	}

	public float getMatrixScaleX(Matrix matrix)
	{
		return getMatrixValue(matrix, 0);
	}

	public final String formatFileTimestamp() {
		Date date = new Date();
		return new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(date);
	}

	/**
	 * valueIndex follows the Matrix getValues layout, where 0 is the X scale. matrixValues is one
	 * shared array, so calls must not overlap across threads.
	 */
	public float getMatrixValue(Matrix matrix, int valueIndex)
	{
		matrix.getValues(matrixValues);
		return matrixValues[valueIndex];
	}

	/**
	 * Voice playback and talk exclude each other. Turning voice on while talking ends talk first.
	 * The final state is saved as the string "true" or "false".
	 */
	public final void toggleVoice() {
		if (!talkModeOn) {
			if (voiceFlag) {
				voiceOn = false;
				voiceFlag = false;
				jingyingIcon.setImageResource(R.drawable.icon_jingying);
				voiceIcon.setImageResource(R.drawable.icon_jingying);
				stopAudioPlayback();
			} else {
				voiceOn = true;
				voiceFlag = true;
				jingyingIcon.setImageResource(R.drawable.icon_land_voice);
				voiceIcon.setImageResource(R.drawable.icon_land_voice);
				startAudioPlayback();
				b3LandLayout.setBackgroundResource(R.drawable.back_black2_alpha80);
			}
		} else {
			// 正在对讲时先结束对讲再打开音频
			talkModeOn = false;
			talkAudioOn = false;
			talkToggleIcon.setImageResource(R.drawable.icon_duihua);
			talkToggleLabel.setTextColor(getResources().getColor(R.color.c3333));
			//全屏下的对讲按钮
			land3Icon.setImageResource(R.drawable.icon_duihua_white);
			stopTalk();
			voiceOn = true;
			voiceFlag = true;
			jingyingIcon.setImageResource(R.drawable.icon_land_voice);
			voiceIcon.setImageResource(R.drawable.icon_land_voice);
			startAudioPlayback();
			b3LandLayout.setBackgroundResource(R.drawable.back_black2_alpha80);
		}
		WSPUtil.getInstance(this).putString("yinpinstate", "" + voiceFlag);
	}

	/**
	 * When voice is playing, it is switched off before talk starts. When talk starts from silence,
	 * playback is also stopped.
	 */
	public final void toggleTalk() {
		if (!voiceOn) {
			if (talkAudioOn) {
				talkModeOn = false;
				talkAudioOn = false;
				talkToggleIcon.setImageResource(R.drawable.icon_duihua);
				talkToggleLabel.setTextColor(getResources().getColor(R.color.c3333));
				b3LandLayout.setBackgroundResource(R.drawable.back_black2_alpha80);
				stopTalk();
			} else {
				talkModeOn = true;
				talkAudioOn = true;
				talkToggleIcon.setImageResource(R.drawable.icon_duihua_on);
				talkToggleLabel.setTextColor(getResources().getColor(R.color.c_red));
				b3LandLayout.setBackgroundResource(R.drawable.back_red2_alpha80);
				startTalk();
				jingyingIcon.setImageResource(R.drawable.icon_jingying);
				voiceIcon.setImageResource(R.drawable.icon_jingying);
				stopAudioPlayback();
			}
		} else {
			// 正在播放音频时先关闭音频再开始对讲
			voiceOn = false;
			voiceFlag = false;
			jingyingIcon.setImageResource(R.drawable.icon_jingying);
			voiceIcon.setImageResource(R.drawable.icon_jingying);
			stopAudioPlayback();
			talkModeOn = true;
			talkAudioOn = true;
			talkButton.setImageResource(R.drawable.icon_duihua);
			startTalk();
			talkToggleIcon.setImageResource(R.drawable.icon_duihua_on);
			talkToggleLabel.setTextColor(getResources().getColor(R.color.c_red));
			b3LandLayout.setBackgroundResource(R.drawable.back_red2_alpha80);
		}
	}

	/**
	 * RecordLocal mode 1 starts writing to the given path and mode 0 stops it, with an empty path.
	 * The file is added to the media store only if it exists and is not empty.
	 */
	public final void toggleVideoRecording() {
		if (recording) {
			//录像结束
			showToast(R.string.ptz_takevideo_end);
			this.b1LandLayout.setBackgroundResource(R.drawable.back_black2_alpha80);
			NativeCaller.RecordLocal(uid, "", 0);
			recording = false;

			this.videoButton.setImageResource(R.drawable.ptz_takevideo);
			this.recordIcon.setBackgroundResource(R.drawable.icon_luxiang);
			this.recordLabel.setTextColor(getResources().getColor(R.color.c3333));

			File file = this.recordFile;
			if ((file != null) && file.exists() && this.recordFile.length() > 0L) {
				//录像完成，加入媒体库
				ContentResolver resolver = getContentResolver();
				ContentValues newValues = buildVideoValues(this, this.recordFile, System.currentTimeMillis());
				Uri newuri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newValues);

				sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", newuri));
			}
		} else {
			//录像开始
			recording = true;
			// 将录像开始的时间刷新
			initTimeStamp = new Date().getTime();
			this.videoButton.setImageResource(R.drawable.ptz_takevideo_pressed);
			this.recordIcon.setBackgroundResource(R.drawable.icon_luxiang_xuanzhong);
			this.recordLabel.setTextColor(getResources().getColor(R.color.c_red));
			this.b1LandLayout.setBackgroundResource(R.drawable.back_red2_alpha80);
			File filePath = new File(Environment.getExternalStorageDirectory(), "ipcamerademo/takepic");
			//ipcamerademo根目录下的takepic文件不存在时新建该文件夹
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			// The name is built as uid_yyyy-MM-dd_HH_mm_ss.mp4, inside the same takepic folder the
			// snapshots use.
			File fileName = new File(filePath, uid + "_" + formatFileTimestamp() + ".mp4");
			NativeCaller.RecordLocal(uid, fileName.getAbsolutePath(), 1);
			NativeCaller.TransferMessage(uid,
					"camera_control.cgi?param=26&value=1&loginuse=admin&loginpas=" + currentUser.getPwd() + "&user=admin&pwd="
					+ currentUser.getPwd(), 1);
			//录像视频的存放地址
			this.recordFile = fileName;
		}
	}

	public final void initCountTimer()
	{
		// 600000 ms is 10 minutes of no touches, ticking every second. When it finishes, the
		// stream is stopped and the reconnect icon is shown.
		countTimer = new IcCountTimer(600000L, 1000L, this);
	}

	public final void initPopupWindow()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view;
		// LayoutInflater.from never returns null here, so the instrumented inflate branch is the
		// one that runs.
		if (!(inflater instanceof LayoutInflater)) {
			view = inflater.inflate(R.layout.pop_ic_xunhang, null);
		} else {
			view = XMLParseInstrumentation.inflate(inflater, R.layout.pop_ic_xunhang, null);
		}
		xunhangView = view;
		horiLabel = (TextView) xunhangView.findViewById(R.id.tv_hori);
		verLabel = (TextView) xunhangView.findViewById(R.id.tv_ver);

		xunhangPopup = new PopupWindow(xunhangView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		xunhangPopup.setTouchable(true);
		xunhangPopup.setOutsideTouchable(true);
		// A background drawable lets outside touches dismiss the popup.
		xunhangPopup.setBackgroundDrawable(new BitmapDrawable());

		// measure(0, 0) uses UNSPECIFIED specs, which gives the wrap-content size before the popup
		// is ever shown.
		xunhangView.measure(0, 0);
		popupWindowHeight = xunhangView.getMeasuredHeight();
		popupWindowWidth = xunhangView.getMeasuredWidth();
		xunhangPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss()
			{
				if (xunhangPopup != null)
				{
					xunhangPopup.dismiss();
				}
			}
		});
		horiLabel.setOnClickListener(this);
		verLabel.setOnClickListener(this);
	}

	public final void initSeekBarView()
	{
		seekBar1 = (SeekBar) findViewById(R.id.seekbar1);
		seekBar2 = (SeekBar) findViewById(R.id.seekbar2);
		seekBar3 = (SeekBar) findViewById(R.id.seekbar3);
		seekBar4 = (SeekBar) findViewById(R.id.seekbar4);
		// Brightness and contrast range from 0 to 255 (params 1 and 2). In and out volume range
		// from 0 to 31 (params 24 and 25).
		seekBar1.setMax(255);
		seekBar2.setMax(255);
		seekBar3.setMax(31);
		seekBar4.setMax(31);
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, PlayActivity.class);
				setLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				MethodInfo.onClickEventEnd();
			}
		});
		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// onProgressChanged also fires for setProgress calls, because fromUser is ignored.
				// Values received from the device are therefore sent back to it.
				setParamValue(1, progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				setParamValue(2, progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				setParamValue(24, progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				setParamValue(25, progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
	}

	public final void initHdPopup()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view;
		if (!(inflater instanceof LayoutInflater)) {
			view = inflater.inflate(R.layout.pop_ic_hd, null);
		} else {
			view = XMLParseInstrumentation.inflate(inflater, R.layout.pop_ic_hd, null);
		}
		hdView = view;
		hdHighLabel = (TextView) hdView.findViewById(R.id.tv_gaoqing);
		hdStdLabel = (TextView) hdView.findViewById(R.id.tv_puqing);
		hdFastLabel = (TextView) hdView.findViewById(R.id.tv_jisu);
		hdPopup = new PopupWindow(hdView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		hdPopup.setTouchable(true);
		hdPopup.setOutsideTouchable(true);
		hdPopup.setBackgroundDrawable(new BitmapDrawable());
		hdPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				if (hdPopup != null)
				{
					hdPopup.dismiss();
				}
			}
		});

		hdHighLabel.setOnClickListener(this);
		hdStdLabel.setOnClickListener(this);
		hdFastLabel.setOnClickListener(this);
	}

	/**
	 * The labels change only for 1, 2 and 4. Other values are still sent as param 16.
	 */
	public final void setResolution(int resolutionSet) {
		String info = "/camera_control.cgi?loginuse=admin&loginpas="
				+ currentUser.getPwd() + "&user=admin&pwd="
				+ currentUser.getPwd() + "&param=16&value=" + resolutionSet;
		NativeCaller.TransferMessage(uid, info, 1);
		if (resolutionSet == 1) {
			hdHighLabel.setBackgroundColor(getResources().getColor(R.color.c_red));
			hdStdLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			hdFastLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			hdLabel.setText("高清");
			landHdLabel.setText("高清");
		}
		else if (resolutionSet == 2) {
			hdHighLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			hdStdLabel.setBackgroundColor(getResources().getColor(R.color.c_red));
			hdFastLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			hdLabel.setText("普清");
			landHdLabel.setText("普清");
		}
		else if (resolutionSet == 4) {
			hdHighLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			hdStdLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			hdFastLabel.setBackgroundColor(getResources().getColor(R.color.c_red));
			hdLabel.setText("极速");
			landHdLabel.setText("极速");
		}
		if (hdPopup.isShowing()) {
			hdPopup.dismiss();
		}
	}

	/**
	 * The file name is the timestamp plus a per-instance counter, so two shots in the same second
	 * do not collide. A null bitmap throws inside the try, and the exception is caught and logged
	 * without a toast.
	 */
	public final synchronized void saveSnapshot(Bitmap bmp) {
		String strTimeStamp = formatFileTimestamp();
		String curSDCardPath = "ipcamerademo/takepic/" + uid;
		FileOutputStream fos = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), curSDCardPath);

			if (!dir.exists()) {
				dir.mkdirs();
			}

			snapshotCount++;
			Log.e("", "" + snapshotCount);

			File file = new File(dir, strTimeStamp + "_" + snapshotCount + ".jpg");

			fos = new FileOutputStream(file);

			if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
				fos.flush();
				fos.close();

				MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), strTimeStamp + "_" + snapshotCount, null);

				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showToast(R.string.ptz_takepic_ok);
					}
				});
			}
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
			String exception = "exception:" + e.getMessage();
			e.printStackTrace();
		} finally {
			// The flag is released on every path, including failures, or no later snapshot would
			// ever run.
			snapshotSaving = false;
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onH264Data(byte[] h264, int type, int size)
	{
		String sInfo = "CallBack_H264Data type:" + type + " size:" + size;
		if (recording)
		{
			long time = new Date().getTime();
			int iTimeStamp = (int) (time - this.initTimeStamp);
			String sSpan = "play  tspan:" + iTimeStamp;
			this.initTimeStamp = time;
			VideoRecorder recorder = this.voideRecorder;
			if (recorder != null)
			{
				// For encoded data, the byte count goes in the width argument and height is 0.
				recorder.writeFrame(type, h264, size, 0, iTimeStamp);
			}
		}
	}

	public final void setParamValue(int param, int value)
	{
		String info = "/camera_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
				+ "&user=admin&pwd=" + currentUser.getPwd()
				+ "&param=" + param + "&value=" + value;
		NativeCaller.TransferMessage(uid, info, 1);
	}

	/**
	 * This runs once per screen. System params are requested again after the first frame, on top
	 * of the request made in onCreate.
	 */
	public final void hideProgress()
	{
		if (bProgress)
		{
			bProgress = false;
			progressView.setVisibility(View.INVISIBLE);
			osdLayout.setVisibility(View.VISIBLE);
			requestSystemParams();
		}
	}

	/**
	 * The flag flips before the animation starts, so it always reflects the target state.
	 */
	public final void toggleBottomBar()
	{
		if (this.bottomBar)
		{
			this.bottomBar = false;
			this.bottomScrollView.startAnimation(this.otherSetDismissAnim);
			this.bottomScrollView.setVisibility(View.GONE);
		}
		else
		{
			this.bottomBar = true;
			this.bottomScrollView.startAnimation(this.otherSetShowAnim);
			this.bottomScrollView.setVisibility(View.VISIBLE);
		}
	}

	public void showExitDialog()
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setIcon(R.drawable.app);
		dlg.setTitle(getResources().getString(R.string.exit)
				+ getResources().getString(R.string.app_name));
		dlg.setMessage(R.string.exit_alert);
		dlg.setPositiveButton(R.string.str_ok,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent = new Intent("finish");
						sendBroadcast(intent);
						PlayActivity.this.finish();
					}
				});
		dlg.setNegativeButton(R.string.str_cancel, null);
		dlg.show();
	}

	// 定义一个显示退出dialog
	public void showExitShowDialog() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setIcon(R.drawable.app);
		dlg.setTitle(getResources().getString(R.string.exit_show));
		dlg.setMessage(R.string.exit_play_show);
		dlg.setPositiveButton(R.string.str_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PlayActivity.this.finish();
					}
				});
		dlg.setNegativeButton(R.string.str_cancel, null);
		dlg.show();
	}

	public final void showToast(int toastId) {
		Toast.makeText(this, toastId, Toast.LENGTH_SHORT).show();
	}

	public final void toggleTopBar()
	{
		if (this.topBar)
		{
			this.topBar = false;
			this.topBgLayout.setVisibility(View.GONE);
			this.topBgLayout.startAnimation(this.topDismissAnim);
		}
		else
		{
			this.topBar = true;
			this.topBgLayout.setVisibility(View.VISIBLE);
			this.topBgLayout.startAnimation(this.topShowAnim);
		}
	}

	/**
	 * @param parent 弹窗依附的控件
	 * @param type 1 竖屏巡航 2 竖屏高清 3 全屏高清 4 全屏巡航
	 */
	public void showPopupWindow(View parent, int type)
	{
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		if (type == 1)
		{
			xunhangView.measure(0, 0);
			// Type 1 centers the popup over the anchor and places it just above it. Example:
			// anchor at (100, 1500), 200 px wide, popup 300x150 gives (50, 1350). The width and
			// height come from the one measurement in initPopupWindow.
			xunhangPopup.showAtLocation(parent, 0,
					location[0] + parent.getWidth() / 2 - popupWindowWidth / 2, location[1] - popupWindowHeight);
		}
		else if (type == 2) {
			hdView.measure(0, 0);
			View hd = findViewById(R.id.tv_hd);
			// Centered on the label and moved up by the popup height plus the label height, so it
			// opens above the label instead of below it.
			hdPopup.showAsDropDown(parent, -(hdView.getMeasuredWidth() - hd.getWidth()) / 2, -hdView.getMeasuredHeight() - hd.getHeight());
		}
		else if (type == 3) {
			hdView.measure(0, 0);
			hdPopup.showAsDropDown(parent);
		}
		if (type == 4) {
			xunhangView.measure(0, 0);
			xunhangPopup.showAsDropDown(parent, -(xunhangView.getMeasuredWidth() - parent.getWidth()) / 2, -xunhangView.getMeasuredHeight() - parent.getHeight());
		}
	}

	// 发送解码信息
	public final void sendDecoderCommand(int command) {
		String info = "/decoder_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
				+ "&user=admin&pwd=" + currentUser.getPwd() + "&onestep=0&command=" + command;
		NativeCaller.TransferMessage(uid, info, 1);
	}

	/**
	 * onestep=1 makes a single move. sendDecoderCommand uses onestep=0 for a move that lasts until
	 * the stop command.
	 */
	public final void sendDecoderCommandOneStep(int command) {
		String info = "/decoder_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
				+ "&user=admin&pwd=" + currentUser.getPwd() + "&onestep=1&command=" + command;
		NativeCaller.TransferMessage(uid, info, 1);
	}

	// 停止拉流，断开连接
	public final void stopLiveSession() {
		// Audio off is saved so that a later resume stays silent. A running recording is ended
		// through toggleVideoRecording so the file is registered.
		NativeCaller.StopPPPPLivestream(uid);
		voiceFlag = false;
		talkAudioOn = false;
		jingyingIcon.setImageResource(R.drawable.icon_jingying);
		voiceIcon.setImageResource(R.drawable.icon_jingying);

		stopAudioPlayback();
		WSPUtil.getInstance(this).putString("yinpinstate", "" + voiceFlag);
		if (recording) {
			toggleVideoRecording();
		}
		stopTour(29);
		stopTour(27);
	}

	// 若是正在录像则结束录像
	public final void stopRecordingIfActive() {
		// A running recording is ended through toggleVideoRecording so the file is registered.
		// Frame callbacks stop writing once recording is false.
		if (recording) {
			toggleVideoRecording();
		}
	}

	/**
	 * This always resets mTourState to "0", even when the given direction was not the one running.
	 */
	public final void stopTour(int tourDirection) {
		String info = "/decoder_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
				+ "&user=admin&pwd=" + currentUser.getPwd()
				+ "&onestep=0&command=" + tourDirection;
		mTourState = "0";     //巡航状态归零
		NativeCaller.TransferMessage(uid, info, 1);

		if (tourDirection == 27) {
			verLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
		}
		else if (tourDirection == 29) {
			horiLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
		}
		if (xunhangPopup.isShowing()) {
			xunhangPopup.dismiss();
		}
	}

	// 重置巡航界面
	public final void resetPtzUi() {
		// This is posted to the UI thread, so it runs after the current event has been handled.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTourState = "0";
				verLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
				horiLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
				if (xunhangPopup != null) {
					xunhangPopup.update();
				}
				if (xunhangPopup.isShowing()) {
					xunhangPopup.dismiss();
				}
			}
		});
	}

	/**
	 * snapshotSaving allows only one save thread at a time. Calls made while a save runs are
	 * dropped, not queued. saveSnapshot clears the flag in finally.
	 */
	public final void saveSnapshotAsync(final Bitmap bitmap) {
		if (!snapshotSaving) {
			snapshotSaving = true;
			new Thread() {
				@Override
				public void run() {
					saveSnapshot(bitmap);
				}
			}.start();
		}
	}

	public final void startCountTimerOnUi() {
		new Handler(this.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				countTimer.start();
			}
		});
	}

	/**
	 * The opposite tour is stopped first so that only one runs. Command 28 is a horizontal start
	 * (29 stops it), 26 is a vertical start (27 stops it). Any value other than 28 takes the
	 * vertical branch.
	 */
	public final void sendTourDirection(int tourDirection) {
		//先停止另一方向的巡航
		if (tourDirection == 28) {
			String info1 = "/decoder_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
					+ "&user=admin&pwd=" + currentUser.getPwd()
					+ "&onestep=0&command=27";
			NativeCaller.TransferMessage(uid, info1, 1);
			mTourState = "1";     //左右巡航
		}
		else {
			String info1 = "/decoder_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
					+ "&user=admin&pwd=" + currentUser.getPwd()
					+ "&onestep=0&command=29";
			NativeCaller.TransferMessage(uid, info1, 1);
			mTourState = "2";    //上下巡航
		}
		String info = "/decoder_control.cgi?loginuse=admin&loginpas=" + currentUser.getPwd()
				+ "&user=admin&pwd=" + currentUser.getPwd()
				+ "&onestep=0&command=" + tourDirection;
		NativeCaller.TransferMessage(uid, info, 1);

		if (tourDirection == 28) {
			verLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
			horiLabel.setBackgroundColor(getResources().getColor(R.color.c_red));
		} else if (tourDirection == 26) {
			verLabel.setBackgroundColor(getResources().getColor(R.color.c_red));
			horiLabel.setBackgroundColor(getResources().getColor(R.color.color_black));
		}
		if (xunhangPopup.isShowing()) {
			xunhangPopup.dismiss();
		}
	}

	/**
	 * Each value is cut from between its tag and the next tag, up to the last ';', with the '='
	 * removed. For example, "involume=12;outvolume=20;MainStreamWidth" gives "12" and "20".
	 * Anything non-numeric throws in parseInt.
	 */
	@Override
	public void onVolumeStatus(String callBackMessage)
	{
		String outVolume = "";
		String inVolume;
		if (callBackMessage.contains("involume="))
		{
			String result = extractBetween(callBackMessage, "involume", "outvolume");
			inVolume = result.substring(0, result.lastIndexOf(";")).replace("=", "");
			seekBar3.setProgress(Integer.parseInt(inVolume));
		}
		else
		{
			inVolume = "";
		}
		if (callBackMessage.contains("outvolume="))
		{
			String result = extractBetween(callBackMessage, "outvolume", "MainStreamWidth");
			outVolume = result.substring(0, result.lastIndexOf(";")).replace("=", "");
			seekBar4.setProgress(Integer.parseInt(outVolume));
		}
		String st = callBackMessage + "involume:" + inVolume + "outvolume:" + outVolume;
	}

	@Override
	public void onCameraLightStatus(String did, String param1, String param2, String sirenStatus, String lightStatus)
	{
		// Callbacks for other devices are ignored. "0" means off and any other value means on. The
		// update goes through cameraStateHandler so the buttons change on the main thread.
		if (!did.equals(uid))
			return;
		if (lightStatus.equals("0")) {
			cameraStateHandler.sendEmptyMessage(11);
		} else {
			cameraStateHandler.sendEmptyMessage(12);
		}
		if (sirenStatus.equals("0")) {
			cameraStateHandler.sendEmptyMessage(13);
		} else {
			cameraStateHandler.sendEmptyMessage(14);
		}
	}

	/**
	 * The buffer is cleared before play starts so that no stale audio from an earlier session is
	 * heard. Start and stop share the same lock.
	 */
	public final void startAudioPlayback()
	{
		synchronized (this)
		{
			this.audioBuffer.clear();
			this.audioPlayer.startPlay();
			NativeCaller.PPPPStartAudio(uid);
		}
	}

	public final void startTalk()
	{
		if (this.audioRecorder != null)
		{
			audioRecorder.startRecord();
			NativeCaller.PPPPStartTalk(uid);
		}
	}

	public final void stopAudioPlayback()
	{
		synchronized (this)
		{
			this.audioPlayer.stopPlay();
			this.audioBuffer.clear();
			NativeCaller.PPPPStopAudio(uid);
		}
	}

	public final void stopTalk()
	{
		if (this.audioRecorder != null)
		{
			audioRecorder.stopRecord();
			NativeCaller.PPPPStopTalk(uid);
		}
	}

	/**
	 * The resolution is stored as viewMode for the next frame to read. The mirror value is
	 * forwarded as a handler code, so only 0 to 3 change the mirror buttons.
	 */
	@Override
	public void onCameraParams(String did, int resolution, int brightness, int contrast, int hue, int saturation, int mirror, int mode)
	{
		Log.e("设备返回的参数",
				resolution + ",亮度" + brightness + ",对比度" + contrast + ",色度" + hue + "," + saturation + "," + mirror + ","
				+ mode);
		viewMode = resolution;
		cameraStateHandler.sendEmptyMessage(mirror);
		seekBar1.setProgress(brightness);
		seekBar2.setProgress(contrast);
	}

	@Override
	public void finish()
	{
		super.finish();
		ActivityInfo.finishActivity(this.getClass().getName());
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
	}

	@Override
	public void onRestart()
	{
		ActivityInfo.onReStartTrace(this.getClass().getName());
		super.onRestart();
		ActivityInfo.endReStartTrace(this.getClass().getName());
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	@Override
	public void onStart()
	{
		ActivityInfo.onStartTrace(this.getClass().getName());
		super.onStart();
		ActivityInfo.endStartTrace(this.getClass().getName());
	}

	@Override
	public void onStop()
	{
		super.onStop();
		ActivityInfo.stopActivity();
	}

	public void onViewMeasured(int nMeasureParam, int nWidth, int nHeight,
			int nOldWidth, int nOldHeight)
	{
	}

	@Override
	public void onSystemParams(String devId, String msg, int msgType)
	{
	}

	/**
	 * The context argument is not used. onFinish calls stopLiveSession, which also ends any
	 * recording and tours.
	 */
	public class IcCountTimer extends CountDownTimer
	{
		public IcCountTimer(long millisInFuture, long countDownInterval, Context context) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{        //计时完毕时断开视频并显示重连图标
			stopLiveSession();
			liveIcon.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
		}
	}

	/**
	 * Message 100 carries the measured view in obj and its old width and height in arg1 and arg2.
	 * After reporting, the pending view id is cleared.
	 */
	@SuppressLint("HandlerLeak")
	public class MyWinHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 100)
			{
				View measuredView = (View) msg.obj;
				onViewMeasured(currentView_id, measuredView.getWidth(), measuredView.getHeight(), msg.arg1,
						msg.arg2);
				currentView_id = 0;
				currentView = null;
			}
		}
	}

	/**
	 * Sink for recorded frames. Nothing in this class assigns voideRecorder, so the writes only
	 * happen when another class sets it.
	 */
	public interface VideoRecorder
	{
		void writeFrame(int frameType, byte[] buf, int width, int height, int timestamp);
	}
}

package com.selsavex.ipcamera.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.adapter.IcameraListAdapter;
import com.selsavex.ipcamera.adapter.PopAddressAdapter;
import com.selsavex.ipcamera.bean.UserBean;
import com.selsavex.ipcamera.utils.MySharedPreferenceUtil;
import com.selsavex.ipcamera.utils.MyStringUtils;
import com.selsavex.ipcamera.utils.VuidUtils;
import com.selsavex.ipcamera.view.IcListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vstc2.nativecaller.NativeCaller;

@Instrumented
public class ICameraListActivity extends ICBaseActivity implements IcameraListAdapter.IcameraListener, BridgeService.IpcamClientInterface, BridgeService.CallBackMessageInterface, BridgeService.PlayInterface {

    public Intent dropIntent = null;
    public RecyclerView recyclerView;

    public ConstraintLayout emptyLayout;

    public ArrayList<UserBean> userList = new ArrayList<>();

    public ArrayList<UserBean> displayList = new ArrayList<>();
    public IcameraListAdapter adapter;
    public boolean needsBitmap = false;

    public ConstraintLayout titleLayout;

    public PopupWindow popupWindow;
    public View popupView;

    public ArrayList<UserBean> addressList = new ArrayList<>();

    public IcListView listView;
    public PopAddressAdapter popAddressAdapter;

    public View coverView;

    public Handler statusHandler;
    public int connectStatus;
    public Bitmap currentBitmap;
    public String transferId = "";
    public byte[] frameData = null;
    public int frameLength = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;

    @Override
    public void onItemAction(List<UserBean> list, int position, int action) {

        UserBean userBean = list.get(position);
        if (userBean == null) {
            return;
        }
        // Action 2 opens snapshots for any camera. Actions 1 and 3 need a did and the online state
        // string. Image data is cleared before the bean is put in the intent extras.
        if (action == 2) {
            Intent intent = new Intent();
            userBean.setImgUrl("");
            userBean.setBitmap(null);
            intent.setClass(ICameraListActivity.this, SnapshotActivity.class);
            intent.putExtra("userbean", userBean);
            startActivityForResult(intent, 0);
            return;
        }
        if (TextUtils.isEmpty(userBean.getDid()) || TextUtils.isEmpty(userBean.getState()) || !userBean.getState().equals("在线")) {
            return;
        }

        // Set before launching playback so onVideoFrame stops dispatching frames. Nothing in this
        // class sets it back to false.
        playing = true;
        userBean.setImgUrl("");
        userBean.setBitmap(null);
        Intent intent = new Intent();
        if (action == 1) {
            intent.setClass(ICameraListActivity.this, PlayActivity.class);
            intent.putExtra("userbean", userBean);
        } else if (action == 3) {
            intent.setClass(ICameraListActivity.this, PlayBackTFActivity.class);
            intent.putExtra("camera_name", userBean.getName());

            // Playback prefers the vuid as the camera id and uses the did only when there is no
            // vuid. The camera name is sent as the user.
            if (TextUtils.isEmpty(userBean.getVuid())) {
                intent.putExtra("cameraid", userBean.getDid());
            } else {
                intent.putExtra("cameraid", userBean.getVuid());
            }

            intent.putExtra("camera_pwd", userBean.getPwd());
            intent.putExtra("camera_user", userBean.getName());
        }
        startActivityForResult(intent, 0);

    }

    @Override
    @SuppressLint({"WrongConstant", "ResourceType"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_camera_list_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rcy);
        emptyLayout = (ConstraintLayout) findViewById(R.id.cl_empty);
        coverView = findViewById(R.id.view_cover);
        findViewById(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ICameraListActivity.class);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
        // getExtras() must be non-null, because starting without extras throws here. An empty or
        // missing "userlist" shows the empty layout and skips the service, the native init and all
        // listeners.
        if (getIntent().getExtras().get("userlist") == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (((ArrayList) getIntent().getExtras().get("userlist")).size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            popAddressAdapter = new PopAddressAdapter(this);
            initPopup();
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The same list instance is shared with IcameraListAdapter. The status handler and
            // saveBitmap mutate its beans in place.
            userList = (ArrayList<UserBean>) getIntent().getExtras().get("userlist");

            // Only entries with a non-empty address are offered in the address popup, so the popup
            // positions index addressList, not userList.
            for (int i = 0; i < userList.size(); ++i) {
                if (userList.get(i) != null && !TextUtils.isEmpty(userList.get(i).getAddress())) {
                    addressList.add(userList.get(i));
                }
            }

            if (popAddressAdapter != null) {
                popAddressAdapter.setData(addressList);
            }

            adapter = new IcameraListAdapter(userList, this);
            adapter.setListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ICameraListActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setAdapter(adapter);
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(this, BridgeService.class);
            // From Android O on, a background service start is refused, so a foreground service
            // start is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }

            // Runs on the thread that created it, the UI thread, so adapter updates made through
            // refreshUser are safe here. Native callbacks reach it through onCallBackMessage and
            // StartPPPPThread.
            statusHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    int statusRes = 0;
                    Bundle data = message.getData();
                    int param = data.getInt("msgparam");
                    int what = message.what;
                    String did = data.getString("did");
                    statusRes = R.string.pppp_status_connecting;
                    boolean bool = false;
                    String statusText;
                    UserBean bean;
                    switch (what) {
                        default:
                            break;
                        case 0:
                        case 7:
                            // For type 0 messages, params -3 and -2 map to unknown. For type 7, -3
                            // keeps the connecting text and -2 means an invalid id.
                            // StartPPPPThread sends type 7 with -2 when StartVUID returns -2.
                            switch (param) {
                                // -3 and -2 are only handled for type 7 messages
                                case -3:
                                    if (what == 0) {
                                        statusRes = R.string.pppp_status_unknown;
                                    }
                                    break;
                                case -2:
                                    if (what == 0) {
                                        statusRes = R.string.pppp_status_unknown;
                                    } else {
                                        statusRes = R.string.pppp_status_invalid_id;
                                        connectStatus = 0;
                                    }
                                    break;
                                case 0:
                                    connectStatus = 2;
                                    break;
                                case 1:
                                    statusRes = R.string.pppp_status_initialing;
                                    connectStatus = 2;
                                    break;
                                case 2:
                                    statusRes = R.string.pppp_status_online;
                                    connectStatus = 1;
                                    bool = true;
                                    break;
                                case 3:
                                    statusRes = R.string.pppp_status_connect_failed;
                                    connectStatus = 0;
                                    break;
                                case 4:
                                    statusRes = R.string.pppp_status_disconnect;
                                    connectStatus = 0;
                                    break;
                                case 5:
                                    statusRes = R.string.pppp_status_invalid_id;
                                    connectStatus = 0;
                                    break;
                                case 6:
                                    statusRes = R.string.device_not_on_line;
                                    connectStatus = 0;
                                    break;
                                case 7:
                                    statusRes = R.string.pppp_status_connect_timeout;
                                    connectStatus = 0;
                                    break;
                                case 8:
                                    statusRes = R.string.pppp_status_pwd_error;
                                    connectStatus = 0;
                                    break;
                                default:
                                    statusRes = R.string.pppp_status_unknown;
                                    break;
                            }

                            statusText = getResources().getString(statusRes);
                            // With a single camera, the status is applied without checking the
                            // did. With several cameras, only entries whose did matches are
                            // updated.
                            if (userList.size() == 1) {
                                bean = userList.get(0);
                                bean.setState(statusText);
                                refreshUser(0, bean);
                            } else if (userList.size() > 1) {
                                for (int index = 0; index < userList.size(); ++index) {
                                    // did comes from the message bundle, so a message without
                                    // "did" throws here.
                                    if (did.equals((userList.get(index)).getDid())) {
                                        bean = userList.get(index);
                                        bean.setState(statusText);
                                        refreshUser(index, bean);
                                    }
                                }
                            }

                            // Param 2 (online) is the only state that fetches system params and
                            // requests a snapshot.
                            if (bool) {
                                NativeCaller.PPPPGetSystemParams(did, 4);
                                requestSnapshot(did);
                            }

                            // Terminal failures (invalid id, connect failed, offline, timeout,
                            // wrong password) stop the session so the native layer does not keep
                            // retrying.
                            if (param == 5 || param == 3 || param == 6 || param == 7 || param == 8) {
                                NativeCaller.StopPPPP(did);
                            }
                            break;
                    }

                    String statusLog = "====" + data.getString("did") + "--" + what + "--msgParam:" + param + "--" + getResources().getString(statusRes);
                }
            };
            Thread initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");
                        Thread.sleep(1000L);
                        Message message = new Message();
                        Log.e("vst", "path" + getApplicationContext().getFilesDir().getAbsolutePath());
                        NativeCaller.SetAPPDataPath(getApplicationContext().getFilesDir().getAbsolutePath());

                    } catch (Exception e) {
                    }
                }
            });
            // Init runs before the thread that starts PPPPInitialOther and sleeps 1 s.
            // startConnections calls Init again and begins connecting without waiting for that
            // thread; each StartPPPPThread only sleeps 100 ms first.
            NativeCaller.Init();
            initThread.start();
            dropIntent = new Intent("drop");
            startConnections();
            titleLayout = (ConstraintLayout) findViewById(R.id.cl_title_right);
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ObjectAnimatorBinding")
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ICameraListActivity.class);
                    if (!popupWindow.isShowing()) {
                        coverView.setVisibility(View.VISIBLE);
                        popupWindow.showAsDropDown(findViewById(R.id.cl_top), 0, 0, 5);
                        // Slides the panel in from its own width to 0 over 500 ms. On the first
                        // show, getWidth() may still be 0, which gives no slide.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(popupView, "translationX", popupView.getWidth(), 0);
                        animator.setDuration(500);
                        animator.start();
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ICameraListActivity.class);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        coverView.setVisibility(View.GONE);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees native resources before the service is stopped. If onCreate returned early, Free
        // still runs although the init calls did not.
        NativeCaller.Free();
        Intent intent = new Intent();
        intent.setClass(this, BridgeService.class);
        this.stopService(intent);
    }

    @Override
    public void onVideoFrame(byte[] data, int type, int length, int width, int height) {
        // Frame gate: only one frame is in flight at a time. The flag is cleared here and set
        // again only by frameHandler after it handles a type 1 or 2 message, or when a JPEG frame
        // fails to decode, so frames arriving meanwhile are dropped.
        if (!canAcceptFrame) {
            return;
        }
        canAcceptFrame = false;
        this.frameData = data;
        this.frameLength = length;
        Message message = new Message();
        // Type 1 is raw YUV420 with the size given by the caller. Any other type is treated as a
        // compressed image and is decoded later on the handler from frameData and frameLength.
        if (type == 1) {
            this.videoWidth = width;
            this.videoHeight = height;
            String sizeInfo = "nVideoWidths:" + this.videoWidth + "nVideoHeights:" + this.videoHeight;
            if (needsBitmap) {
                needsBitmap = false;
                // An RGB_565 pixel is 2 bytes, so a 640x480 frame needs 640*480*2 = 614400 bytes,
                // the size copyPixelsFromBuffer expects for that bitmap.
                byte[] rgbData = new byte[width * height * 2];
                NativeCaller.YUV4202RGB565(data, rgbData, width, height);
                ByteBuffer buffer = ByteBuffer.wrap(rgbData);
                currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                currentBitmap.copyPixelsFromBuffer(buffer);
                postBitmap(currentBitmap);
            }

            message.what = 1;
        } else {
            message.what = 2;
        }

        // While playing is true, the frame is still stored in frameData, but no message is sent,
        // so canAcceptFrame stays false and later frames are dropped.
        if (playing) {
            return;
        }

        frameHandler.sendMessage(message);
    }

    @Override
    public void onDeviceStatus(String did, int msg) {
        String status = "did:" + did + " status:" + msg;
    }

    public final void requestSnapshot(String did) {
        if (!TextUtils.isEmpty(did) && userList != null && userList.size() != 0) {
            // Falls back to a default password when no bean has this did. The same value is sent
            // as both loginpas and pwd.
            String pwd = "888888";

            for (int index = 0; index < userList.size(); ++index) {
                if (userList.get(index) != null && !TextUtils.isEmpty((userList.get(index)).getDid()) && did.equals((userList.get(index)).getDid())) {
                    pwd = (userList.get(index)).getPwd();
                    break;
                }
            }

            String command = "snapshot.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd + "&res=2";
            NativeCaller.TransferMessage(did, command, 1);
            String id = "did:" + did;
        }
    }

    @Override
    public void onCallBackMessage(String did, String usid, int type, int param) {
        String info = "did:" + did + "_vuid:" + usid + "__type:" + type + " param:" + param;
        String msg = did + "__type:" + type + " param:" + param;
        boolean TextUtils = !android.text.TextUtils.isEmpty(usid);

        for (int index = 0; index < userList.size(); ++index) {
            // Matches by usid against the stored did. When a VUID connection reports its real did,
            // the bean's did becomes that did and the vuid is kept, so later status messages keyed
            // by did find it. getDid() must be non-null for every entry.
            if (TextUtils && userList.get(index).getDid().equals(usid)) {
                userList.get(index).setDid(did);
                userList.get(index).setVuid(usid);
            }
        }

        Bundle bundle = new Bundle();
        Message message = statusHandler.obtainMessage();
        message.what = type;
        bundle.putInt("msgparam", param);
        bundle.putString("did", did);
        message.setData(bundle);
        statusHandler.sendMessage(message);
        // Type 0 status changes are also broadcast as "drop" with the param under "ifdrop" for
        // other screens.
        if (type == 0) {
            dropIntent.putExtra("ifdrop", param);
            sendBroadcast(dropIntent);
        }

    }

    public final void startConnections() {
        BridgeService.setCallBackMessage(this);
        BridgeService.setIpcamClientInterface(this);
        NativeCaller.Init();

        // Each camera is stopped before it is started, so a reconnect does not leave a stale
        // session. A bean with an empty did or name aborts the whole loop and shows a toast,
        // leaving later cameras unconnected. A null did or name throws.
        for (int i = 0; i < userList.size(); ++i) {
            UserBean bean = userList.get(i);
            if (bean != null) {
                String name = bean.getName();
                bean.getPwd();
                String did = bean.getDid();
                NativeCaller.StopPPPP(did);
                if (did.length() == 0) {
                    Toast.makeText(this, this.getResources().getString(R.string.input_camera_id), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (name.length() == 0) {
                    Toast.makeText(this, this.getResources().getString(R.string.input_camera_user), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each camera connects on its own thread because the native start calls block.
                StartPPPPThread thread = new StartPPPPThread();
                thread.setUser(bean);
                (new Thread(thread)).start();
            }
        }
    }

    public final void initPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int layoutId = R.layout.pop_ic_employ;
        // The instanceof test is always true for a non-null inflater, so the instrumented inflate
        // path is the one taken.
        this.popupView = !(inflater instanceof LayoutInflater) ? inflater.inflate(layoutId, (ViewGroup) null) : XMLParseInstrumentation.inflate(inflater, layoutId, (ViewGroup) null);
        this.listView = (IcListView) this.popupView.findViewById(R.id.lv);
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        // Half the screen width. The height is reset below to screen height minus 220 px, for
        // example 1920 - 220 = 1700.
        this.popupWindow = new PopupWindow(this.popupView, width / 2, -2, true);
        this.popupWindow.setHeight(height - 220);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.listView.setAdapter(this.popAddressAdapter);
        // Dismissing again from inside onDismiss is a no-op on the window; the call is there to
        // hide the cover view however the popup closes.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    coverView.setVisibility(View.GONE);
                }

            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                MethodInfo.onItemClickEnter(itemView, position, ICameraListActivity.class);
                // Filters displayList, which is empty until the first status or image refresh, so
                // a selection made before then shows an empty list.
                selectedAddress = addressList.get(position).getAddress();
                ArrayList filtered = new ArrayList();
                if (!displayList.isEmpty()) {
                    for (int i = 0; i < displayList.size(); ++i) {
                        if (displayList.get(i) != null && !TextUtils.isEmpty(displayList.get(i).getAddress()) && displayList.get(i).getAddress().equals(selectedAddress)) {
                            filtered.add(displayList.get(i));
                        }
                    }
                }

                adapter.setDataList(filtered);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    coverView.setVisibility(View.GONE);
                }
                MethodInfo.onItemClickEnd();
            }
        });
    }

    @Override
    public void onImageReceived(String did, byte[] bImage, int len) {
        String info = "did:" + did + " bImage:" + bImage + "--" + len;
        // decodeBitmap is only called with len > 0 but checks the array length, not len. bImage
        // must be non-null.
        if (len > 0) {
            Bitmap bImg = this.decodeBitmap(bImage);
            if (bImg != null) {
                this.saveBitmap(did, bImg);
            }
        }

    }

    public static Bitmap decodeBitmap(byte[] bImage) {
        if (bImage.length != 0) {
            return BitmapFactoryInstrumentation.decodeByteArray(bImage, 0, bImage.length);
        }
        return null;
    }

    public final String getTimeStamp() {
        Date date = new Date();
        // The pattern has minute resolution, for example "2024-01-31_14_05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
        return format.format(date);
    }

    @Override
    public void onPlayStatus(String did, int status, int param) {

    }

    @Override
    public void onDeviceInfo(String did, String name, String firmware, String model, String mac, String ip, String time) {

    }

    public final void startPPPP(UserBean user) {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
        }

        String did = user.getDid();
        String name = user.getName();
        String pwd = user.getPwd();
        // The prefix is compared case-insensitively and picks the init string and last flag passed
        // to StartPPPPExt. An unknown prefix gets an empty init string.
        if (did.toLowerCase().startsWith("vsta")) {
            //vsta开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK", 0);
        } else if (did.toLowerCase().startsWith("vstd")) {
            //vstd开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-$$", 1);
        } else if (did.toLowerCase().startsWith("vstf")) {
            //vstf开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "HZLXEJIALKHYATPCHULNSVLMEELSHWIHPFIBAOHXIDICSQEHENEKPAARSTELERPDLNEPLKEILPHUHXHZEJEEEHEGEM-$$", 1);
        } else if (did.toLowerCase().startsWith("vste")) {
            //vste开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBAKKIOGNJHEGHMFEEDGLNOHJMPHAFPBEDLADILKEKPDLBDDNPOHKKCIFKJBNNNKLCPPPNDBFDL", 0);
        } else if (did.toLowerCase().startsWith("pisr")) {
            //pisr开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK", 0);
        } else if (did.toLowerCase().startsWith("vstg")) {
            //vstg开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBOKCIGGFJPECHIFNEBGJNLHOMIHEFJBADPAGJELNKJDKANCBPJGHLAIALAADMDKPDGOENEBECCIK:vstarcam2018", 0);
        } else if (did.toLowerCase().startsWith("vsth")) {
            //vsth开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBLKGJIGEJLEKGOFMEDHAMHHJNAGGFABMCOBGJOLHLJDFAFCPPHGILKIKLMANNHKEDKOINIBNCPJOMK:vstarcam2018", 0);
        } else if (did.toLowerCase().startsWith("vstb") || did.toLowerCase().startsWith("vstc")) {
            //vstc和vstb开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL", 0);
        } else if (did.toLowerCase().startsWith("vstj")) {
            //vstj开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBLKGJIGEJNEOHEFBEIGANCHHMBHIFEAHDEAMJCKCKJDJAFDDPPHLKJIHLMBENHKDCHPHNJBODA:vstarcam2019", 0);
        } else if (did.toLowerCase().startsWith("vstk")) {
            //vstk开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EBGDEJBJKGJFGJJBEFHPFCEKHGNMHNNMHMFFBICPAJJNLDLLDHACCNONGLLPJGLKANMJLDDHODMEBOCIJEMA:vstarcam2019", 0);
        } else if (did.toLowerCase().startsWith("vstm")) {
            //vstm开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EBGEEOBOKHJNHGJGEAGAEPEPHDMGHINBGIECBBCBBJIKLKLCCDBBCFODHLKLJJKPBOMELECKPNMNAICEJCNNJH:vstarcam2019", 0);
        } else if (did.toLowerCase().startsWith("vstn")) {
            //vstn开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBBKBIFGAIAFGHDFLFJGJNIGEMOHFFPAMDMAAIIKBKNCDBDDMOGHLKCJCKFBFMPLMCBPEMG:vstarcam2019", 0);
        } else if (did.toLowerCase().startsWith("vstl")) {
            //vstl开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBLKGJIGEJIEIGNFPEEHGNMHPNBGOFIBECEBLJDLMLGDKAPCNPFGOLLJFLJAOMKLBDFOGMAAFCJJPNFJP:vstarcam2019", 0);
        } else if (did.toLowerCase().startsWith("vstp")) {
            //vstp开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "EEGDFHBLKGJIGEJLEIGJFLENHLNBHCNMGAFGBNCOAIJMLKKODNALCCPKGBLHJLLHAHMBKNDFOGNGBDCIJFMB:vstarcam2019", 0);
        } else {
            //不能识别的私有云id开头的摄像机请用这个id
            NativeCaller.StartPPPPExt(did, name, pwd, 1, "", "", 0);
        }

    }

    @Override
    public void onSystemParams(String did, String params, int type) {
        // Only type 24577 is read. sys_ver is stored in preferences under the did key. A
        // non-numeric upnp_status throws NumberFormatException.
        if (type == 24577) {
            String upnpStatus = MyStringUtils.getParamValue(params, "upnp_status=");
            MySharedPreferenceUtil.putString(this, did, MyStringUtils.getParamValue(params, "sys_ver="));
            Integer.parseInt(upnpStatus);
        }
    }

    @Override
    public void onCameraParams(String did, int resolution, int brightness, int contrast, int hue, int saturation, int mirror, int mode) {

    }

    public class StartPPPPThread implements Runnable {
        public UserBean user;

        @Override
        public void run() {
            try {
                Thread.sleep(100L);
                String did = user.getDid();
                String name = user.getName();
                String pwd = user.getPwd();
                // VUID ids go through StartVUID instead of the prefix table in startPPPP. Its -2
                // result is reported to statusHandler as a type 7 invalid id.
                if (VuidUtils.isVuid(did)) {
                    int vuidStatus = NativeCaller.StartVUID("0", pwd, 1, "", "", 0, did, 0L);
                    Log.e("vst", "vuidStatus" + vuidStatus);
                    if (vuidStatus == -2) {
                        Bundle bundle = new Bundle();
                        Message message = statusHandler.obtainMessage();
                        message.what = 7;
                        bundle.putInt("msgparam", -2);
                        bundle.putString("did", did);
                        message.setData(bundle);
                        statusHandler.sendMessage(message);
                    }
                } else {
                    startPPPP(user);
                }

            } catch (Exception e) {

            }
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }


    public int saveCount = 0;
    public Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int wid = ICameraListActivity.this.getWindowManager().getDefaultDisplay().getWidth();
            int hei = ICameraListActivity.this.getWindowManager().getDefaultDisplay().getHeight();
            switch (message.what) {
                case 1:
                    break;
                case 2:
                    // Decodes the buffer saved by onVideoFrame. frameData is shared, so it must not
                    // be replaced before this runs; the canAcceptFrame gate keeps it in place.
                    currentBitmap = BitmapFactoryInstrumentation.decodeByteArray(frameData, 0, frameLength);
                    if (currentBitmap == null) {
                        canAcceptFrame = true;
                        return;
                    }

                    if (needsBitmap) {
                        postBitmap(currentBitmap);
                    }

                    videoWidth = currentBitmap.getWidth();
                    videoHeight = currentBitmap.getHeight();
                    break;
                case 3:
                    Bitmap bp = (Bitmap) message.obj;
                    break;
            }

            // Only frame messages reopen the gate; message 3 from postBitmap must not, or a second
            // frame could overwrite frameData while one is pending.
            if (message.what == 1 || message.what == 2) {
                canAcceptFrame = true;
            }

        }
    };

    public boolean bitmapSaving = false;

    public boolean canAcceptFrame = true;

    public boolean playing = false;

    public String selectedAddress = "";

    public final void postBitmap(final Bitmap bitmap) {
        // bitmapSaving stays true until saveBitmap's finally block clears it, so at most one post
        // is queued until a save runs.
        if (!this.bitmapSaving) {
            this.bitmapSaving = true;
            (new Thread() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = bitmap;
                        frameHandler.sendMessage(message);
                    }

                }
            }).start();
        }
    }

    /**
     * Synchronized because image callbacks for several cameras can arrive together and all share
     * saveCount and bitmapSaving.
     */
    public final synchronized void saveBitmap(final String did, final Bitmap bitmap) {
        FileOutputStream stream = null;
        String timeStamp = this.getTimeStamp();

        try {
            File dir = new File(Environment.getExternalStorageDirectory(), did);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            ++this.saveCount;
            Log.e("", "" + this.saveCount);
            // One file per did, so every snapshot overwrites the previous one for that camera.
            // Each save is also inserted into MediaStore as a new gallery entry.
            final File file = new File(dir, did + ".jpg");
            stream = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                stream.flush();
                stream.close();
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), did, null);
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String path = file.getAbsolutePath();
                        if (bitmap != null) {
                            // With a single camera, the image goes to that entry whatever the did
                            // is.
                            if (userList.size() == 1) {
                                UserBean bean = userList.get(0);
                                bean.setImgUrl(path);
                                refreshUser(0, bean);
                            } else if (userList.size() > 1) {
                                for (int i = 0; i < userList.size(); ++i) {
                                    // A vuid match is checked before a did match, and only the
                                    // first matching entry is updated.
                                    if (!TextUtils.isEmpty((userList.get(i)).getVuid()) && did.equals((userList.get(i)).getVuid())) {
                                        UserBean userBean = userList.get(i);
                                        userBean.setImgUrl(path);
                                        refreshUser(i, userBean);
                                        return;
                                    }

                                    if (did.equals((userList.get(i)).getDid())) {
                                        UserBean userBean = userList.get(i);
                                        userBean.setImgUrl(path);
                                        refreshUser(i, userBean);
                                        return;
                                    }
                                }
                            }

                        }

                    }
                });
            }
        } catch (Exception e) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
            String error = "exception:" + e.getMessage();
            e.printStackTrace();
        } finally {
            // Cleared on every path, even on failure, so postBitmap can post again.
            this.bitmapSaving = false;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Rebuilds displayList from all of userList with bean at pos, so the adapter always gets the
     * full list, replacing any address filter.
     */
    public final void refreshUser(int pos, UserBean bean) {
        if (!this.displayList.isEmpty()) {
            this.displayList.clear();
        }

        for (int i = 0; i < this.userList.size(); ++i) {
            if (i == pos) {
                this.displayList.add(bean);
            } else {
                this.displayList.add(this.userList.get(i));
            }
        }

        this.adapter.setDataList(this.displayList);
    }

    @Override
    public void onH264Data(byte[] h264, int type, int size) {

    }

    @Override
    public void onAudioPlaybackData(byte[] buf, int size) {

    }
}

package com.quavavo.o2o;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RemoteViews;

import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.message.HomeMsg;
import com.quavavo.o2o.service.MsgJumpService;

import java.util.Date;
import java.util.Map;

public class DevTestActivity extends AppCompatActivity{
    /**
     * Used both as notification id and PendingIntent request code, so each tap gets its own
     * notification and its own intent rather than replacing the previous one.
     */
    int mid = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_test);
        findViewById(R.id.sendNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotification(DevTestActivity.this, "SN:" + new Date());
            }
        });
        findViewById(R.id.sendNotification2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotification2(DevTestActivity.this, "SN(SUI):" + new Date());
            }
        });
        findViewById(R.id.iluBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sums the per-key request counts of ImageLoader and logs each key with its count,
                // then the total.
                long c = 0;
                for (Map.Entry<String, Integer> en : ImageLoader.reqCount.entrySet()) {
                    c += en.getValue();
                    Log.d("DevTest", en.getValue() + ">>>" + en.getKey());
                }

                Log.d("DevTest", "IL LC:" + c);
            }
        });
    }

    /**
     * Builds a notification with a custom RemoteViews layout; showNotification2 builds the same
     * content with the standard title and text instead.
     */
    private void showNotification(Context ct, String content) {
        mid++;
        content = "(" + mid + ")" + content;
        RemoteViews contentView = new RemoteViews(ct.getPackageName(), R.layout.notification_layout);
        contentView.setTextViewText(R.id.tv_notifi_title, "齐家");
        contentView.setTextViewText(R.id.tv_notifi_content, content);
        contentView.setTextViewText(R.id.tv_notifi_time, HomeMsg.timeFormat(System.currentTimeMillis() + "", "HH:mm"));

        Intent intent = new Intent(ct ,MsgJumpService.class);
        Bundle msg = new Bundle();
        msg.putSerializable("msg",content);
        intent.putExtras(msg);
        // FLAG_CANCEL_CURRENT drops any earlier intent with the same request code, so the extras
        // always carry this content.
        PendingIntent pendingIntent = PendingIntent.getService(
                ct, mid, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager manager = (NotificationManager) ct.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ct);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setTicker(content);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        mBuilder.setLargeIcon(loadResBitmap(ct, R.drawable.ic_launcher));
        mBuilder.setContent(contentView);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setSmallIcon(R.drawable.push);
        Notification mNotification = mBuilder.build();

        manager.notify(mid, mNotification);
    }

    private void showNotification2(Context ct, String content) {
        mid++;
        content = "(" + mid + ")" + content;
        Intent intent = new Intent(ct ,MsgJumpService.class);
        Bundle msg = new Bundle();
        msg.putSerializable("msg",content);
        intent.putExtras(msg);
        PendingIntent pendingIntent = PendingIntent.getService(
                ct, mid, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager manager = (NotificationManager) ct.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ct);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setTicker(content);

        mBuilder.setContentTitle("齐家");
        mBuilder.setContentText(content);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setLargeIcon(loadResBitmap(ct, R.drawable.ic_launcher));
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setSmallIcon(R.drawable.push);
        Notification mNotification = mBuilder.build();

        manager.notify(mid, mNotification);
    }

    /**
     * Non-bitmap drawables are drawn onto a new bitmap at their intrinsic size; a translucent
     * drawable gets ARGB_8888 to keep alpha, an opaque one RGB_565. Returns null if drawing fails,
     * such as for a drawable with no intrinsic size.
     */
    private Bitmap loadResBitmap(Context ct, int res) {
        Drawable drawable = ct.getResources().getDrawable(res);
        Bitmap ret;
        if (drawable instanceof BitmapDrawable){
            ret = ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                ret = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(ret);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            } catch (Exception exp) {
                Log.e("DevTest", exp.getMessage(), exp);
                ret = null;
            }

        }
        return ret;
    }
}

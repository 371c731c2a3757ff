/*
 * Keeps one foreground notification alive for the app, always on id 6234542 in channel keeplive,
 * and re-posts it on request. onCreate posts it from the values GpsTool stores. A later start
 * carrying extra cmd 1 re-posts it with the current values, which updates the text; any other cmd
 * relies on the post made in onCreate. Each post also sends a broadcast with action
 * com.zalterel.keeplive.notfation, and onDestroy takes the service out of the foreground and
 * removes the notification.
 */
package com.zalterel.gps;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service whose notification text and icon come from GpsTool's static fields. When the
 * system recreates it in a new process, where GpsTool.init has not run, the tap opens the app's
 * launch activity and the app icon is shown.
 */
public class GpsService extends Service {
    NotificationManager notificationManager;
    boolean isrun = false;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting here matters because a service started with startForegroundService on Android O
        // and later must call startForeground promptly.
        startForeground(GpsTool.sTitle, GpsTool.sMsg, GpsTool.sId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The title, message and id extras sent by GpsTool are not read here; the text comes
            // from GpsTool's static fields.
            int cmd = intent.getIntExtra("cmd", -1);  //命令
            if(cmd == 1){
                startForeground(GpsTool.sTitle, GpsTool.sMsg, GpsTool.sId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isrun = false;
        /**
         * 移除后台定位服务通知
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // STOP_FOREGROUND_REMOVE exists only from API 24; the boolean form removes the
            // notification on older systems.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    //开启前台服务
    private void startForeground(String title, String msg, int id){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "keeplive";
            String channelName = "keeplive";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //PendingIntent点击的意图
        Intent notificationIntent = GpsTool.context != null ? new Intent(GpsService.this, GpsTool.context.getClass())
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        notificationIntent.setAction(Intent.ACTION_MAIN);
        // A zero id falls back to the application's icon resource, which is used both as the small
        // icon and, decoded, as the large icon.
        if (id == 0) id = getApplicationInfo().icon;
        //创建 PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        //构建Notification
        // 创建一个通知
        Log.i("xtf", "startForeground:\n"+title+"\n"+msg);
        Notification notification = new NotificationCompat.Builder(this, "keeplive")
                .setContentTitle(title)
                .setSmallIcon(id)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        id))
                .setContentText(msg)
                .setContentIntent(pendingIntent)
                .build();
        Log.i("xtf", "startForeground:\n"+title+"\n"+msg);
        // Because the id is fixed, each call replaces the same notification rather than adding
        // another.
        startForeground(6234542, notification);
        // Sent after every post, including updates, so a receiver can react each time the
        // notification is shown.
        Intent timeintent = new Intent("com.zalterel.keeplive.notfation");
        sendBroadcast(timeintent);
    }
}

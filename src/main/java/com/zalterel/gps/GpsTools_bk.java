/*
 * Reports GPS fixes from the platform LocationManager to one static listener, plus helpers for a
 * GpsService and for notifications. init stores the activity and fetches the location service.
 * After a permission check, startLocation swaps in a single GPS registration on the shared
 * locationListener, which forwards each fix and each provider on or off change. stopLocation
 * removes that same listener object. The service helpers send intents tagged with a cmd extra and
 * copy title, message and id into static fields, and showNotification posts a notification whose
 * tap reopens the caller's activity class.
 */
package com.zalterel.gps;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

public class GpsTools_bk {
    /**
     * Set on every init call, and startLocation needs it for the permission check, so init must
     * come first.
     */
    public static Activity context;
    static LocationManager locationManager;
    static OnLocationListener onLocationListener;

    public static void init(Activity activity) {
        context = activity;
        // The manager is fetched only on the first init; later calls with another activity update
        // context but keep this manager.
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * 开始定位：设置时间间隔和定位回调
     *
     * @param time     时间间隔监听时间,毫秒
     * @param distance 距离间隔监听时间,米
     */
    public static void startLocation(int time, int distance, OnLocationListener listener) {
        Log.i("xtf", "startLocation: ");
        // The listener is replaced even when permission is missing.
        onLocationListener = listener;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either permission only a log line is written, and no listener callback
            // reports the failure.
            Log.i("xtf", "startLocation: no per");
            return;
        }
        // Clearing the old registration first means repeated starts leave one registration, not
        // several.
        stopLocation();
        //android studio中提示missing permission不用理会
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time,
                distance,
                locationListener);
        Log.i("xtf", "startLocation: request");
    }

    /**
     * 停止监听
     */
    public static void stopLocation() {
        // Null-checked so it can run before init, and removal matches the shared listener
        // instance.
        if (locationManager != null) locationManager.removeUpdates(locationListener);
    }

    /**
     * One static instance is shared, so there is at most one registration and removeUpdates can
     * find it.
     */
    static LocationListener locationListener = new LocationListener() {
        //当前坐标会传入本方法中
        @Override
        public void onLocationChanged(Location location) {
            Log.i("xtf", "onLocationChanged: " + location.getLatitude() + " " + location.getLongitude());
            double latitude = location.getLatitude(); // 纬度
            double longitude = location.getLongitude(); // 经度
            if (onLocationListener != null) {
                onLocationListener.onGetLocation(latitude, longitude);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status changes are only logged.
            Log.i("xtf", "onStatusChanged: " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i("xtf", "onProviderEnabled: " + provider);
            // Provider enable and disable events become onGpsState(true or false, provider name).
            if (onLocationListener != null) {
                onLocationListener.onGpsState(true, provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i("xtf", "onProviderDisabled: " + provider);
            if (onLocationListener != null) {
                onLocationListener.onGpsState(false, provider);
            }
        }

    };

    public static String sTitle;
    public static String sMsg;
    public static int sId;

    public static void startService(Activity activity, String title, String msg, int id) {
        Intent locationreceiverintent = new Intent(activity, GpsService.class);
        // cmd 0 marks a start and cmd 1 an update, and both carry title, message and id.
        locationreceiverintent.putExtra("cmd", 0);
        locationreceiverintent.putExtra("title", title);
        locationreceiverintent.putExtra("msg", msg);
        locationreceiverintent.putExtra("id", id);
        sTitle = title;
        sMsg = msg;
        sId = id;
        // From API 26 on, a service started with startForegroundService must call startForeground
        // soon after, a platform rule.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(locationreceiverintent);
        } else {
            activity.startService(locationreceiverintent);
        }
    }

    public static void updateNotifation(Activity activity, String title, String msg, int id) {
        Intent locationreceiverintent = new Intent(activity, GpsService.class);
        locationreceiverintent.putExtra("cmd", 1);
        locationreceiverintent.putExtra("title", title);
        locationreceiverintent.putExtra("msg", msg);
        locationreceiverintent.putExtra("id", id);
        sTitle = title;
        sMsg = msg;
        sId = id;
        // Updates also use startForegroundService on API 26 and up, so each one is a foreground
        // start request.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(locationreceiverintent);
        } else {
            activity.startService(locationreceiverintent);
        }
    }

    public static void stopService(Activity activity) {
        Intent locationreceiverintent = new Intent(activity, GpsService.class);
        activity.stopService(locationreceiverintent);
    }

    public interface OnLocationListener {
        /**
         * Both callers pass latitude first and longitude in the parameter named log, autoboxed to
         * Double.
         */
        void onGetLocation(Double lat, Double log);

        void onGpsState(Boolean enable, String provider);
    }

    public static void showNotification(Activity context, String CHANNEL_ID, String CHANNEL_NAME, String title, String text, int icon, int bigIcon, boolean sound, String data, int code, int jumpCode) {
        String CHANNEL_ID_ = CHANNEL_ID;
        String CHANNEL_NAME_ = CHANNEL_NAME;
        // A null or empty channel id or name falls back to a fixed default.
        if (TextUtils.isEmpty(CHANNEL_ID_))
            CHANNEL_ID_ = "notifation";
        if (TextUtils.isEmpty(CHANNEL_NAME_))
            CHANNEL_NAME_ = "通知";
        int NotificationId = code;
        // Code 0 maps to one fixed id, so repeated calls with code 0 replace one notification,
        // while distinct non-zero codes stack.
        if (code == 0) NotificationId = 9988772;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_, CHANNEL_NAME_, NotificationManager.IMPORTANCE_DEFAULT);
            if (!sound) {
                channel.setSound(null, null);
            }
            channel.setDescription(CHANNEL_NAME_);
            NotificationManagerCompat nManagerCompat = NotificationManagerCompat.from(context);
            if (nManagerCompat != null) {
                // Only a new channel id creates a channel, so a later call with the same id but a
                // different sound setting does not change that channel.
                if (nManagerCompat.getNotificationChannel(CHANNEL_ID_) == null) {
                    nManagerCompat.createNotificationChannel(channel);
                }
            }
        }
        Notification.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_ID_)
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(text) //设置通知栏显示内容
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), bigIcon));//设置通知图标
        } else {
            builder = new Notification.Builder(context)
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(text) //设置通知栏显示内容
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), bigIcon));
        }
        // Tapping reopens the calling activity's class, with data when it is non-empty and
        // jumpCode as type.
        Intent intent = new Intent(context, context.getClass());
        if (!TextUtils.isEmpty(data))
            intent.putExtra("data", data);
        intent.putExtra("type", jumpCode);
        // Each notification id gets its own PendingIntent request code.
        int flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Each notification id has its own PendingIntent, and the update flag makes a tap carry the
        // latest call's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationId, intent, flag);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null manager skips posting silently.
        if (manager != null) {
            manager.notify(NotificationId, builder.build());
        }
    }
}

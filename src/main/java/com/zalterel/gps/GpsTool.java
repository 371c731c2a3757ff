/*
 * Static helper that wraps GPS location updates and the app's notifications around a single
 * Activity. init must run first: it stores the activity used for permission checks and the
 * LocationManager used by the location calls. startLocation and startLocations register one shared
 * LocationListener on the GPS provider, which forwards each location to whichever callbacks are
 * set; stopLocation removes it. startService and updateNotifation store notification text in
 * static fields that GpsService reads, then start that service. showNotification posts a separate
 * tap-to-open notification directly.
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

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Timer;

public class GpsTool {
    /**
     * Set by init. GpsService uses its class as the tap target of the foreground notification.
     */
    public static Activity context;
    static LocationManager locationManager;
    /**
     * Update interval in milliseconds passed to requestLocationUpdates. A value of zero also means
     * a single location, after which the listener unregisters itself.
     */
    static int time;
    static Timer timer;
    static boolean havaBackData = false;
    /**
     * GpsService reads these each time it posts its notification. startService and
     * updateNotifation write them before starting the service.
     */
    public static String sTitle, sMsg;
    public static int sId;

    public interface OnLocationListener {
        void onGetLocation(Double lat, Double lon);
        void onGpsState(Boolean isOn, String status);
    }
    public static void init(Activity activity) {
        context = activity;
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }
    }
    static OnLocationListener onLocationListener;
    /**
     * Neither start method clears the callback the other one set, so after calling both, each
     * location reaches both callbacks. The request is skipped silently only when both fine and
     * coarse permission are denied; with either one granted it proceeds.
     */
    public static void startLocation(int time_,int distance_,final OnLocationListener onLocationListener_) {
        time = time_;
        onLocationListener = onLocationListener_;
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        &&ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        // Removes any earlier registration of the shared listener so only the new interval and
        // distance apply.
        stopLocation();

        // distance_ is the minimum movement in meters between updates. Callbacks arrive on the
        // calling thread's looper, since no looper is passed.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time, distance_, locationListener);
    }
    static OnDetailedLocationListener onDetailedLocationListener;
    /**
     * Same flow as startLocation, but for the callback that also receives speed, altitude and
     * bearing.
     */
    public static void startLocations(int time_,int distance_,final OnDetailedLocationListener onLocationListener_) {
        time = time_;
        onDetailedLocationListener = onLocationListener_;
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        stopLocation();

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time, distance_, locationListener);
    }
    public  interface OnDetailedLocationListener {
        void onGetLocation(Double lat, Double lon,Double speed,Double height,Double angle);
        void onGpsState(Boolean isOn, String status);
    }

    /**
     * A single static instance serves both start methods, so stopLocation can remove exactly the
     * one that was registered.
     */
    static  LocationListener locationListener = new LocationListener() {
        /**
         * 位置信息变化时触发
         */
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // 单次定位时停止监听
                if (time == 0) {
                    // Unregistering happens before the callbacks run, so a callback that calls a
                    // start method again registers anew without being undone.
                    stopLocation();
                }

                //定位成功
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                if (onLocationListener != null) {
                    onLocationListener.onGetLocation(lat, lng);
                }
                if (onDetailedLocationListener != null) {
                    // Speed is in meters per second, altitude in meters above the WGS84 ellipsoid,
                    // and bearing in degrees. Each is widened from float or double to Double for
                    // the interface.
                    onDetailedLocationListener.onGetLocation(lat, lng,(double)location.getSpeed(),location.getAltitude(),(double)location.getBearing());
                }
            }
        }

        /**
         * provider失效时调用
         */
        @Override
        public void onProviderDisabled(String s) {
        }

        /**
         * provider启动时调用
         */
        @Override
        public void onProviderEnabled(String s) {

        }

        /**
         * 状态改变时触发
         */
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    };

    /**
     * 返回最后一次 GPS 定位数据
     */
    private static void backLocation() {
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        // Delivers the last cached GPS location to onLocationListener and sets havaBackData.
        // onLocationListener must already be set whenever a cached location exists.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            havaBackData = true;
            onLocationListener.onGetLocation(location.getLatitude(), location.getLongitude());
        }
    }


    /**
     * Joins latitude, longitude, speed, altitude and bearing with commas. For example, a cached
     * location at 31.2, 121.5, standing still at 12 m, gives "31.2,121.5,0.0,12.0,0.0". With no
     * cached location, every field is 0. This method relies on init having set locationManager.
     */
    public static String getLastLocation() {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            return location.getLatitude() + "," + location.getLongitude() + "," + location.getSpeed() + "," + location.getAltitude() + "," + location.getBearing();
        } else {
            return "0,0,0,0,0";
        }
    }
    /**
     * 停止定位
     */
    public static void stopLocation() {
        if (locationManager != null) {
            // Removing the same static listener instance cancels the request made by either start
            // method.
            locationManager.removeUpdates(locationListener);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



   //开启前台服务
    public static void startService(Activity context,String title,String msg,int id){
        // Stored before the start intent is sent so that GpsService, which reads these fields in
        // onCreate, sees the new values.
        sTitle = title;
        sMsg = msg;
        sId = id;
        //命令 0 开启 1 更新
        Intent intent = new Intent(context, GpsService.class);
        // cmd 0 leaves posting to onCreate. If the service is already running, no new notification
        // is posted.
        intent.putExtra("cmd", 0);  //命令
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        // From Android O, a foreground service started this way must call startForeground soon,
        // which GpsService does in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    //更新 通知栏
    public static void updateNotifation(Activity context,String title,String msg,int id){
        sTitle = title;
        sMsg = msg;
        sId = id;
        //命令 0 开启 1 更新
        Intent intent = new Intent(context, GpsService.class);
        // cmd 1 makes onStartCommand re-post the notification with the fields just stored. If the
        // service was not running, onCreate posts it as well, so it is posted twice.
        intent.putExtra("cmd", 1);  //命令
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    //关闭前台服务
    public static void stopService(Activity context){
        Intent intent = new Intent(context, GpsService.class);
        // Stopping the service runs GpsService.onDestroy, which removes its notification.
        context.stopService(intent);
    }
    /**
     * 显示上方通知
     * channelId  为空时使用默认值
     * channelName 名称
     * title标题
     * msg信息
     * playSound 是否播放声音
     * data 返回的信息
     * id 可更新通知
     * type 默认0，后续扩展写
     * isCanCancel 点击后是否自动清除
     *
     */
    public static void showNotification(Activity context, String _channelId,
                                        String channelName_, String title, String msg,
                                        int icon,int iconLargeId, boolean playSound,String data,int id,int type,boolean isCanCancel) {
        // An empty channel id or name falls back to a default, and id 0 becomes 9988772, so calls
        // that pass 0 replace one another.
        String channelId = _channelId;
        String channelName = channelName_;
        if(TextUtils.isEmpty(_channelId)){
            channelId = "notifation";
        }
        if(TextUtils.isEmpty(channelName_)){
            channelName = "通知";
        }
        if(id == 0){
            id = 9988772;
        }

        //oreo 对 通知适配成通道模式，同时可设置通道的优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            if(!playSound) {
                channel.setSound(null, null);
            }
            channel.setDescription(channelName);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            if (manager != null) {
                // The channel is created only once, so later calls with a different playSound
                // value leave the existing channel's sound as it was.
                if (manager.getNotificationChannel(channelId) == null) {
                    manager.createNotificationChannel(channel);
                }
            }


        }

        Notification.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder  = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(icon)
                    .setAutoCancel(isCanCancel)//点击后是否自动清除
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            iconLargeId));
        }else{
            builder  = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(icon)
                    .setAutoCancel(isCanCancel)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            iconLargeId));
        }
        //设置通知点击意图
        Intent intent = new Intent(context, context.getClass());
        if (!TextUtils.isEmpty(data)) {
            intent.putExtra("data", data);//传递数据
        }
        intent.putExtra("type", type);//扩展属性
        // Using the notification id as the request code gives each id its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            //新任务显示 ，更新替换
            manager.notify(id, builder.build());
        }
    }
}

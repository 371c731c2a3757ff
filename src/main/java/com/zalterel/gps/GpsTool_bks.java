/*
 * Gives static access to the fused location provider, plus helpers for a GpsService and for
 * notifications. init stores the activity and client that every later call uses, so it must run
 * first. startLocation checks permission and clears earlier work. It then registers high-accuracy
 * updates and reads the cached last location once (time 0) or on a Timer every time milliseconds,
 * handing latitude and longitude to the single static listener. The service helpers send intents
 * tagged with a cmd extra and copy title, message and id into static fields, and showNotification
 * posts a notification whose tap reopens the caller's activity class.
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
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Timer;
import java.util.TimerTask;

public class GpsTool_bks {
    /**
     * Set only by init. startLocation, getLocationMessage and the task listeners all use it, so
     * calling them before init passes a null context.
     */
    public static Activity context;
    static LocationManager locationManager;
    static OnLocationListener onLocationListener;
    static FusedLocationProviderClient fusedLocationClient;

    public static void init(Activity activity) {
        context = activity;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Last interval passed to startLocation, in milliseconds. getLocationMessage and
     * locationCallback both read it, and 0 means one-shot mode.
     */
    private static int time = 0;
    private static Timer timer;
    /**
     * The listener is replaced before the permission check, so a denied start still reaches the
     * new listener through onGpsState(false, ...) and starts nothing.
     */
    public static void startLocation(int time,int minDistance, OnLocationListener listener) {
        GpsTool_bks.time = time;
        onLocationListener = listener;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onLocationListener.onGpsState(false, "无权限");
            return;
        }
        // Removes earlier updates and cancels any earlier timer, so a repeated call never leaves
        // two timers polling or a duplicate callback registration.
        stopLocation();
        long t = time;
        LocationRequest.Builder builder = new LocationRequest.Builder(t)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        builder.setIntervalMillis(t);
        builder.setWaitForAccurateLocation(false);
        // The distance filter applies to the update stream only; timer polling reads the last
        // location every interval whether or not the device moved.
        builder.setMinUpdateDistanceMeters(minDistance);

        LocationRequest locationRequest = builder.build();

        // Updates arrive on the looper of the calling thread.
        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                Looper.myLooper());
        if (timer != null) { timer.cancel(); timer = null; }

        // For example, time 0 gives one immediate read, while time 5000 schedules a read now and
        // then every 5000 ms until stopLocation.
        if (time == 0) {
            getLocationMessage();
        } else {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread, so each read is posted to the
                    // activity's UI thread.
                    context.runOnUiThread(new Runnable() {
                        public void run() { getLocationMessage(); }
                    });
                }
            };
            timer.schedule(task, 0, t);
        }
    }

    /**
     * Reads the cached last location rather than waiting for a new fix. A null location, which can
     * happen before the provider has a fix, gives no callback for that tick; in one-shot mode the
     * first fresh fix from the updates is handed on instead.
     */
    private static void getLocationMessage() {
        // Without either location permission the tick is dropped with no callback.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(context, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // In one-shot mode a cached fix ends the updates before it is
                            // reported; in timer mode nothing is stopped here.
                            if (time == 0) stopLocation();
                            double lat = location.getLatitude();
                            double lon = location.getLongitude();
                            if (onLocationListener!=null) onLocationListener.onGetLocation(lat,lon);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (onLocationListener!=null) onLocationListener.onGpsState(false,e.getMessage());
                    }
                });
    }
    // Positions are read via getLastLocation(); the updates keep the provider active. In one-shot
    // mode (time == 0) updates stop at the first result, which is handed on when no cached
    // location was there to stop them earlier.
    private static final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // In timer mode results here are ignored, and positions come only from the timer
            // reads.
            if (time == 0) {
                stopLocation();
                Location location = locationResult.getLastLocation();
                if (location != null && onLocationListener != null) onLocationListener.onGetLocation(location.getLatitude(), location.getLongitude());
            }
        }
    };

    /**
     * Can be called before init or twice in a row: both steps null-check, and any exception is
     * printed rather than thrown.
     */
    public static void stopLocation() {
        try {
            if (fusedLocationClient != null)
                fusedLocationClient.removeLocationUpdates(locationCallback);
            if (timer != null) { timer.cancel(); timer = null; }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These hold the values last sent to the service by startService or updateNotifation, for
     * other code to read.
     */
    public static String sTitle;
    public static String sMsg;
    public static int sId;

    /**
     * Sends cmd 0 with the notification title, message and id. updateNotifation sends the same
     * extras with cmd 1, so only cmd tells the two requests apart.
     */
    public static void startService(Activity activity, String title, String msg, int id) {
        Intent intent = new Intent(activity, GpsService.class);
        intent.putExtra("cmd", 0);
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        sTitle = title;
        sMsg = msg;
        sId = id;
        // From API 26 on, a service started this way must call startForeground soon after, a
        // platform rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * This also goes through startForegroundService on API 26 and up, so each update counts as a
     * foreground start request.
     */
    public static void updateNotifation(Activity activity, String title, String msg, int id) {
        Intent intent = new Intent(activity, GpsService.class);
        intent.putExtra("cmd", 1);
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        sTitle = title;
        sMsg = msg;
        sId = id;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    public static void stopService(Activity activity) {
        Intent intent = new Intent(activity, GpsService.class);
        activity.stopService(intent);
    }

    public interface OnLocationListener {
        /**
         * Both callers pass latitude first and longitude in the parameter named log, autoboxed to
         * Double.
         */
        void onGetLocation(Double lat, Double log);
        /**
         * Besides provider state, this class uses it for a missing permission and for failed
         * last-location reads, with a message in the second argument.
         */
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
        // Code 0 maps to one fixed id, so two calls with code 0 replace each other's notification,
        // while codes 5 and 6 show side by side.
        if (code == 0) NotificationId = 9988772;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_, CHANNEL_NAME_, NotificationManager.IMPORTANCE_DEFAULT);
            if (!sound) channel.setSound(null, null);
            channel.setDescription(CHANNEL_NAME_);
            NotificationManagerCompat nManagerCompat = NotificationManagerCompat.from(context);
            // A channel is created only when its id is new, so a later call with the same id but a
            // different sound setting does not change that channel.
            if (nManagerCompat != null && nManagerCompat.getNotificationChannel(CHANNEL_ID_) == null) {
                nManagerCompat.createNotificationChannel(channel);
            }
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_ID_)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), bigIcon));
        } else {
            builder = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), bigIcon));
        }
        // Tapping reopens the calling activity's class, carrying data when it is non-empty and
        // jumpCode as type.
        Intent intent = new Intent(context, context.getClass());
        if (!TextUtils.isEmpty(data))
            intent.putExtra("data", data);
        intent.putExtra("type", jumpCode);
        int flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Each notification id has its own PendingIntent slot, and the update flag makes a tap
        // carry the latest call's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationId, intent, flags);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null manager skips posting without error.
        if (manager != null) {
            manager.notify(NotificationId, builder.build());
        }
    }
}

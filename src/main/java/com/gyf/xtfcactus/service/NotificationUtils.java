/*
 * Posts one high-importance notification whose tap opens this app's own launcher activity and
 * whose small icon is the app icon drawn into a bitmap. showNofation calls getLauncherActivityName
 * to find the activity class and getCurIconBitmap to get the icon. It then builds and posts the
 * notification, first creating or updating its channel on Android O and later. Any exception along
 * the way is printed, and no notification is posted.
 */
package com.gyf.xtfcactus.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.List;

//通知栏工具类
public class NotificationUtils {
     /**
      * The icon argument is used only as the id passed to notify, so two calls with the same value
      * replace each other. The number argument sets the launcher badge count and is applied only
      * on Android O and later.
      */
     public   static void showNofation(Context context, String channelId,   String channelName, boolean playSound, boolean showBadge,  int icon, String title , String msg, int number) {

        NotificationManager manager = ( NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //显示通知栏
        Intent homeIntent=new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        try {
            // An empty name, returned when no launcher activity belongs to this package, makes
            // Class.forName throw, so control jumps to the catch and nothing is posted.
            String curActivityName=getLauncherActivityName(context);
            Intent intent = new Intent(context, Class.forName(curActivityName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // 创建一个PendingIntent对象
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder builder = new Notification.Builder(context).setContentTitle(title)
                    .setContentText(msg)
                    .setContentIntent(activity)
                    .setSmallIcon(Icon.createWithBitmap(getCurIconBitmap(context)));

            //oreo 对 通知适配成通道模式，同时可设置通道的优先级
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_HIGH allows heads-up display. Once a channel id exists, the system
                // keeps the user's settings for it, so later calls cannot change its importance or
                // sound.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(showBadge);//桌面Launcher消息角标
                if(playSound) {
                    // On Android O and later the channel's importance wins over this priority;
                    // older systems get it in the branch below.
                    builder.setPriority(Notification.PRIORITY_MAX);
                }else{
                    // A null sound with null attributes makes the channel silent, but only when
                    // the channel is first created.
                    channel.setSound(null,null);
                }
                manager.createNotificationChannel(channel);
                builder.setNumber(number);//应用角标消息数
                builder.setChannelId(channelId);//关联通道
            } else if (playSound) {
                builder.setPriority(Notification.PRIORITY_MAX);
            }
            //发送通知
            manager.notify(icon, builder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Draws the app icon into an ARGB_8888 bitmap of the drawable's intrinsic size. Any exception,
     * including a failed package lookup, is printed and null is returned.
     */
    public static Bitmap getCurIconBitmap(Context context){
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            Drawable drawable = context.getPackageManager().getApplicationIcon(appInfo);
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Bounds must cover the canvas, because a drawable's default bounds are empty and it
            // would draw nothing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queries all activities that handle MAIN with the LAUNCHER category across installed
     * packages. Returns the class name of the first one whose package is this app's, or an empty
     * string when none match.
     */
    public static String getLauncherActivityName(Context context) {
        String launcherActivityName = "";

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

        if (activities != null && !activities.isEmpty()) {
            for (ResolveInfo info : activities) {
                if (info.activityInfo.packageName.equals(context.getPackageName())) {
                    launcherActivityName = info.activityInfo.name;
                    break;
                }
            }
        }

        return launcherActivityName;
    }

}

/*
 * Posts and cancels status-bar notifications, choosing the path by API level. From Android O, a
 * high-importance channel with red light and vibration is created and the notification is posted
 * through it; below O, a high-priority notification is built without a channel. The title argument
 * reaches only the legacy path, where it is used as ticker text below Lollipop. The legacy path
 * and both cancel methods get the NotificationManager from ContextToast's context instead of a
 * passed context, so they depend on ContextToast holding one.
 */
package com.evtebex.base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NotificationUtil {

    public static void showNotification(final Context  context, final String channelId,
                                        final String channelName,
                                        final int id, final PendingIntent pendingIntent,
                                        final String contentTitle, final String contentText,
                                        final String title,
                                        final int icon){

        // Channels exist only from Android O, and showNotificationWithChannel requires that level,
        // so it is reached only inside this check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            showNotificationWithChannel(context, channelId, channelName, id,
                    pendingIntent, contentTitle, contentText, icon);
        }else{
            showLegacyNotification(context, id, pendingIntent, contentTitle,
                    contentText,  title,  icon);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showNotificationWithChannel(final Context  context, final String channelId,
                                                   final String channelName,
                                                   final int id, final PendingIntent pendingIntent,
                                                   final String contentTitle, final String contentText,
                                                   final int icon){
        //创建一个通道对象
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);                     //开启呼吸灯
        notificationChannel.setLightColor(Color.RED);      //呼吸灯颜色
        notificationChannel.enableVibration(true);                  //开启震动
        // The pattern alternates off and on durations in milliseconds: a 100 ms wait, then a 200
        // ms buzz, and so on.
        long[] vibrationPattern={100,200,300,400,500,400,300,200,400};
        notificationChannel.setVibrationPattern(vibrationPattern);//设置震动模式

        //创建通知管理器
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(null != manager) {
            // Creating a channel whose ID already exists does not change its importance, lights or
            // vibration, so edits to these settings do not reach devices that already have the
            // channel.
            manager.createNotificationChannel(notificationChannel);

            //向通知管理器添加通知
            final Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(icon)               //设置通知栏上的小图标
                    .setContentIntent(pendingIntent)    //设置点击通知后的跳转
                    .setShowWhen(true)                  //设置是否显示时间
                    .setWhen(System.currentTimeMillis()); //设置通知显示时间
            // 设置通知消息的标题
            builder.setContentTitle(contentTitle);
            // 设置通知消息的内容
            builder.setContentText(contentText);
            //发送通知
            manager.notify(id, builder.build());
        }
    }

    /**
     * Used below Android O, where priority rather than a channel decides how prominently the
     * notification shows. Posting with an id that is already showing replaces that notification.
     */
    public static void showLegacyNotification(final Context  context,
                                              final int id, final PendingIntent pendingIntent,
                                              final String contentTitle, final String contentText,
                                              final String tickerText,
                                              final int icon){
        //创建推送的消息
        final Notification.Builder notification=new Notification.Builder(context)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(icon)
                .setShowWhen(true)
                .setContentIntent(pendingIntent);

        // 设置通知消息的标题
        notification.setContentTitle(contentTitle);

        // 设置通知消息的内容
        notification.setContentText(contentText);
        notification.setWhen(System.currentTimeMillis());

        // 设置锁屏可见
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the notification is shown in full on the lock screen; older versions
            // get ticker text and the default sound, vibration and lights instead.
            notification.setVisibility(Notification.VISIBILITY_PUBLIC);
        } else {
            notification.setTicker(tickerText);
            notification.setDefaults(Notification.DEFAULT_ALL);
        }

        final NotificationManager manager = (NotificationManager) ContextToast.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if(null != manager) {
            //发送通知
            manager.notify(id, notification.build());
        }
    }

    /**
     * Removes the notification posted under this id by either show path.
     */
    public static void cancelNotification(final int id){
        final NotificationManager manager = (NotificationManager) ContextToast.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(null != manager){
            manager.cancel(id);
        }
    }

    /**
     * Clears every notification this app has posted, including those not posted through this
     * class.
     */
    public static void cancelAllNotifications(){
        final NotificationManager manager = (NotificationManager) ContextToast.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(null != manager){
            manager.cancelAll();
        }
    }

}

/*
 * Turns an incoming push message into a system notification. onReceive asks GcmIntentReader for
 * the intent's message type and acts only on "gcm". It reads the "message" extra and builds a
 * notification whose tap opens HomeActivity carrying that text, then posts it. The app name string
 * serves as channel id, channel name and title. Every message is posted under notification id 1,
 * so a new one replaces any previous one still shown.
 */
package fr.ellarel.android.ellarel.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.nabocorp.ellarel.android.ellarel.R;

import fr.ellarel.android.ellarel.activity.HomeActivity;

import messaging.GcmIntentReader;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Bundle extras = intent.getExtras();
        GcmIntentReader intentReader = GcmIntentReader.from(ctx);
        String messageType = intentReader.getMessageType(intent);
        if ("gcm".equals(messageType)) {
            // A push without a "message" string produces no notification.
            String message = extras.getString("message");
            if (message == null) {
                return;
            }

            Intent showIntent = new Intent(ctx, HomeActivity.class);
            showIntent.putExtra(HomeActivity.EXTRA_NOTIFICATION_MESSAGE, message);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for
            // HomeActivity, so a tap delivers the latest message text.
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, showIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, ctx.getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(message);
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 a notification shows only on a channel that exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.createNotificationChannel(new NotificationChannel(ctx.getString(R.string.app_name), ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            notificationManager.notify(1, builder.build());
        }
    }
}

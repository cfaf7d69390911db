/*
 * Builds a system notification from each incoming Firebase message's data payload. The title, body
 * and an optional image URL come from the data map. Opening the notification starts MainActivity.
 * On Android O and later the default channel is created before posting, and older versions post
 * through NotificationManagerCompat.
 */
package es.renleza.loterialosgatitos2full;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReceiveNotificationHandler extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("Notification", "Notification Received!");

        // Notification channels exist only from Android O, so they must be created there before
        // anything can be posted to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notificaciones generales";
            String description = "The default channel of the app";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel that already exists only updates its name and description, so
            // doing this for every message keeps the user's settings.
            notificationManager.createNotificationChannel(channel);

            // The fixed id 10001 means each new message replaces the notification currently shown
            // instead of adding another.
            notificationManager.notify(10001, getNotificationCompat(remoteMessage)
                    .setChannelId(getString(R.string.default_notification_channel_id))
                    .build());
        } else {
            // Para versiones de Android anteriores a la versión Oreo, creamos una notificación compatible
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(10001, getNotificationCompat(remoteMessage).build());
        }




    }

    private NotificationCompat.Builder getNotificationCompat(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification starts MainActivity in a fresh task and clears any activities
        // already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Bitmap myBitmap = null; // The bitmap we'll be showing in the big image style.
        // Any failure leaves myBitmap null and the notification goes out without an image. This
        // includes a missing "image" key, which makes new URL throw, a network error, or data that
        // is not an image.
        try {
            URL url = new URL(remoteMessage.getData().get("image"));
            HttpURLConnection connection =
                    (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception e) { }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.icono)
                        .setContentTitle(remoteMessage.getData().get("title"))
                        .setContentText(remoteMessage.getData().get("body"))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setLargeIcon(myBitmap)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);


        // The expanded big-picture view is used only when the image downloaded. bigLargeIcon(null)
        // hides the large icon while expanded, so the image is not shown twice.
        if (myBitmap != null) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(myBitmap).bigLargeIcon(null));
        }


        return mBuilder;

    }
}

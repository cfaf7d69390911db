/*
 * Delivers push messages to ReceiveNotificationHandler through the stubbed messaging service, then
 * reads back the notification it posts. One test checks the title, text, channel, icon and tap
 * target. The other serves an image from a local HTTP server: an image that loads must become a
 * big picture, and a missing one must not.
 */
package es.renleza.loterialosgatitos2full;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiveNotificationHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification recibir(Intent intent) {
        // Title and body travel as extras, which the stub turns into the message's data map.
        intent.setClass(app, ReceiveNotificationHandler.class).putExtra("title", "Sorteo").putExtra("body", "Hoy a las 20:00");
        Robolectric.buildService(ReceiveNotificationHandler.class, intent).create().startCommand(0, 1);
        // Reads back the notification posted with id 10001. A later message under the same id
        // replaces the earlier one, so each call sees the newest notification.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10001);
    }

    @Test
    public void unMensajeMuestraSuNotificacion() {
        Notification notification = recibir(new Intent());
        ShadowNotification shadow = shadowOf(notification);
        assertEquals("Sorteo", shadow.getContentTitle());
        assertEquals("Hoy a las 20:00", shadow.getContentText());
        // With no image extra, the notification has no big picture.
        assertNull(shadow.getBigPicture());
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(R.drawable.icono, notification.getSmallIcon().getResId());
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void laImagenSeMuestraSiCarga() throws Exception {
        // Serves the app's own icon, so the bytes form a real PNG that decodes.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icono.png"));
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertNotNull(shadowOf(recibir(new Intent().putExtra("image", base + "/img.png"))).getBigPicture());
            // No context matches /no.png, so the load fails. The notification is still posted,
            // only without the picture.
            assertNull(shadowOf(recibir(new Intent().putExtra("image", base + "/no.png"))).getBigPicture());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop(0);
        }
    }
}

/*
 * Checks Config's URL rules under Robolectric: which of the three fixed parameters and the token
 * get appended, and which hosts count as exceptions. Tokens are set by starting the stubbed
 * MyFirebaseInstanceIdService. MainActivityTest also uses these helpers.
 */
package es.renleza.loterialosgatitos2full;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** Issues a token as the host does. */
    static void nuevoToken(String token) {
        // Starting the service with a "token" extra makes the stub store that token and call
        // onTokenRefresh.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseInstanceIdService.class).putExtra("token", token);
        Robolectric.buildService(MyFirebaseInstanceIdService.class, intent).create().startCommand(0, 1);
    }

    /** Clears the token with no screen listening, as on a first install. */
    static void sinToken() {
        // With no listener set, clearing the token reloads no page.
        MyFirebaseInstanceIdService.setFirebaseChangeToken(null);
        nuevoToken("");
    }

    @Test
    public void insertaLosParametrosQueFaltanYElToken() {
        sinToken();
        String url = "https://a.example/p", parametros = "gMobile=1&app=1&fullVersion=1";
        assertEquals(url + "?" + parametros, Config.insertarParametrosNecesariosEnURL(url));
        // Parameters already in the URL keep their place, and only the missing ones go after them:
        // app=1 stays, while gMobile and fullVersion are added.
        assertEquals(url + "?app=1&x=2&gMobile=1&fullVersion=1", Config.insertarParametrosNecesariosEnURL(url + "?app=1&x=2"));
        nuevoToken("tok");
        // The token always goes last, as OneSignal=tok.
        assertEquals(url + "?" + parametros + "&OneSignal=tok", Config.insertarParametrosNecesariosEnURL(url));
        // indexfb.php is left untouched, with neither parameters nor token.
        assertEquals("https://a.example/indexfb.php", Config.insertarParametrosNecesariosEnURL("https://a.example/indexfb.php"));
    }

    @Test
    public void soloLosDominiosListadosSonExcepciones() {
        assertTrue(Config.comprobarDominioPerteneceALasExcepciones("m.facebook.com"));
        assertFalse(Config.comprobarDominioPerteneceALasExcepciones("panel.app-site.example"));
    }
}

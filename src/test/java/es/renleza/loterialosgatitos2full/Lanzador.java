/*
 * Boots MainActivity through Robolectric and prints the address its WebView loaded last.
 * MainActivityTest reuses arrancar.
 */
package es.renleza.loterialosgatitos2full;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and prints the address its WebView loads. */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    static WebView arrancar() {
        // The WebView is the only child of the content frame, because onCreate passes it to
        // setContentView.
        return (WebView) ((ViewGroup) Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void lanzar() {
        System.out.println(shadowOf(arrancar()).getLastLoadedUrl());
    }
}

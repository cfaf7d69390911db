/*
 * Drives MainActivity through Robolectric shadows. Each test starts from a cleared token and a
 * fresh activity, then checks the start address, link routing, downloads, or the reload on a token
 * change. The expected addresses are built from the fixed parameter string, so any change to
 * Config's parameters or to their order breaks these tests.
 */
package es.renleza.loterialosgatitos2full;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String PARAMETROS = "gMobile=1&app=1&fullVersion=1";
    private WebView webView;

    @Before
    public void arrancar() {
        // Clearing the token before launch keeps OneSignal out of the expected addresses.
        ConfigTest.sinToken();
        webView = Lanzador.arrancar();
    }

    @Test
    public void arrancaLaWebConSusParametros() {
        // GadminAPP must already hold the application context once the activity is running.
        assertSame(app, GadminAPP.getContext());
        assertEquals("https://www.app-site.example?" + PARAMETROS, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void losEnlacesDelSitioQuedanDentroYLosDemasSalen() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String dentro = "https://app-site.example/panel/x.php?a=1";
        // The link already has a query, so the parameters join it with & rather than ?.
        client.shouldOverrideUrlLoading(webView, dentro);
        assertEquals(dentro + "&" + PARAMETROS, shadowOf(webView).getLastLoadedUrl());
        // Both this link and the next one leave the app; the intent read below is the later of the
        // two.
        client.shouldOverrideUrlLoading(webView, "mailto:info@app-site.example");
        client.shouldOverrideUrlLoading(webView, "https://otro.example/p");
        Intent fuera = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fuera.getAction());
        assertEquals("https://otro.example/p", fuera.getDataString());
        // The last load is unchanged, which shows that neither outside link was loaded inside the
        // app.
        assertEquals(dentro + "&" + PARAMETROS, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void unaDescargaLlegaAlDownloadManager() {
        String url = "https://www.app-site.example/f?id=3";
        // Calls the listener directly with the values a page download would report.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "Agente/1.0", "attachment; filename=\"boleto.pdf\"", "application/pdf", 1234);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertEquals("application/pdf", request.getMimeType());
        assertEquals("Agente/1.0", request.getRequestHeaders().get(0).second);
        // The file name comes from the Content-Disposition header, not from the URL path.
        assertTrue(request.getDestination().getPath().endsWith("/Download/boleto.pdf"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
    }

    @Test
    public void unTokenNuevoRecargaLaUltimaPagina() {
        String pagina = "https://www.app-site.example/panel/resultados.php";
        // Marks the page as finished, as a real load would, so the token change has a page to
        // reload.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, pagina);
        ConfigTest.nuevoToken("tok-123");
        // The stored page is reloaded with the parameters and the new token appended.
        assertEquals(pagina + "?" + PARAMETROS + "&OneSignal=tok-123", shadowOf(webView).getLastLoadedUrl());
    }
}

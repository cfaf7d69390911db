/*
 * Shows the site in a full-screen WebView and adds Config's required parameters to every address
 * it loads. Allowed domains stay inside the WebView; every other link goes to an outside app.
 * Downloads started by a page go to the system DownloadManager. Each finished page is stored in
 * GadminAPP, so when MyFirebaseInstanceIdService reports a new token through
 * onFirebaseTokenChange, that page is loaded again with fresh parameters.
 */
package es.renleza.loterialosgatitos2full;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity implements FirebaseChangeTokenListener {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Los dominios de las excepciones se quedan en la app; el resto se abre fuera
                Uri uri = Uri.parse(url);
                // A URL with no host, such as a mailto: link, always leaves the app. An allowed
                // host is loaded here again, with the parameters added.
                if (uri.getHost() != null && Config.comprobarDominioPerteneceALasExcepciones(uri.getHost())) {
                    view.loadUrl(Config.insertarParametrosNecesariosEnURL(url));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                // Both branches return true, so the WebView never navigates by itself: each link
                // is either reloaded through loadUrl or handed to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Kept for onFirebaseTokenChange, which reloads this address when the token
                // changes.
                GadminAPP.setLastLinkVisited(url);
            }
        });
        // Packs the WebView's download arguments into one object for descargar.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadAppParams params = new DownloadAppParams();
            params.url = url;
            params.userAgent = userAgent;
            params.contentDisposition = contentDisposition;
            params.mimeType = mimeType;
            params.contentLength = contentLength;
            descargar(params);
        });
        setContentView(webView);
        // Registers this activity to receive token changes, which arrive through
        // onFirebaseTokenChange.
        MyFirebaseInstanceIdService.setFirebaseChangeToken(this);
        webView.loadUrl(Config.insertarParametrosNecesariosEnURL(Config.getUrlWebView()));
    }

    /**
     * Queues the file with the system download manager under the public Downloads folder. The file
     * name is guessed from the URL, the Content-Disposition and the MIME type; for example,
     * attachment; filename="boleto.pdf" ends as Download/boleto.pdf. The page's User-Agent is sent
     * again with the request.
     */
    private void descargar(DownloadAppParams params) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(params.url));
        request.setMimeType(params.mimeType);
        request.addRequestHeader("User-Agent", params.userAgent);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(params.url, params.contentDisposition, params.mimeType));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }

    // Recarga la última página con el nuevo token en la URL
    @Override
    public void onFirebaseTokenChange(String token) {
        // runOnUiThread moves the reload to the main thread, which WebView calls require.
        runOnUiThread(() -> {
            String url = GadminAPP.getLastLinkVisited();
            // Falls back to the start address when no page has finished loading yet.
            webView.loadUrl(Config.insertarParametrosNecesariosEnURL(url != null ? url : Config.getUrlWebView()));
        });
    }
}

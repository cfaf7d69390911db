/*
 * Central settings for the web view app: the start URL, the language-code endpoint, the domains
 * treated as exceptions, and the query parameters added to outgoing URLs.
 * insertarParametrosNecesariosEnURL appends each urlParams entry that a URL lacks, then the
 * current Firebase token as the OneSignal parameter, unless the URL contains an excluded route.
 */
package es.renleza.loterialosgatitos2full;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * urlWebView reads indexes 0 to 2 when the class loads, so this list needs at least three
     * entries. Later changes through getUrlParams alter the appended parameters but not
     * urlWebView.
     */
    private static List <String> urlParams = new ArrayList<String>(Arrays.asList("gMobile=1","app=1","fullVersion=1"));

    private static String urlWebView = "https://www.app-site.example?"+Config.urlParams.get(0)+"&"+Config.urlParams.get(1)+"&"+Config.urlParams.get(2);
    private static String urlCodigosIdioma = "https://www.app-site.example" + "/panel/ajax.php?idAcc=getActiveLanguageCodes";

    private static List<String> excepcionesDominio = new ArrayList<>(Arrays.asList("facebook.com", "www.facebook.com", "m.facebook.com", "www.m.facebook.com", "app-site.example","www.app-site.example" ));

    // Rutas a las que no se les añaden los parámetros de urlParams ni el token
    private static List<String> rutasExcluidasALaHoraDeAnyadirParametros  = new ArrayList<>(Arrays.asList("indexfb.php"));

    public static String getUrlWebView() {
        return urlWebView;
    }
    public static String getUrlCodigosIdioma() {
        return urlCodigosIdioma;
    }

    /**
     * The match is exact and case-sensitive, so an unlisted subdomain is not an exception. A null
     * domain throws NullPointerException.
     */
    public static Boolean comprobarDominioPerteneceALasExcepciones(String dominio) {
        for (String auxURL: excepcionesDominio) {
            if (dominio.equals(auxURL)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> getUrlParams() {
        return urlParams;
    }

    public static String insertarParametrosNecesariosEnURL(String url) {
        String LaUrlAPreparar = url;

        Boolean perteneceAExcepciones = false;
        for (String aux: rutasExcluidasALaHoraDeAnyadirParametros) {
            if (url.contains(aux)) {
                perteneceAExcepciones = true;
            }

        }
        if (perteneceAExcepciones == false) {
            for (String aux: urlParams) {
                if(LaUrlAPreparar.contains(aux)==false){
                    if(LaUrlAPreparar.contains("?")){
                        LaUrlAPreparar += "&"+aux;
                    }else{
                        LaUrlAPreparar += "?"+aux;
                    }
                }
            }
            String tokenFB = FirebaseInstanceId.getInstance().getToken();

            if (tokenFB != null && !tokenFB.isEmpty()) {
                LaUrlAPreparar += "&OneSignal="+tokenFB;

            }

        }

        return LaUrlAPreparar;
    }



}

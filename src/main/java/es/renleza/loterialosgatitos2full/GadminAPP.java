/*
 * Application subclass that stores the application context in a static field during onCreate, so
 * any class can reach it later. It also keeps the last visited link in a static field.
 */
package es.renleza.loterialosgatitos2full;

import android.app.Application;
import android.content.Context;

public class GadminAPP extends Application {
    /**
     * Null until setLastLinkVisited is first called. The value is shared across the whole process.
     */
    private static String lastLinkVisited;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        setContext(getApplicationContext());
    }

    public static String getLastLinkVisited() {
        return lastLinkVisited;
    }

    public static void setLastLinkVisited(String newLastLinkVisited) {
        lastLinkVisited = newLastLinkVisited;
    }

    public static Context getContext(){
        return mContext;
    }
    public static void setContext(Context mContext){
        GadminAPP.mContext = mContext;
    }
}

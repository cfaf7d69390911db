// Stand-in for Firebase's FirebaseInstanceIdService: started with a new token in the extra "token",
// it keeps that token and calls onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The refresh runs only when the service is started with a "token" extra, not when
        // Firebase renews the token itself.
        if (intent != null && intent.hasExtra("token")) {
            FirebaseInstanceId.token = intent.getStringExtra("token");
            onTokenRefresh();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

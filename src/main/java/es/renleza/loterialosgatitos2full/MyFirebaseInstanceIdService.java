/*
 * Service that reads the new instance ID token when Firebase refreshes it and passes it to the
 * registered listener, if there is one.
 */
package es.renleza.loterialosgatitos2full;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    /**
     * Only one listener is held: registering another replaces it, and null stops forwarding.
     */
    static FirebaseChangeTokenListener listener;

    public static void setFirebaseChangeToken(FirebaseChangeTokenListener ls) {
        listener = ls;
    }

    @Override
    //Se ejecuta cuando cambia el token determinado por FCM/Firebase
    public void  onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        if (listener != null) {
            listener.onFirebaseTokenChange(refreshedToken);
        }
    }


}

/*
 * Callback that MyFirebaseInstanceIdService gives the new Firebase token after each refresh.
 */
package es.renleza.loterialosgatitos2full;

public interface FirebaseChangeTokenListener {

    public void onFirebaseTokenChange(String token);

}

// Stand-in for Firebase's FirebaseInstanceId: the token last issued, kept by FirebaseInstanceIdService.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    static volatile String token;

    public static FirebaseInstanceId getInstance() {
        // A new object on every call, while Firebase returns one shared instance.
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return token;
    }
}

/*
 * Stand-in for Firebase Instance ID, which needs the Google Play services app and Google's servers:
 * a token is made once per sender and scope (a random UUID) and kept in the app's SharedPreferences,
 * so later calls return the same one. The real one gets the app's context from a content provider
 * at process start; Robolectric creates content providers only on first use, so this takes the
 * context that the Application hands to Fabric.with in onCreate.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import io.fabric.sdk.android.Fabric;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES_NAME = "com.google.firebase.iid";

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(Fabric.getInstance().getContext());
    }

    public String getToken(String authorizedEntity, String scope) {
        String key = authorizedEntity + "|" + scope;
        synchronized (FirebaseInstanceId.class) {
            String token = preferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}

package com.google.firebase.database;

// Stand-in for the Firebase Realtime Database entry point: reads JSON over the REST interface
// from the URL in the system property firebase.database.url.
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        String url = System.getProperty("firebase.database.url", "http://127.0.0.1:8080");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return new DatabaseReference(url, "");
    }
}

package com.google.firebase.database;

// Stand-in for the Firebase value listener: receives one snapshot or an error.
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

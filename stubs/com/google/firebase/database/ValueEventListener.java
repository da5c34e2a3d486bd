// In-process replacement for the cloud database's value listener: the snapshot of a read, or an error.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

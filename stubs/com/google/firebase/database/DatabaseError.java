// In-process replacement for the cloud database's error (reads from memory do not fail).
package com.google.firebase.database;

public class DatabaseError {
}

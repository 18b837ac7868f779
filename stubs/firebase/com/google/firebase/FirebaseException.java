// Stand-in for Firebase Auth phone sign-in (a sign-in service not served here): only the members
// OTPActivity uses.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}

// Stand-in for Firebase Auth phone sign-in (a sign-in service not served here): only the members
// OTPActivity uses.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Already settled on return, checked against local codes; Firebase's Task<AuthResult> waits on
     * its server.
     */
    public Task<Void> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String issued = PhoneAuthProvider.CODES.get(credential.verificationId);
        if (issued != null && issued.equals(credential.getSmsCode())) {
            source.setResult(null);
        } else {
            source.setException(new FirebaseException("Please enter correct otp"));
        }
        return source.getTask();
    }
}

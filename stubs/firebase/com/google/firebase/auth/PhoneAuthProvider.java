// Stand-in for Firebase Auth phone sign-in (a sign-in service not served here): only the members
// OTPActivity uses. No SMS is sent: the code is logged and handed over as automatic retrieval does.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String number = options.phoneNumber;
        // Only this format check runs here; Firebase also rejects numbers its server cannot
        // verify, through onVerificationFailed.
        if (number == null || !number.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(
                    new FirebaseException("Invalid phone number: " + number)));
            return;
        }
        if (options.forceResendingToken != null) {
            CODES.remove(options.forceResendingToken.verificationId);
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        CODES.put(verificationId, code);
        Log.i(TAG, "Verification code for " + number + ": " + code);
        ForceResendingToken token = new ForceResendingToken(verificationId);
        main.post(() -> {
            callbacks.onCodeSent(verificationId, token);
            // Called on every send, right after onCodeSent; Firebase calls it only on instant
            // verification or auto-retrieval.
            callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code));
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public static class ForceResendingToken {
        final String verificationId;

        ForceResendingToken(String verificationId) {
            this.verificationId = verificationId;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}

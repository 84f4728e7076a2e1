package com.garvotro.epg;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.concurrent.Executor;

/**
 * The phone's fingerprint sensor under the framework's biometric prompt (Robolectric's prompt, which keeps the shown
 * session). The enrolled finger closes the prompt with a success that carries the CryptoObject the prompt was shown
 * with, now unlocked, as the device's prompt does: Robolectric's own success carries none, so the program could not
 * use the key it guards. A finger that is not enrolled fails once, and the prompt stays. Tests and the start command
 * take it in their Config's shadows.
 */
@Implements(value = BiometricPrompt.class, minSdk = Build.VERSION_CODES.P)
public class FingerprintSensor extends ShadowBiometricPrompt {

    private BiometricPrompt.CryptoObject crypto;
    private Executor executor;
    private BiometricPrompt.AuthenticationCallback callback;

    @Implementation(minSdk = Build.VERSION_CODES.P)
    @Override
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        super.authenticate(crypto, cancel, executor, callback);
        this.crypto = crypto;
        this.executor = executor;
        this.callback = callback;
    }

    /** Lays the enrolled finger on the sensor: the shown prompt closes and answers a success. False without a prompt. */
    public static boolean enrolledFinger() {
        BiometricPrompt prompt = getCurrentPrompt();
        if (prompt == null) {
            return false;
        }
        FingerprintSensor sensor = Shadow.extract(prompt);
        // The session ends, as with Robolectric's own success.
        reset();
        sensor.executor.execute(() -> sensor.callback.onAuthenticationSucceeded(
                new BiometricPrompt.AuthenticationResult(sensor.crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        return true;
    }

    /** Lays a finger that is not enrolled on the sensor: the shown prompt answers a failure and stays. */
    public static boolean otherFinger() {
        if (getCurrentPrompt() == null) {
            return false;
        }
        failCurrentSessionOnce();
        return true;
    }
}

/*
 * Static helpers for the purchase check. generatePublicKey turns the Base64 key into an RSA key,
 * and verifySignature tests each purchase's signed data against that key. A bad key fails early as
 * an IOException, while bad signature input only returns false.
 */
package app.util;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks a purchase's signature against the app's public key from the store. */
public final class SecurityUtil {
    private SecurityUtil() {
    }

    /** The RSA key from its Base64 X.509 encoding. */
    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decoded = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64 (IllegalArgumentException) and a malformed or non-RSA key both become one
            // checked IOException, with the cause kept.
            throw new IOException("Invalid key specification: " + e.getMessage(), e);
        }
    }

    /** True only when the Base64 signature is the key's SHA1withRSA signature of the data. */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The data is verified as UTF-8 bytes, so it must be passed exactly as delivered, with
            // no reformatting.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Signature verification failed: " + e.getMessage());
            // Bad Base64 in the signature, or an unusable key, counts as not verified rather than
            // as an error.
            return false;
        }
    }
}

/*
 * Computes the SHA-1 fingerprint of the app's signing certificate as colon-separated uppercase
 * hex.
 */
package com.app.studentsj.readings.currency.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SHA1Util {
    //签名证书的 SHA1，取不到时为空串
    public static String getCertificateSHA1Fingerprint(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed. Each of the 20 digest bytes becomes two hex
                // digits, so bytes 0x0A and 0xFF give "0A:FF".
                for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
            }
        } catch (Exception e) {
            // Any failure is logged and leaves the builder empty.
            e.printStackTrace();
        }
        return sb.toString();
    }
}

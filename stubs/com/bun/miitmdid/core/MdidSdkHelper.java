// Stand-in for the MSA OAID SDK (not served here; its native library is the empty
// libmsaoaidsec.so that res.sh builds): with no maker's ID service on this machine, every request
// ends in the SDK's "device not supported" answer.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    private static String cert;

    public static boolean InitCert(Context context, String certificate) {
        cert = certificate;
        return certificate != null && !certificate.isEmpty();
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (cert == null) {
            return ErrorCode.INIT_ERROR_CERT_ERROR;
        }
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override public boolean isSupported() { return false; }
                @Override public String getOAID() { return ""; }
            });
        }
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}

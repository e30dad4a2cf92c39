// Stand-in for the EBS payment SDK (com.ebs.android.sdk), a billing service that can't be had
// here. init() would open the gateway's payment screen; the stand-in makes no payment and answers
// as a cancelled payment does: nothing is paid, nothing is returned to the app, and the user stays
// on the screen that started it, told by a toast.
package com.ebs.android.sdk;

import android.content.Context;
import android.widget.Toast;

public class EBSPayment {
    private static EBSPayment instance;

    public static synchronized EBSPayment getInstance() {
        if (instance == null) {
            instance = new EBSPayment();
        }
        return instance;
    }

    public void init(Context context, int accountId, String secretKey, Config.Mode mode,
            Config.Encryption encryption, String hostName) {
        Toast.makeText(context, "Payment cancelled", Toast.LENGTH_LONG).show();
    }
}

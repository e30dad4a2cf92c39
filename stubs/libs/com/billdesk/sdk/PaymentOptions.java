// Stand-in for the BillDesk payment SDK's payment screen (com.billdesk.sdk), a billing service
// that can't be had here. Started with the signed message ("msg"), "user-email", "user-mobile" and
// a "callback", it makes no payment and closes as the user's cancel does: result cancelled, the
// app back on the screen that started it.
package com.billdesk.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class PaymentOptions extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Payment cancelled", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}

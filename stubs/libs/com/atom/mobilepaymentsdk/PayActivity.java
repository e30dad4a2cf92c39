// Stand-in for the Atom payment SDK's payment screen (com.atom.mobilepaymentsdk), a billing
// service that can't be had here. Started for a result with the order's extras (txnid, amt,
// clientcode, prodid, date ...), it makes no payment and answers as a cancelled payment: status
// "Transaction Cancelled", and the response pairs in "responseKeyArray"/"responseValueArray"
// (mer_txn = txnid, amt, f_code "C"). Only a test's own call to setTestPaid may make the next
// answer a paid one (f_code "Ok").
package com.atom.mobilepaymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static boolean testPaid;

    /** For tests only: the next payment answers as paid, once. */
    public static synchronized void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    private static synchronized boolean takeTestPaid() {
        boolean paid = testPaid;
        testPaid = false;
        return paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        boolean paid = takeTestPaid();
        String[] keys = {"mer_txn", "amt", "prod", "clientcode", "date", "f_code", "desc"};
        String[] values = {
                request.getStringExtra("txnid"),
                request.getStringExtra("amt"),
                request.getStringExtra("prodid"),
                request.getStringExtra("clientcode"),
                request.getStringExtra("date"),
                paid ? "Ok" : "C",
                paid ? "Transaction Successful" : "Transaction cancelled by user"};
        Intent result = new Intent();
        result.putExtra("status", paid ? "Transaction Successful!" : "Transaction Cancelled");
        result.putExtra("responseKeyArray", keys);
        result.putExtra("responseValueArray", values);
        setResult(paid ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}

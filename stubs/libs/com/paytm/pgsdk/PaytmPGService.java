// Stand-in for the Paytm payment SDK (com.paytm.pgsdk), a billing service that can't be had here.
// No payment is ever made: a started transaction is answered, on the main thread, as cancelled
// (onTransactionCancel with the order id, the amount and STATUS TXN_FAILURE). Only a test's own
// call to setTestResponse may make the next transaction answer with a response of its choosing.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.paytm.pgsdk.easypay.manager.PaytmAssist;

public class PaytmPGService {
    private static Bundle testResponse;
    /**
     * Only stored; the real service uses it to choose between the staging and production payment
     * servers.
     */
    private final boolean mStaging;
    private PaytmOrder mOrder;

    private PaytmPGService(boolean staging) {
        mStaging = staging;
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService(true);
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService(false);
    }

    /** For tests only: the response that the next transaction answers with, once. */
    public static synchronized void setTestResponse(Bundle response) {
        testResponse = response;
    }

    private static synchronized Bundle takeTestResponse() {
        Bundle response = testResponse;
        testResponse = null;
        return response;
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        mOrder = order;
    }

    /**
     * Opens no payment page and ignores both flags; the SDK's own method starts its checkout
     * screen.
     */
    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
            boolean sendAllChecksumResponseParamsToPG, final PaytmPaymentTransactionCallback callback) {
        PaytmAssist.setContext(context);
        final Bundle testAnswer = takeTestResponse();
        final Bundle cancelled = new Bundle();
        if (mOrder != null) {
            cancelled.putString("ORDERID", mOrder.getRequestParamMap().get("ORDER_ID"));
            cancelled.putString("TXNAMOUNT", mOrder.getRequestParamMap().get("TXN_AMOUNT"));
        }
        cancelled.putString("STATUS", "TXN_FAILURE");
        cancelled.putString("RESPMSG", "Transaction cancelled");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (testAnswer != null) {
                    callback.onTransactionResponse(testAnswer);
                } else {
                    callback.onTransactionCancel("Transaction cancelled", cancelled);
                }
            }
        });
    }
}

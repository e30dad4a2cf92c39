// Stand-in for the Paytm payment SDK (com.paytm.pgsdk), which no registry here serves and which
// is a billing service: an order, the request parameters (MID, ORDER_ID, TXN_AMOUNT ...).
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> mRequestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        mRequestParamMap = requestParamMap != null ? requestParamMap : new HashMap<String, String>();
    }

    public Map<String, String> getRequestParamMap() {
        return mRequestParamMap;
    }
}

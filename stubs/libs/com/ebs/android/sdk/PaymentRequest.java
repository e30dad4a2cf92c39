// Stand-in for the EBS payment SDK (com.ebs.android.sdk), a billing service that can't be had
// here: the one payment request that the app fills before EBSPayment.init.
package com.ebs.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentRequest {
    private static PaymentRequest instance;
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public static synchronized PaymentRequest getInstance() {
        if (instance == null) {
            instance = new PaymentRequest();
        }
        return instance;
    }

    /** Every value set, by name. */
    public Map<String, Object> getValues() {
        return mValues;
    }

    public void setTransactionAmount(String v) { mValues.put("amount", v); }
    public void setAccountId(int v) { mValues.put("account_id", v); }
    public void setSecureKey(String v) { mValues.put("secure_key", v); }
    public void setReferenceNo(String v) { mValues.put("reference_no", v); }
    public void setBillingEmail(String v) { mValues.put("email", v); }
    public void setFailureid(String v) { mValues.put("failure_id", v); }
    public void setCurrency(String v) { mValues.put("currency", v); }
    public void setTransactionDescription(String v) { mValues.put("description", v); }
    public void setBillingName(String v) { mValues.put("name", v); }
    public void setBillingAddress(String v) { mValues.put("address", v); }
    public void setBillingCity(String v) { mValues.put("city", v); }
    public void setBillingPostalCode(String v) { mValues.put("postal_code", v); }
    public void setBillingState(String v) { mValues.put("state", v); }
    public void setBillingCountry(String v) { mValues.put("country", v); }
    public void setBillingPhone(String v) { mValues.put("phone", v); }
    public void setShippingName(String v) { mValues.put("ship_name", v); }
    public void setShippingAddress(String v) { mValues.put("ship_address", v); }
    public void setShippingCity(String v) { mValues.put("ship_city", v); }
    public void setShippingPostalCode(String v) { mValues.put("ship_postal_code", v); }
    public void setShippingState(String v) { mValues.put("ship_state", v); }
    public void setShippingCountry(String v) { mValues.put("ship_country", v); }
    public void setShippingEmail(String v) { mValues.put("ship_email", v); }
    public void setShippingPhone(String v) { mValues.put("ship_phone", v); }
    public void setLogEnabled(String v) { mValues.put("log_enabled", v); }
    public void setHidePaymentOption(boolean v) { mValues.put("hide_payment_option", v); }
    public void setHideCashCardOption(boolean v) { mValues.put("hide_cash_card", v); }
    public void setHideCreditCardOption(boolean v) { mValues.put("hide_credit_card", v); }
    public void setHideDebitCardOption(boolean v) { mValues.put("hide_debit_card", v); }
    public void setHideNetBankingOption(boolean v) { mValues.put("hide_net_banking", v); }
    public void setHideStoredCardOption(boolean v) { mValues.put("hide_stored_card", v); }
    public void setCustomPostValues(ArrayList<HashMap<String, String>> v) { mValues.put("custom_post", v); }
}

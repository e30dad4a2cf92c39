/*
 * Carries the answer that opens a fee payment: top-level order values plus a nested block of
 * gateway settings. Both are parsed by Gson and then moved between screens as Parcelables. The
 * outer writeToParcel writes five strings and then the nested block, and the Parcel constructor
 * reads them back in that exact order; the nested class does the same for its own forty-three
 * strings. Any change to the fields must be made in both methods at the same position, or every
 * later value shifts. Two getter pairs are aliases: getOrderId and getTransactionId return the
 * transaction id, and getData and getPaymentInitializeData return the same block.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to starting an online fee payment: the order (transaction id, amount, customer, the
 * checksum the gateway checks) and, in "data", the settings of the school's payment gateway. It
 * travels to the gateway screen as a Parcelable.
 */
public class PaymentInitializeResponse implements Parcelable {
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("amount")
    private String amount;
    /**
     * Read as the server sent it and kept separate from the transaction id; it is not derived from
     * it.
     */
    @SerializedName("customer_id")
    private String customerId;
    /**
     * Read as given; this class never computes or checks it.
     */
    @SerializedName("checksumhash")
    private String checksumHash;
    @SerializedName("merchant_unique_ref")
    private String merchantUniqueRef;
    /**
     * Null if the answer has no "data" block; writeParcelable and readParcelable carry that null
     * across.
     */
    @SerializedName("data")
    private PaymentInitializeData data;

    /**
     * Reads in the order writeToParcel wrote: transaction id, amount, customer id, checksum,
     * merchant reference, then the nested block. Gson does not call this constructor; it creates
     * instances without a constructor when no no-argument one exists.
     */
    protected PaymentInitializeResponse(Parcel in) {
        transactionId = in.readString();
        amount = in.readString();
        customerId = in.readString();
        checksumHash = in.readString();
        merchantUniqueRef = in.readString();
        // Passing the nested class's loader lets the Parcel find that class when rebuilding it on
        // the receiving side.
        data = in.readParcelable(PaymentInitializeData.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild the response on the screen that receives it; newArray backs
     * typed arrays of it.
     */
    public static final Creator<PaymentInitializeResponse> CREATOR = new Creator<PaymentInitializeResponse>() {
        @Override
        public PaymentInitializeResponse createFromParcel(Parcel in) {
            return new PaymentInitializeResponse(in);
        }

        @Override
        public PaymentInitializeResponse[] newArray(int size) {
            // Sized as asked; its slots start null.
            return new PaymentInitializeResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        // The amount stays text through the Parcel, so for example "250.00" arrives exactly as
        // sent, with no conversion to a number here.
        dest.writeString(amount);
        dest.writeString(customerId);
        dest.writeString(checksumHash);
        dest.writeString(merchantUniqueRef);
        // Written last, after the five strings, to match the read order. The flags are passed on
        // so the nested block is written in the same context.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The order id that the gateways are given.
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Reads the same field as getTransactionId; both names return the transaction id.
     */
    public String getOrderId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getChecksumHash() {
        return checksumHash;
    }

    public String getMerchantUniqueRef() {
        return merchantUniqueRef;
    }

    public PaymentInitializeData getPaymentInitializeData() {
        return data;
    }

    /**
     * Returns the same object as getPaymentInitializeData; either name reads the one "data" block.
     */
    public PaymentInitializeData getData() {
        return data;
    }

    /**
     * Gateway settings; payment_mode names the gateway (HDFC, ATOM, PAYTM, BILLDESK, CCAVENUE,
     * PAYU, ICICI), the other fields are the ones that gateway needs.
     */
    public static class PaymentInitializeData implements Parcelable {
        /**
         * Every field is a String taken from its own snake_case key. A key missing from the answer
         * leaves its field null, and null strings survive the Parcel round trip as null.
         */
        @SerializedName("access_code")
        private String accessCode;
        @SerializedName("account_id")
        private String accountId;
        @SerializedName("additional_info")
        private String additionalInfo;
        @SerializedName("aes_key")
        private String aesKey;
        /**
         * Several fields hold merchant, client or account ids, each under its own key. None is
         * derived from another.
         */
        @SerializedName("billdesk_merchant_id")
        private String billdeskMerchantId;
        @SerializedName("billdesk_return_url")
        private String billdeskReturnUrl;
        /**
         * The URL fields (callback, cancel, failure, success, redirect, return, live and test) are
         * taken as text and are never checked or built here.
         */
        @SerializedName("callback_url")
        private String callbackUrl;
        @SerializedName("cancel_url")
        private String cancelUrl;
        @SerializedName("cc_merchant_id")
        private String ccMerchantId;
        @SerializedName("channel_id")
        private String channelId;
        /**
         * Separate from the outer checksumhash; the two come from different keys and are not
         * compared here.
         */
        @SerializedName("checksum")
        private String checksum;
        @SerializedName("client_code")
        private String clientCode;
        @SerializedName("currency")
        private String currency;
        @SerializedName("currency_type")
        private String currencyType;
        /**
         * This and the other remaining fields are opaque strings passed through without change.
         */
        @SerializedName("discriminator")
        private String discriminator;
        @SerializedName("encrypted_return_url")
        private String encryptedReturnUrl;
        /**
         * environment and mode are plain text; this class does not interpret either one.
         */
        @SerializedName("environment")
        private String environment;
        @SerializedName("failure_url")
        private String failureUrl;
        @SerializedName("host_name")
        private String hostName;
        @SerializedName("icici_merchant_id")
        private String iciciMerchantId;
        /**
         * A payment value given as its own string, separate from the outer amount; nothing here
         * ties the two together.
         */
        @SerializedName("icici_pay_value")
        private String iciciPayValue;
        @SerializedName("industry_type_id")
        private String industryTypeId;
        @SerializedName("live_url")
        private String liveUrl;
        @SerializedName("login_id")
        private String loginId;
        @SerializedName("mid")
        private String mid;
        @SerializedName("mode")
        private String mode;
        @SerializedName("optional_fields")
        private String optionalFields;
        @SerializedName("password")
        private String password;
        @SerializedName("payu_key")
        private String payUKey;
        @SerializedName("payu_salt")
        private String payUSalt;
        @SerializedName("payment_mode")
        private String paymentMode;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("redirect_url")
        private String redirectUrl;
        @SerializedName("return_url")
        private String returnUrl;
        @SerializedName("secret_key")
        private String secretKey;
        @SerializedName("security_id")
        private String securityId;
        @SerializedName("service_provider")
        private String serviceProvider;
        /**
         * signature_request and signature_response are separate keys kept side by side; nothing
         * here checks one against the other.
         */
        @SerializedName("signature_request")
        private String signatureRequest;
        @SerializedName("signature_response")
        private String signatureResponse;
        @SerializedName("success_url")
        private String successUrl;
        @SerializedName("test_url")
        private String testUrl;
        @SerializedName("website")
        private String website;
        @SerializedName("working_key")
        private String workingKey;

        /**
         * Reads all forty-three strings in the order writeToParcel writes them, from accessCode to
         * workingKey. A field read out of turn takes its neighbour's value; for example, swapping
         * the mid and mode reads would put the mid value into mode.
         */
        protected PaymentInitializeData(Parcel in) {
            accessCode = in.readString();
            accountId = in.readString();
            additionalInfo = in.readString();
            aesKey = in.readString();
            billdeskMerchantId = in.readString();
            billdeskReturnUrl = in.readString();
            callbackUrl = in.readString();
            cancelUrl = in.readString();
            ccMerchantId = in.readString();
            channelId = in.readString();
            checksum = in.readString();
            clientCode = in.readString();
            currency = in.readString();
            currencyType = in.readString();
            discriminator = in.readString();
            encryptedReturnUrl = in.readString();
            environment = in.readString();
            failureUrl = in.readString();
            hostName = in.readString();
            iciciMerchantId = in.readString();
            iciciPayValue = in.readString();
            industryTypeId = in.readString();
            liveUrl = in.readString();
            loginId = in.readString();
            mid = in.readString();
            mode = in.readString();
            optionalFields = in.readString();
            password = in.readString();
            payUKey = in.readString();
            payUSalt = in.readString();
            paymentMode = in.readString();
            productId = in.readString();
            redirectUrl = in.readString();
            returnUrl = in.readString();
            secretKey = in.readString();
            securityId = in.readString();
            serviceProvider = in.readString();
            signatureRequest = in.readString();
            signatureResponse = in.readString();
            successUrl = in.readString();
            testUrl = in.readString();
            website = in.readString();
            workingKey = in.readString();
        }

        /**
         * readParcelable in the outer constructor uses this to rebuild the block.
         */
        public static final Creator<PaymentInitializeData> CREATOR = new Creator<PaymentInitializeData>() {
            @Override
            public PaymentInitializeData createFromParcel(Parcel in) {
                return new PaymentInitializeData(in);
            }

            @Override
            public PaymentInitializeData[] newArray(int size) {
                return new PaymentInitializeData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same order as the Parcel constructor, so a new field must be added to both
            // at the same position.
            dest.writeString(accessCode);
            dest.writeString(accountId);
            dest.writeString(additionalInfo);
            dest.writeString(aesKey);
            dest.writeString(billdeskMerchantId);
            dest.writeString(billdeskReturnUrl);
            dest.writeString(callbackUrl);
            dest.writeString(cancelUrl);
            dest.writeString(ccMerchantId);
            dest.writeString(channelId);
            dest.writeString(checksum);
            dest.writeString(clientCode);
            dest.writeString(currency);
            dest.writeString(currencyType);
            dest.writeString(discriminator);
            dest.writeString(encryptedReturnUrl);
            dest.writeString(environment);
            dest.writeString(failureUrl);
            dest.writeString(hostName);
            dest.writeString(iciciMerchantId);
            dest.writeString(iciciPayValue);
            dest.writeString(industryTypeId);
            dest.writeString(liveUrl);
            dest.writeString(loginId);
            dest.writeString(mid);
            dest.writeString(mode);
            dest.writeString(optionalFields);
            dest.writeString(password);
            dest.writeString(payUKey);
            dest.writeString(payUSalt);
            dest.writeString(paymentMode);
            dest.writeString(productId);
            dest.writeString(redirectUrl);
            dest.writeString(returnUrl);
            dest.writeString(secretKey);
            dest.writeString(securityId);
            dest.writeString(serviceProvider);
            dest.writeString(signatureRequest);
            dest.writeString(signatureResponse);
            dest.writeString(successUrl);
            dest.writeString(testUrl);
            dest.writeString(website);
            dest.writeString(workingKey);
        }

        @Override
        public int describeContents() {
            // 0 since the block holds only strings.
            return 0;
        }

        /**
         * These getters return the parsed or unparcelled value as it is; none of them trims it or
         * supplies a default.
         */
        public String getAccessCode() {
            return accessCode;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public String getAesKey() {
            return aesKey;
        }

        public String getBilldeskMerchantId() {
            return billdeskMerchantId;
        }

        public String getBilldeskReturnUrl() {
            return billdeskReturnUrl;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getCancelUrl() {
            return cancelUrl;
        }

        public String getCcMerchantId() {
            return ccMerchantId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChecksum() {
            return checksum;
        }

        public String getClientCode() {
            return clientCode;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public String getDiscriminator() {
            return discriminator;
        }

        public String getEncryptedReturnUrl() {
            return encryptedReturnUrl;
        }

        public String getEnvironment() {
            return environment;
        }

        public String getFailureUrl() {
            return failureUrl;
        }

        public String getHostName() {
            return hostName;
        }

        public String getIciciMerchantId() {
            return iciciMerchantId;
        }

        public String getIciciPayValue() {
            return iciciPayValue;
        }

        public String getIndustryTypeId() {
            return industryTypeId;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getMid() {
            return mid;
        }

        public String getMode() {
            return mode;
        }

        public String getOptionalFields() {
            return optionalFields;
        }

        public String getPassword() {
            return password;
        }

        public String getPayUKey() {
            return payUKey;
        }

        public String getPayUSalt() {
            return payUSalt;
        }

        /**
         * Returns the raw payment_mode text; callers branch on it to pick which of the other
         * getters matter.
         */
        public String getPaymentMode() {
            return paymentMode;
        }

        public String getProductId() {
            return productId;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getSecurityId() {
            return securityId;
        }

        public String getServiceProvider() {
            return serviceProvider;
        }

        public String getSignatureRequest() {
            return signatureRequest;
        }

        public String getSignatureResponse() {
            return signatureResponse;
        }

        public String getSuccessUrl() {
            return successUrl;
        }

        public String getTestUrl() {
            return testUrl;
        }

        public String getWebsite() {
            return website;
        }

        public String getWorkingKey() {
            return workingKey;
        }

    }
}

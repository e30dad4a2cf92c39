/*
 * Holds one fee, fine or installment line of a payment record as Gson fills it from JSON, with the
 * fee period, fee component and excess-amount entries nested as further instances of the same
 * class. Most amounts and ids stay as strings, so callers parse them before doing arithmetic. The
 * object can pass between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor walk the fields in one fixed order and recurse into the nested instances.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentSubData implements Parcelable {

    @SerializedName(value = "finapayable")
    private String finePayable;

    @SerializedName(value = "fine_waiver")
    private String fineWaiver;

    /**
     * An int rather than a string, so it reads 0 when the JSON has no local_fine_id key. It is the
     * only field with a setter, so callers can assign it after parsing.
     */
    @SerializedName(value = "local_fine_id")
    private int localFineId;

    @SerializedName(value = "finepaid")
    private String finePaid;

    @SerializedName(value = "duedays")
    private String dueDays;

    @SerializedName(value = "installmentid")
    private String installmentId;

    @SerializedName(value = "__key__")
    private String recordKey;

    @SerializedName(value = "periodname")
    private String periodName;

    @SerializedName(value = "name")
    private String itemName;

    @SerializedName(value = "finename")
    private String fineName;

    @SerializedName(value = "waviedamount")
    private String waivedAmount;

    @SerializedName(value = "feeperiodid_key")
    private String feePeriodKey;

    @SerializedName(value = "concessionamount")
    private String concessionAmount;

    @SerializedName(value = "payableamount")
    private String payableAmount;

    @SerializedName(value = "paidamount")
    private String paidAmount;

    /**
     * feeperiodid and feecomponentid arrive as nested objects of this same shape, separate from
     * the feeperiodid_key and feecomponentid_key string fields.
     */
    @SerializedName(value = "feeperiodid")
    private PaymentSubData feePeriod;

    @SerializedName(value = "feecomponentid")
    private PaymentSubData feeComponent;

    @SerializedName(value = "component_discount")
    private String componentDiscount;

    @SerializedName(value = "actualfeeamount")
    private String actualFeeAmount;

    @SerializedName(value = "advanceamount")
    private String advanceAmount;

    @SerializedName(value = "feecomponentid_key")
    private String feeComponentKey;

    @SerializedName(value = "is_old_data")
    private String isOldData;

    @SerializedName(value = "imprest_adjustment")
    private String imprestAdjustment;

    @SerializedName(value = "excess_amount_adjust")
    private String excessAmountAdjust;

    /**
     * Each excess-amount entry is parsed as another PaymentSubData, so the structure nests as deep
     * as the JSON does.
     */
    @SerializedName(value = "excess_amount_array")
    private List<PaymentSubData> excessAmountList;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Parcel stores values by
     * position, so adding, removing or reordering a field in one method but not the other makes
     * every later read pick up the wrong value.
     */
    protected PaymentSubData(Parcel in) {
        finePayable = in.readString();
        fineWaiver = in.readString();
        finePaid = in.readString();
        dueDays = in.readString();
        installmentId = in.readString();
        fineName = in.readString();
        waivedAmount = in.readString();
        feePeriodKey = in.readString();
        concessionAmount = in.readString();
        imprestAdjustment = in.readString();
        feeComponentKey = in.readString();
        advanceAmount = in.readString();
        excessAmountAdjust = in.readString();
        actualFeeAmount = in.readString();
        payableAmount = in.readString();
        paidAmount = in.readString();
        isOldData = in.readString();
        componentDiscount = in.readString();
        // Nested instances are read with this class's loader to match writeParcelable, which
        // records the class name before the data. A null written there comes back as null.
        feePeriod = in.readParcelable(PaymentSubData.class.getClassLoader());
        feeComponent = in.readParcelable(PaymentSubData.class.getClassLoader());
        // Rebuilds the excess list with this same CREATOR. createTypedArrayList returns null when
        // writeTypedList was given null, so a missing list stays null after the round trip.
        excessAmountList = in.createTypedArrayList(CREATOR);
        recordKey = in.readString();
        periodName = in.readString();
        itemName = in.readString();
    }

    /**
     * Parcelable requires this static field. The framework looks CREATOR up by name to rebuild
     * single instances and arrays when unparcelling.
     */
    public static final Creator<PaymentSubData> CREATOR = new Creator<PaymentSubData>() {
        @Override
        public PaymentSubData createFromParcel(Parcel in) {
            return new PaymentSubData(in);
        }

        @Override
        public PaymentSubData[] newArray(int size) {
            return new PaymentSubData[size];
        }
    };

    public String getFinePayable() {
        return finePayable;
    }

    public void setLocalFineId(int localFineId) {
        this.localFineId = localFineId;
    }

    public String getFineName() {
        return fineName;
    }

    public String getInstallmentId() {
        return installmentId;
    }

    public String getDueDays() {
        return dueDays;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getLocalFineId() {
        return localFineId;
    }

    /**
     * The flags argument is passed on to the nested writeParcelable calls, so nested instances are
     * written under the same flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(finePayable);
        parcel.writeString(fineWaiver);
        parcel.writeString(finePaid);
        parcel.writeString(dueDays);
        parcel.writeString(installmentId);
        parcel.writeString(fineName);
        parcel.writeString(waivedAmount);
        parcel.writeString(feePeriodKey);
        parcel.writeString(concessionAmount);
        parcel.writeString(imprestAdjustment);
        parcel.writeString(feeComponentKey);
        parcel.writeString(advanceAmount);
        parcel.writeString(excessAmountAdjust);
        parcel.writeString(actualFeeAmount);
        parcel.writeString(payableAmount);
        parcel.writeString(paidAmount);
        parcel.writeString(isOldData);
        parcel.writeString(componentDiscount);
        parcel.writeParcelable(feePeriod,i);
        parcel.writeParcelable(feeComponent,i);
        parcel.writeTypedList(excessAmountList);
        parcel.writeString(recordKey);
        parcel.writeString(periodName);
        parcel.writeString(itemName);
    }
}

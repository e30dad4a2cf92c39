/*
 * Built through the setters rather than parsed by Gson, since no field carries a JSON name. The
 * selected flag is the only state meant to change after building, as the user ticks or unticks the
 * row.
 */
package com.belbevo.demotransport.domains;

import java.util.List;

/**
 * One installment offered for online payment: its name and id, the amount to pay for it and the
 * fee cycle rows that are sent on when it is selected.
 */
public class InstallmentData {
    private String id;
    private String name;
    /**
     * Kept as text, so a caller must parse it to a number before adding it. For example, "1500.00"
     * adds 1500 to the total.
     */
    private String paidAmount;
    private List<PaymentSubData> feeCycle;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The installment's name, as shown in its row.
     */
    public String getLabelName() {
        return name;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * The amount of the installment's "paidamount" entry, added to the total when selected.
     */
    public String getAmount() {
        return paidAmount;
    }

    public List<PaymentSubData> getFeeCycle() {
        return feeCycle;
    }

    public void setFeeCycle(List<PaymentSubData> feeCycle) {
        this.feeCycle = feeCycle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

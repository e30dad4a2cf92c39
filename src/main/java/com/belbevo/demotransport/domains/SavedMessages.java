/*
 * Defines a Room table of saved message texts keyed by an integer id. Gson can also read or write
 * its fields as JSON.
 */
package com.belbevo.demotransport.domains;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class SavedMessages {

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setSmsValue(String smsValue) {
        this.smsValue = smsValue;
    }

    @PrimaryKey
    @SerializedName(value = "uniqueId")
    private int uniqueId;

    @SerializedName(value = "smsValue")
    private String smsValue;

    public String getSmsValue() {
        return smsValue;
    }
}

/*
 * Maps a JSON response whose "itemlist" array Gson unpacks into SalesItemData objects. Each of
 * those can also be stored as a Room row keyed by its uniqueId. The wrapper itself is not an
 * entity; it just carries the list from the parser onward.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SalesItemModel {

    /**
     * Stays null if the response has no "itemlist" key, so callers of getItems must handle null as
     * well as an empty list.
     */
    @SerializedName("itemlist")
    private ArrayList<SalesItemData> items;

    public ArrayList<SalesItemData> getItems() {
        return items;
    }

    @Entity
    public static class SalesItemData {

        /**
         * The same value serves as the JSON id and the table key. Without autoGenerate, an item
         * whose response lacks "uniqueId" keeps 0, so two such items collide on insert.
         */
        @SerializedName("uniqueId")
        @PrimaryKey
        private int uniqueId;

        @SerializedName("itemName")
        private String itemName;

        @SerializedName("totalamount")
        private String totalAmount;

        @SerializedName("receiptno")
        private String receiptNo;

        @SerializedName("saleDate")
        private String saleDate;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemName() {
            return itemName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        public String getSaleDate() {
            return saleDate;
        }
    }
}

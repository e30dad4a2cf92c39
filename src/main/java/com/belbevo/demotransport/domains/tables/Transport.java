/*
 * Holds one transport record parsed from JSON and stored as a single Room row. The pickup leg and
 * the drop leg each have a route, route id, stop, time and tracking URL. The record also holds
 * names and contact numbers for the driver, conductor and two incharges, plus a seat number and
 * remarks. Every value is kept as delivered, with no parsing of times, URLs or numbers. The row
 * key is a local id that the JSON does not supply.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class Transport {

    /**
     * Not read from JSON; stays 0 unless setTransportId is called, so saving two records without
     * setting it makes them share one key.
     */
    @PrimaryKey
    private int transportId;

    /**
     * Stored as plain text; nothing here checks that it is a well-formed URL before use.
     */
    @SerializedName("pickup_tracking_url")
    private String pickupTrackingUrl;

    @SerializedName("drop_route")
    private String dropRoute;

    /**
     * The first and second incharge each have a name and a contact number field. The pairs are
     * independent, so either may be null on its own.
     */
    @SerializedName("second_incharge_name")
    private String secondInchargeName;

    @SerializedName("driver_name")
    private String driverName;

    /**
     * Contact numbers are strings so leading zeros, spaces and a plus sign are kept as received.
     */
    @SerializedName("conductor_contactno")
    private String conductorContactNo;

    /**
     * Times are raw strings; comparing or sorting them needs parsing into a time type first.
     */
    @SerializedName("drop_time")
    private String dropTime;

    @SerializedName("first_incharge_name")
    private String firstInchargeName;

    /**
     * Typed int, while pickupRouteId is a String, so comparing the two route ids needs a
     * conversion. A missing key leaves 0 here but null there.
     */
    @SerializedName("dropuprouteid")
    private int dropUpRouteId;

    /**
     * Free text from the response, stored and returned unchanged.
     */
    @SerializedName("remarks")
    private String remarks;

    @SerializedName("drop_tracking_url")
    private String dropTrackingUrl;

    /**
     * Stop names for the two legs are separate fields, so a record can hold different pickup and
     * drop stops.
     */
    @SerializedName("drop_stop")
    private String dropStop;

    @SerializedName("pickuprouteid")
    private String pickupRouteId;

    @SerializedName("conductor_name")
    private String conductorName;

    @SerializedName("pickup_stop")
    private String pickupStop;

    @SerializedName("second_incharge_contactno")
    private String secondInchargeContactNo;

    @SerializedName("first_incharge_contactno")
    private String firstInchargeContactNo;

    @SerializedName("driver_contactno")
    private String driverContactNo;

    @SerializedName("pickup_route")
    private String pickupRoute;

    @SerializedName("pickup_time")
    private String pickupTime;

    /**
     * Seat number stays text, so a value containing letters is kept as is.
     */
    @SerializedName("seatno")
    private String seatNo;

    public int getTransportId() {
        return transportId;
    }

    public void setTransportId(int transportId) {
        this.transportId = transportId;
    }

    public void setPickupTrackingUrl(String pickupTrackingUrl) {
        this.pickupTrackingUrl = pickupTrackingUrl;
    }

    public String getPickupTrackingUrl() {
        return pickupTrackingUrl;
    }

    public void setDropUpRouteId(int dropUpRouteId) {
        this.dropUpRouteId = dropUpRouteId;
    }

    public void setDropRoute(String dropRoute) {
        this.dropRoute = dropRoute;
    }

    public String getDropRoute() {
        return dropRoute;
    }

    public void setSecondInchargeName(String secondInchargeName) {
        this.secondInchargeName = secondInchargeName;
    }

    public String getSecondInchargeName() {
        return secondInchargeName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setConductorContactNo(String conductorContactNo) {
        this.conductorContactNo = conductorContactNo;
    }

    public String getConductorContactNo() {
        return conductorContactNo;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setFirstInchargeName(String firstInchargeName) {
        this.firstInchargeName = firstInchargeName;
    }

    public String getFirstInchargeName() {
        return firstInchargeName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getDropUpRouteId() {
        return dropUpRouteId;
    }

    public void setDropTrackingUrl(String dropTrackingUrl) {
        this.dropTrackingUrl = dropTrackingUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setDropStop(String dropStop) {
        this.dropStop = dropStop;
    }

    public String getDropTrackingUrl() {
        return dropTrackingUrl;
    }

    public void setPickupRouteId(String pickupRouteId) {
        this.pickupRouteId = pickupRouteId;
    }

    public String getDropStop() {
        return dropStop;
    }

    public void setConductorName(String conductorName) {
        this.conductorName = conductorName;
    }

    public String getPickupRouteId() {
        return pickupRouteId;
    }

    public void setPickupStop(String pickupStop) {
        this.pickupStop = pickupStop;
    }

    public String getConductorName() {
        return conductorName;
    }

    public void setSecondInchargeContactNo(String secondInchargeContactNo) {
        this.secondInchargeContactNo = secondInchargeContactNo;
    }

    public String getPickupStop() {
        return pickupStop;
    }

    public void setFirstInchargeContactNo(String firstInchargeContactNo) {
        this.firstInchargeContactNo = firstInchargeContactNo;
    }

    public String getSecondInchargeContactNo() {
        return secondInchargeContactNo;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public String getFirstInchargeContactNo() {
        return firstInchargeContactNo;
    }

    public void setPickupRoute(String pickupRoute) {
        this.pickupRoute = pickupRoute;
    }

    public String getDriverContactNo() {
        return driverContactNo;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getPickupRoute() {
        return pickupRoute;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getSeatNo() {
        return seatNo;
    }
}

/*
 * Gson fills a guest id and a list of menu rows from the guest answer. guestId is an int, so it
 * reads 0 when "guestid" is absent, while a missing "items" leaves the list null.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.GuestMenu;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The guest-user info: the menu that a guest may browse and the guest id the server gives out.
 */
public class GuestData {

    @SerializedName("guestid")
    private int guestId;

    @SerializedName("items")
    private List<GuestMenu> items;

    public int getGuestId() {
        return guestId;
    }

    public List<GuestMenu> getItems() {
        return items;
    }
}

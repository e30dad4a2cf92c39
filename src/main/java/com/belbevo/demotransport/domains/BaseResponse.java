/*
 * Gson fills message by reflection; it is null when the answer lacks that key.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer that carries only a message, such as "Data Saved".
 */
public class BaseResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}

/*
 * Gson reads the count and the domain list separately, so count is whatever the server sent and is
 * not computed from the list. getCount and getDomainCount return the same field.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.Domain;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The school lookup's answer: the schools (domains) found for a school code or group id.
 */
public class MultipleDomain {

    @SerializedName("count")
    private int count;

    @SerializedName("domainlist")
    private List<Domain> domainList;

    public int getCount() {
        return count;
    }

    public int getDomainCount() {
        return count;
    }

    public List<Domain> getDomainList() {
        return domainList;
    }
}

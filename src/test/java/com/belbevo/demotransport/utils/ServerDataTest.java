/*
 * Checks which base URL the Retrofit client and AppUtil's URL builder use as a school domain is
 * chosen and then cleared.
 */
package com.belbevo.demotransport.utils;

import static org.junit.Assert.assertEquals;

import com.belbevo.demotransport.services.BaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The global server until a school's domain is chosen, then that domain, until it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {

    @Test
    public void requestsGoToTheChosenSchoolsServer() {
        assertEquals("http://localhost:8089/", BaseService.buildRetrofit().baseUrl().toString());

        ServerData.getInstance().setDomainUrl("http://localhost:8089/school");
        // Retrofit's base URL gains a trailing slash, while getBaseUrl keeps the domain as it was
        // set.
        assertEquals("http://localhost:8089/school/", BaseService.buildRetrofit().baseUrl().toString());
        assertEquals("http://localhost:8089/school", ServerData.getInstance().getBaseUrl());
        // With a null first argument, the path is joined to the chosen domain without a doubled
        // slash.
        assertEquals("http://localhost:8089/school/file?key=a.png", AppUtil.buildServerUrl(null, "/file?key=a.png"));

        ServerData.setDomainSelected(false);
        assertEquals("http://localhost:8089/", ServerData.getCurrentServer().getBaseUrl());
    }
}

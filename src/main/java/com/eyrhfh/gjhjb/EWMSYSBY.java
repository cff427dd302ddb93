/*
 * Builds a Retrofit service for the app-config server, with Gson converting JSON bodies, and hands
 * it out through getService.
 */
package com.eyrhfh.gjhjb;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit client of the app's server; server 1 is the app-config server. */
public class EWMSYSBY {

    /** Where the app-config server listens: the system property ewmsys.server, else this machine. */
    public static String getBaseUrl() {
        return System.getProperty("ewmsys.server", "http://localhost:8731/");
    }

    private final EWMSYSCB service;

    public EWMSYSBY(int server) {
        // The base URL is read only here, so a later change to ewmsys.server reaches only clients
        // built after it.
        service = new Retrofit.Builder().baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(EWMSYSCB.class);
    }

    public EWMSYSCB getService() {
        return service;
    }
}

/*
 * Stand-in for AMap search's suggested city (offered when a keyword finds no place).
 */
package com.amap.api.services.core;

public class SuggestionCity {
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}

package com.bradavik.vpn.dating.free.localdata.model;

/**
 * One VPN server, by its country: the long name (such as Japan) and the short code (such as JP).
 */
public class Server {

    private String countryLong;
    private String countryShort;

    public Server(String countryLong, String countryShort) {
        this.countryLong = countryLong;
        this.countryShort = countryShort;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public String getCountryShort() {
        return countryShort;
    }
}

/*
 * Stand-in for Baidu's location SDK class com.baidu.location.BDLocation (the vendor SDK needs
 * native libraries and a key). One location fix as LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {

    /** A network fix, as the SDK reports one. */
    public static final int TypeNetWorkLocation = 161;
    /** No location could be had (nothing is set). */
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;

    BDLocation() {
    }

    BDLocation(double latitude, double longitude, String province, String city, String district,
               String street, String streetNumber, String addrStr) {
        this.locType = TypeNetWorkLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

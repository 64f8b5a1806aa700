/*
 * Describes a named point with a longitude, a latitude and a user count. The setters return this,
 * so an instance can be filled in one chained expression, for example new
 * CircleEntity().setName(n).setLon(x).setLat(y).
 */
package com.ralvolor.cn.entity;

public class CircleEntity {

    private String name;
    /**
     * lon and lat are unchecked doubles that read as 0.0 when unset.
     */
    private double lon;
    private double lat;
    private int userTotal;

    public String getName() {
        return name;
    }

    public CircleEntity setName(String name) {
        this.name = name;
        return this;
    }

    public int getUserTotal() {
        return userTotal;
    }

    public CircleEntity setUserTotal(int userTotal) {
        this.userTotal = userTotal;
        return this;
    }

    public double getLon() {
        return lon;
    }

    public CircleEntity setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public CircleEntity setLat(double lat) {
        this.lat = lat;
        return this;
    }
}

/*
 * Read-only marker data for one map user. The lat and lon pair places the user, and the other
 * fields are shown with the marker.
 */
package com.ralvolor.cn.entity;

/**
 * One user shown on the nearby map, from user/position/position_user_data.
 */
public class UserListEntity {

    private int userId;
    private String name;
    private String icon;
    private String userJob;
    /**
     * Plain doubles, so a missing key gives 0.0 rather than null.
     */
    private double lat;
    private double lon;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserJob() {
        return userJob;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}

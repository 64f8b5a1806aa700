/*
 * Read-only view of a city entry: numeric id, display name and city code.
 */
package com.ralvolor.cn.callback;

public interface CityItem {
    int getId();

    String getName();

    String getCityCode();
}

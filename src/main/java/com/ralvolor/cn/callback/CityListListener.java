package com.ralvolor.cn.callback;

import java.util.ArrayList;

public interface CityListListener {
    /**
     * Takes a concrete ArrayList of CityItem, while RegionLoader's callback takes a List.
     */
    void onCityList(ArrayList<CityItem> data);
}

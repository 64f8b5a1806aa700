package com.ralvolor.cn.callback;

import java.util.List;

/**
 * 地区接口
 *
 */
public interface RegionLoader {
    /**
     * load cities
     *
     * @param provinceId province id
     * @param type       type
     * @param listener   result callback
     */
    void loadCities(int provinceId, int type, CitiesCallback listener);

    /**
     * cities callback
     *
     */
    interface CitiesCallback {
        /**
         * city list
         *
         * @param result list
         */
        void onCitiesLoaded(List<CityItem> result);
    }
}

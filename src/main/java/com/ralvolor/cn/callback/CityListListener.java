/*
 * Callback that hands a list of CityItem entries to its receiver.
 */
package com.ralvolor.cn.callback;

import java.util.List;

public interface CityListListener {
    void onCityList(List<CityItem> data);
}

/*
 * Holds a single process-wide picker that reads the region tree once from app_city.json into a
 * static list and shows it in a bottom dialog as a three-level AddressSelector. The RegionLoader
 * built in show maps level 0 to the loaded entries, level 1 to the districts of the entry at the
 * given index, and level 2 to the children of a level-1 entry, using list indexes as ids. The
 * chosen items become three code and name pairs for the SubmitListener, which must be set before a
 * selection completes.
 */
package com.ralvolor.cn.common;

import android.app.Activity;

import com.ralvolor.cn.callback.CityItem;
import com.ralvolor.cn.callback.CityListListener;
import com.ralvolor.cn.callback.RegionLoader;
import com.ralvolor.cn.callback.SubmitListener;
import com.ralvolor.cn.entity.AppCityEntity;
import com.ralvolor.cn.ui.dialog.BottomDialog;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    private static final CityPicker INSTANCE = new CityPicker();

    private CityPicker() {
        CityLoader.loadCities("app_city.json", list -> {
            if (ObjectUtils.isNotEmpty(list)) {
                cities.addAll(list);
            }
        });
    }

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    private static final List<AppCityEntity> cities = new ArrayList<>();

    private SubmitListener selectionCallback;

    public void show(Activity activity) {
        // Nothing is shown until the city data has been loaded.
        if (ObjectUtils.isEmpty(cities)) {
            return;
        }
        final BottomDialog dialog = new BottomDialog(activity);
        final AddressSelector addressSelector = new AddressSelector(activity, 3);
        addressSelector.setCallback(new CityListListener() {
            @Override
            public void onCityList(List<CityItem> result) {
                LogUtils.debug("选择的数据 " + ObjectUtils.isEmpty(result));
                // A two-item result comes from finishPartialSelection(2) when a city has no
                // districts. The first item then fills both the province and city slots, and the
                // second fills the last slot.
                if (result.size() == 2) {
                    selectionCallback.onSubmit(result.get(0).getCityCode(), result.get(0).getName(), result.get(0).getCityCode(), result.get(0).getName(), result.get(1).getCityCode(), result.get(1).getName());
                } else {
                    selectionCallback.onSubmit(result.get(0).getCityCode(), result.get(0).getName(), result.get(1).getCityCode(), result.get(1).getName(), result.get(2).getCityCode(), result.get(2).getName());
                }
                dialog.dismiss();
            }
        });
        // These lists are reused across loader calls. AddressSelector copies their contents into
        // its own lists, so clearing them on a later call does not empty the list on screen.
        final List<CityItem> pItems = new ArrayList<>();
        final List<CityItem> cItems = new ArrayList<>();
        final List<CityItem> arItems = new ArrayList<>();
        final List<AppCityEntity.CityDistrictsEntity> districtsEntitiesChild = new ArrayList<>();
        addressSelector.setDataProvider(new RegionLoader() {
            @Override
            public void loadCities(int level, int id, CitiesCallback callback) {
                // Level 0 rebuilds province items, passing the loop index as the second argument
                // to createCity, because the id handed back for level 1 is used as an index into
                // cities.
                if (level == 0) {
                    pItems.clear();
                    cItems.clear();
                    arItems.clear();
                    districtsEntitiesChild.clear();
                    for (int i = 0; i < cities.size(); i++) {//省份数据
                        AppCityEntity app = cities.get(i);
                        pItems.add(AppHelper.createCity(app.getName(), i, app.getCode()));
                    }
                    callback.onCitiesLoaded(pItems);
                } else if (level == 1) {
                    cItems.clear();
                    districtsEntitiesChild.clear();
                    pItems.clear();
                    arItems.clear();
                    // Keeps the chosen province's cities so level 2 can look them up by index;
                    // level 2 therefore depends on level 1 having run for the same province.
                    districtsEntitiesChild.addAll(cities.get(id).getDistricts());
                    for (int i = 0; i < districtsEntitiesChild.size(); i++) {//城市市级
                        AppCityEntity.CityDistrictsEntity app = districtsEntitiesChild.get(i);
                        cItems.add(AppHelper.createCity(app.getName(), i, app.getCode()));
                    }
                    callback.onCitiesLoaded(cItems);
                } else if (level == 2) {
                    arItems.clear();
                    List<AppCityEntity.CityDistrictsEntity.DistrictsEntity> districtsEntitys = districtsEntitiesChild.get(id).getDistricts();
                    // When the city has no districts, the selection ends with two levels and the
                    // loader callback is not called.
                    if (ObjectUtils.isEmpty(districtsEntitys)) {
                        //没有下一级了
                        addressSelector.finishPartialSelection(2);
                        return;
                    }
                    for (int i = 0; i < districtsEntitys.size(); i++) {//城市区级
                        AppCityEntity.CityDistrictsEntity.DistrictsEntity app = districtsEntitys.get(i);
                        arItems.add(AppHelper.createCity(app.getName(), i, app.getCode()));
                    }
                    callback.onCitiesLoaded(arItems);
                }
            }
        });
        dialog.setContent(activity, addressSelector);
        dialog.show();
    }

    /**
     * Receives the final codes and names; the callback in show calls it without a null check.
     */
    public void setSelectionCallback(SubmitListener selectionCallback) {
        this.selectionCallback = selectionCallback;
    }
}

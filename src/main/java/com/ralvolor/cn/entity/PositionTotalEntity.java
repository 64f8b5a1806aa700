package com.ralvolor.cn.entity;

import java.util.List;

/**
 * Nearby totals from user/position/position_total_data: the user's own last position, whether the
 * user is shown on the map, and the user counts per province, city and area.
 */
public class PositionTotalEntity {

    private LastPositionEntity lastPosition;
    /**
     * 1 when the user is shown on the map, 2 when hidden; the same values
     * user/position/position_flag_update takes.
     */
    private int positionFlag;
    private List<ProvinceListEntity> provinceList;
    private List<CityListEntity> cityList;
    private List<AreaListEntity> areaList;

    public LastPositionEntity getLastPosition() {
        return lastPosition;
    }

    /**
     * Read from positionFlag, so setPositionFlag changes it.
     */
    public boolean isShowUser() {
        return positionFlag == 1;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public List<ProvinceListEntity> getProvinceList() {
        return provinceList;
    }

    public List<CityListEntity> getCityList() {
        return cityList;
    }

    public List<AreaListEntity> getAreaList() {
        return areaList;
    }

    public static class ProvinceListEntity {

        private String province;
        private double lat;
        private double lon;
        private int userTotal;

        public String getProvince() {
            return province;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getUserTotal() {
            return userTotal;
        }
    }

    public static class CityListEntity {

        private String city;
        private double lat;
        private double lon;
        private int userTotal;

        public String getCity() {
            return city;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getUserTotal() {
            return userTotal;
        }
    }

    public static class AreaListEntity {

        private String area;
        private double lat;
        private double lon;
        private int userTotal;

        public String getArea() {
            return area;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getUserTotal() {
            return userTotal;
        }
    }
}

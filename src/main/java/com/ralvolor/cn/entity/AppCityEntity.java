package com.ralvolor.cn.entity;

import java.util.List;

/**
 * One province of the asset app_city.json, with its cities and their districts. CityLoader parses
 * the file with fastjson, which fills fields only through setters, so every level has setters and
 * an implicit no-arg constructor, and the nested classes are public static.
 */
public class AppCityEntity {

    private String name;
    private String code;
    private List<CityDistrictsEntity> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityDistrictsEntity> getDistricts() {
        return districts;
    }

    public void setDistricts(List<CityDistrictsEntity> districts) {
        this.districts = districts;
    }

    /**
     * A city. districts may be null or empty when the city has no lower level.
     */
    public static class CityDistrictsEntity {

        private String name;
        private String code;
        private List<DistrictsEntity> districts;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<DistrictsEntity> getDistricts() {
            return districts;
        }

        public void setDistricts(List<DistrictsEntity> districts) {
            this.districts = districts;
        }

        /**
         * A district, the last level.
         */
        public static class DistrictsEntity {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}

/*
 * Nests three levels: a province lists its cities in data, each city lists its districts in list,
 * and each district has a name and a code. Each level's toString returns just its name, which is
 * the text the picker shows.
 */
package com.example.yao12345.mvp.data.bean;

import java.util.List;

/**
 * A province of assets/area.json with its cities and their districts. Each shows as its name in
 * the area picker.
 */
public class ProvinceBean {

    private String province;
    private String provincecode;
    private List<CityBean> data;

    public String getProvince() {
        return province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    /**
     * Named data on this level but list on the city level.
     */
    public List<CityBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Returns the name alone, so a province without a name yields null.
        return province;
    }

    public static class CityBean {

        private String city;
        private String citycode;
        private List<AreaBean> list;

        public String getCity() {
            return city;
        }

        public String getCitycode() {
            return citycode;
        }

        public List<AreaBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            return city;
        }

        public static class AreaBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}

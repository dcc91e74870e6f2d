/*
 * Response payload whose map keeps the server's key order, with each key mapping to its list of
 * cities.
 */
package com.ixreria.utils.cityselect;

import java.util.LinkedHashMap;
import java.util.List;

public class CityListDTO {
    private LinkedHashMap<String, List<CityInfo>> citys;

    public LinkedHashMap<String, List<CityInfo>> getCitys() {
        return citys;
    }

    public void setCitys(LinkedHashMap<String, List<CityInfo>> citys) {
        this.citys = citys;
    }

}

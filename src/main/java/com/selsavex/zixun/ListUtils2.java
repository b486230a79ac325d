/*
 * One static check, by equals, of whether a city is in a list. Null on either side gives false.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * City list checks of the order forms.
 */
public class ListUtils2 {

    /** Whether the city (its pinyin) is one of the cities; a null city is in none. */
    public static boolean containsCity(List<String> cities, String city) {
        return city != null && cities != null && cities.contains(city);
    }
}

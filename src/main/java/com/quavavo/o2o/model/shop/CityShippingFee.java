/*
 * Wraps the fee map as given; getFee returns that map itself, which is null until filled.
 */
package com.quavavo.o2o.model.shop;

import java.util.Map;

/**
 * A shop's shipping fee to one city (shop/template/fee): fees in cents by shipping way, "1" the
 * express.
 */
public class CityShippingFee {
    private Map<String, Integer> fee;

    public Map<String, Integer> getFee() {
        return fee;
    }
}

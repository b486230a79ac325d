/*
 * Holds the city, type, product and shop ids of a push message as strings. The setters assign
 * capitalised fields without "this" because the parameter names differ in case.
 */
package com.quavavo.o2o.index.message;

public class Push_params_info {
private String CityID;
private String typeID;
private String ProductID;
private String ShopID;

public String getCityID() {
    return CityID;
}

public void setCityID(String cityID) {
    CityID = cityID;
}

public String getTypeID() {
    return typeID;
}

public void setTypeID(String typeID) {
    this.typeID = typeID;
}

public String getProductID() {
    return ProductID;
}

public void setProductID(String productID) {
    ProductID = productID;
}

public String getShopID() {
    return ShopID;
}

public void setShopID(String shopID) {
    ShopID = shopID;
}
}

package com.quavavo.o2o.index.me.model;

/**
 * Plain counters for order states, each starting at 0; the fields are public, so callers may
 * bypass the setters.
 */
public class OrderSate {
    public int returnCount = 0;//退货 	
    public int fhCount = 0;//发货		
    public int shCount = 0;//收货		
    public int prCount = 0;//评价		
    public int zfCount = 0;//支付		

    public int getReturnCount() {
        return returnCount;
    }
    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }
    public int getFhCount() {
        return fhCount;
    }
    public void setFhCount(int fhCount) {
        this.fhCount = fhCount;
    }
    public int getShCount() {
        return shCount;
    }
    public void setShCount(int shCount) {
        this.shCount = shCount;
    }
    public int getPrCount() {
        return prCount;
    }
    public void setPrCount(int prCount) {
        this.prCount = prCount;
    }
    public int getZfCount() {
        return zfCount;
    }
    public void setZfCount(int zfCount) {
        this.zfCount = zfCount;
    }
}

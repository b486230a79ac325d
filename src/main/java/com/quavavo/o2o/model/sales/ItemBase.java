package com.quavavo.o2o.model.sales;

import java.io.Serializable;

/**
 * An item on sale (the goods of a brand sale).
 */
public class ItemBase implements Serializable {
}

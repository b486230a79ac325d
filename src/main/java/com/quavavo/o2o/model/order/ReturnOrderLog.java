package com.quavavo.o2o.model.order;

import java.io.Serializable;

/**
 * It has no fields. It is Serializable so that ReturnOrderInfoVo, which holds one, can be
 * serialized.
 */
public class ReturnOrderLog implements Serializable {
	private static final long serialVersionUID = 1L;
}

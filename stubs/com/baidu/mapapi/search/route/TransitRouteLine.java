package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

/** Stand-in for the Baidu Map SDK's transit route line (device/server SDK, not on Maven Central). */
public class TransitRouteLine extends RouteLine<Object> {
}

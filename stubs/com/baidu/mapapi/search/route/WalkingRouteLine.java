package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

/** Stand-in for the Baidu Map SDK's walking route line (device/server SDK, not on Maven Central). */
public class WalkingRouteLine extends RouteLine<Object> {
}

package com.baidu.mapapi.search;

/** Stand-in for the old Baidu Map SDK's MKSuggestionResult (device/server SDK, not on Maven Central); the stand-in search never produces one. */
public class MKSuggestionResult {
}

package com.selsavex.m7.event

/**
 * Carries the company that was clicked; being a data class, two events with the same company
 * compare equal.
 */
data class ImCompanyClickEvent(val company: String)

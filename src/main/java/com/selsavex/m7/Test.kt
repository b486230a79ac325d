package com.selsavex.m7

/**
 * Empty class with no members; nothing in these files refers to it.
 */
class Test

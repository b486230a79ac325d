package com.selsavex.zixun;

/**
 * Colour resources as colour values (the same as {@link ColorResolver}).
 */
public class ColorHelper extends ColorResolver {
}

package com.selsavex.zixun;

/**
 * The name the screens use for {@link ColorResolver}: colour resources as colour values.
 */
public class ColorCompat extends ColorResolver {
}

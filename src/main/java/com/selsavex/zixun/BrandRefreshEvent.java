package com.selsavex.zixun;

/**
 * The live room's brand list changed; a public replay asks for it again.
 */
public class BrandRefreshEvent {
}

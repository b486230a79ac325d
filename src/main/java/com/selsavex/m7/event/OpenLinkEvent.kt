package com.selsavex.m7.event

class OpenLinkEvent {
    /**
     * Empty until the sender sets it, so receivers should expect a blank link.
     */
    var link: String = ""
}

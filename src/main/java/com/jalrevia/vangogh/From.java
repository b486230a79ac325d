package com.jalrevia.vangogh;

/**
 * Where a loaded image came from.
 */
public enum From {
    Memory, Disk, Network
}

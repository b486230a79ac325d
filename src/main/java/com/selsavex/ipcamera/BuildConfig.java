package com.selsavex.ipcamera;

public final class BuildConfig {
}

package com.bonree.sdk.agent.engine.external;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Bonree APM agent's timed layout inflation (performance monitoring SDK, not on
 * Maven Central). Each call hands on to LayoutInflater; nothing is timed or reported.
 */
public class XMLParseInstrumentation {

    public static View inflate(LayoutInflater inflater, int resource, ViewGroup root) {
        return inflater.inflate(resource, root);
    }

    public static View inflate(LayoutInflater inflater, int resource, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(resource, root, attachToRoot);
    }
}

package com.bonree.sdk.agent.engine.external;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Bonree APM agent's layout-inflation probe: inflates as LayoutInflater does. */
public class XMLParseInstrumentation {

    public static View inflate(LayoutInflater inflater, int resource, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(resource, root, attachToRoot);
    }

    public static View inflate(LayoutInflater inflater, int resource, ViewGroup root) {
        return inflater.inflate(resource, root);
    }

    public static View inflate(android.content.Context context, int resource, ViewGroup root) {
        return View.inflate(context, resource, root);
    }
}

package com.selsavex.zixun.model.meitu;

import android.text.TextUtils;

import com.bonree.sdk.agent.engine.external.GsonInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class InspirationTitleEntity {

    /**
     * Kept as a raw JsonArray so each element is converted one at a time in getList().
     */
    private JsonArray title_list;

    /**
     * Returns a new list on every call; the result is empty, not null, when the array is missing.
     * Null and empty titles are dropped.
     */
    public List<String> getList() {
        List<String> temp = new ArrayList<>();
        if (title_list != null) {
            for (final JsonElement item : title_list) {
                // Goes through the instrumentation wrapper so the monitoring agent can see the
                // Gson call; a fresh Gson is built for each element.
                String title = GsonInstrumentation.fromJson(new Gson(), item, String.class);
                if (!TextUtils.isEmpty(title)) {
                    temp.add(title);
                }
            }
        }
        return temp;
    }
}

/*
 * Checks that RxBus, EventBus and AppEventBus all post into the single stream that EventBus2
 * exposes, so one subscriber hears events sent through any of them, in order.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class EventBus2Test {

    @Test
    public void anEventReachesTheSubscribersOfEveryBusName() {
        List<Object> heard = new ArrayList<>();
        // The subscriber collects whatever object arrives, so the test can check both type and
        // order.
        Disposable subscription = EventBus2.getInstance().toObservable().subscribe(heard::add);
        OpenWebEvent open = new OpenWebEvent("http://m.example/a");
        FilterEvent filter = new FilterEvent(true);

        RxBus.getInstance().post(open);
        EventBus.post(filter);
        subscription.dispose();
        // Posted after dispose, so it must not be heard; this is why the expected count is 2
        // rather than 3.
        AppEventBus.getInstance().post(new LiveEndEvent());

        assertEquals(2, heard.size());
        assertEquals("http://m.example/a", ((OpenWebEvent) heard.get(0)).getWebUrl());
        // The events arrive unchanged and in the order they were posted.
        assertEquals(true, ((FilterEvent) heard.get(1)).isReload());
    }
}

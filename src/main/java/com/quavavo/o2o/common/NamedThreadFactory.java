/*
 * Names each new thread after the given name plus a counter; incrementAndGet keeps the numbers
 * unique across concurrent calls and starts them at 1.
 */
package com.quavavo.o2o.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of a pool under one name, numbered (NAME-1, NAME-2, ...).
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, name + "-" + count.incrementAndGet());
    }
}

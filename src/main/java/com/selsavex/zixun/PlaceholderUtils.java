/*
 * Hands out random indexes from one generator shared by all callers.
 */
package com.selsavex.zixun;

import java.util.Random;

/**
 * Picks which of the placeholder colours a loading picture shows.
 */
public final class PlaceholderUtils {

    private static final Random RANDOM = new Random();

    private PlaceholderUtils() {
    }

    /** A random index in [0, count); 0 when there are none. */
    public static int getRandomIndex(int count) {
        // Random.nextInt throws on a bound below 1, hence the guard. A count of 3 gives 0, 1 or 2.
        return count > 0 ? RANDOM.nextInt(count) : 0;
    }
}

package com.selsavex.zixun;

/**
 * The user asked, from a decoration stage panel, to talk to customer service about the order.
 */
public class ConsultEvent {
}

package com.selsavex.zixun;

/**
 * Asks the construction site list to show the service panel.
 */
public class ShowServiceEvent {
}

package com.selsavex.zixun;

/**
 * The house's decoration stage was reset; pages showing it reload.
 */
public class ResetHoseStageEvent {
}

package com.selsavex.zixun;

/** Something shown on the stage pages changed elsewhere (an RN page): they load again. */
public class OrdinaryViewRefreshEvent {
}

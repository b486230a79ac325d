package com.selsavex.zixun;

/** A page of a user's profile (the profile screen or one of its lists) that InfoPresenter loads. */
public interface IInfoView extends BaseView2 {
}

package com.selsavex.zixun

/** A screen showing or editing an inspiration album. */
interface IInspirationDetailView : BaseView

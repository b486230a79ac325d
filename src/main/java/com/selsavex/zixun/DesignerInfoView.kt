package com.selsavex.zixun

/** The designer card of a picture: shows the case the picture belongs to. */
interface DesignerInfoView : BaseView

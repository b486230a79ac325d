package com.selsavex.zixun

/** The wallet screen as its presenter sees it: it gets the balances through a callback. */
interface MyWalletView

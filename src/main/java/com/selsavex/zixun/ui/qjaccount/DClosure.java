package com.selsavex.zixun.ui.qjaccount;

/**
 * Runnable that calls the presenter's accessor with the argument 0 when run.
 */
class DClosure implements Runnable
{
    final AccountPresenter presenter;
    
    DClosure(final AccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public void run() {
        AccountPresenter.access$4400(this.presenter, 0);
    }
}

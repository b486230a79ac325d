/*
 * Contract for a routed target: UrlRouter builds one, then calls execute() once.
 */
package com.selsavex.zixun.ui.router;

public interface RouteAction {

    void execute();

}

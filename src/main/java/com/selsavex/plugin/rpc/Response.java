/*
 * Mutable result holder that RpcEngine fills; a statusCode of -1 marks a failed request.
 */
package com.selsavex.plugin.rpc;

/**
 * The answer to an RpcEngine request: status, body, and the status message.
 */
public class Response {
    public int statusCode;
    public String result;
    public String message;
}

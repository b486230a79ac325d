package com.quavavo.o2o.common.exception;

/**
 * Unchecked, so encryption failures can propagate without throws clauses, keeping the cause.
 */
public class EncryptException extends RuntimeException{
	public EncryptException(Throwable throwable){
		super(throwable);
	}
}

package com.cyvirel.quick.base_library.exception.runtime;

import com.cyvirel.quick.base_library.exception.BaseRuntimeException;

/**
 * Unchecked exception for failed initialization; it adds nothing beyond the base class.
 */
public class InitializationException extends BaseRuntimeException{
    /**
     * 构造与父类一致
     */
    public InitializationException(String msg) {
        super(msg);
    }
}

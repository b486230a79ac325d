package com.cyvirel.quick.base_library.exception.runtime;

import com.cyvirel.quick.base_library.exception.BaseRuntimeException;

/**
 * Unchecked exception for rejected parameters; logs only after setLog2File(true).
 */
public class IllegalParamException extends BaseRuntimeException{
    /**
     * 构造与父类一致
     */
    public IllegalParamException(String msg) {
        super(msg);
    }
}

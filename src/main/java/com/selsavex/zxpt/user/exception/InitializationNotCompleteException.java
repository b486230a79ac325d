/*
 * Unchecked, since its parent comes from the runtime exception package, so callers need not
 * declare it; it carries only a message.
 */
package com.selsavex.zxpt.user.exception;

import com.cyvirel.quick.base_library.exception.runtime.InitializationException;

/** A screen set up without a part it must provide (a view for its presenter, a fragment to show). */
public class InitializationNotCompleteException extends InitializationException {

    public InitializationNotCompleteException(String message) {
        super(message);
    }
}

package com.cyvirel.quick.base_library.exception;

import com.selsavex.zixun.DebugConfig;
import com.selsavex.zixun.AppLog;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Base for library runtime exceptions; overriding both printStackTrace forms makes stack output
 * depend on a flag and adds an optional one-line log of tag and message.
 */
public abstract class BaseRuntimeException extends RuntimeException{
    public String msg;
    private boolean isLog;

    public BaseRuntimeException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    public boolean isLog2File() {
        return isLog;
    }

    /**
     * Returns this so the flag can be set in the throw expression itself.
     */
    public BaseRuntimeException setLog2File(boolean isLog) {
        this.isLog = isLog;
        return this;
    }

    @Override
    public void printStackTrace(PrintStream ps) {
        // Printing the trace is gated by DebugConfig.DEBUG; the file log below runs regardless of that flag.
        if (DebugConfig.DEBUG) {
            super.printStackTrace(ps);
        }
        // Logs the stored msg when it is non-null, otherwise the inherited message.
        if (isLog2File()) {
            //记录日志
            AppLog.write(getTag()+"-->"+(getMsg() == null?getMessage():getMsg()));
        }
    }

    @Override
    public void printStackTrace(PrintWriter pw) {
        if (DebugConfig.DEBUG) {
            super.printStackTrace(pw);
        }
        if (isLog2File()) {
            //记录日志
            AppLog.write(getTag()+"-->"+(getMsg() == null?getMessage():getMsg()));
        }
    }
}

package com.quavavo.o2o.log;

/**
 * Logging contract with an info-level method taking a tag and a message.
 */
public interface ILogger
{
	void i(String tag, String msg);
}

package com.quavavo.o2o.scanner.executor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public class ResultHandler
{
  private ParsedResult   result;

  public ResultHandler(ParsedResult result)
  {
    this.result = result;
  }

  /**
   * Carriage returns are removed so CRLF line breaks in scanned text show as single line breaks.
   */
  public CharSequence getDisplayContents()
  {
    String contents = result.getDisplayResult();
    return contents.replace("\r", "");
  }

  public final ParsedResultType getType()
  {
    return result.getType();
  }
}

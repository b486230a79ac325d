package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's error record (real-time messaging service SDK, native, not usable here). */
public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode) {
        this(errorCode, "");
    }

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorDescription() { return errorDescription; }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorDescription:" + errorDescription;
    }
}

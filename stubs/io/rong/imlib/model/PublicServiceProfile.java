package io.rong.imlib.model;

/** Stand-in for the RongCloud IM SDK's public service account record (IM service SDK, not on Maven Central). */
public class PublicServiceProfile {
    private String targetId;
    private String name;

    public String getTargetId() { return targetId; }

    public String getName() { return name; }
}

package com.hc.fullscreennative;

/**
 * A paid impression as Unity reads it; Gson writes the field names as they are.
 */
public class ImpressionData {
    public float Revenue;
    public String Placement;
    public String AdUnitIdentifier;
    public String CountryCode;
    public String NetworkName;
    public String AdFormat;
}

/* Stand-in for the S3 client's region (see CognitoCachingCredentialsProvider). */
package com.pelnorix.logging.sdkamazonaws.regions;

/**
 * getName gives the enum here, where the AWS SDK's Region returns a name string.
 */
public final class Region {
    private final Regions name;

    private Region(Regions name) {
        this.name = name;
    }

    public static Region getRegion(Regions name) {
        return new Region(name);
    }

    public Regions getName() {
        return name;
    }
}

/* Stand-in for the S3 client's region names (see CognitoCachingCredentialsProvider). */
package com.pelnorix.logging.sdkamazonaws.regions;

/**
 * Holds only two regions, unlike the AWS SDK's full list.
 */
public enum Regions {
    US_EAST_1, US_EAST_2
}

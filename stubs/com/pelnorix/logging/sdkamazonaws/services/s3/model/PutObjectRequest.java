/* Stand-in for the S3 client's upload request (see CognitoCachingCredentialsProvider). */
package com.pelnorix.logging.sdkamazonaws.services.s3.model;

import java.io.File;

/**
 * Exposes public fields only, where the AWS SDK's request uses getters and setters.
 */
public class PutObjectRequest {
    public final String bucketName;
    public final String key;
    public final File file;

    public PutObjectRequest(String bucketName, String key, File file) {
        this.bucketName = bucketName;
        this.key = key;
        this.file = file;
    }
}

/*
 * Stand-in for the S3 client (see CognitoCachingCredentialsProvider): putObject stores the file
 * as <s3.dir>/<region>/<bucket path>/<key>.
 */
package com.pelnorix.logging.sdkamazonaws.services.s3;

import com.pelnorix.logging.sdkamazonaws.auth.CognitoCachingCredentialsProvider;
import com.pelnorix.logging.sdkamazonaws.regions.Region;
import com.pelnorix.logging.sdkamazonaws.services.s3.model.PutObjectRequest;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * putObject copies into a local folder and returns nothing, where the AWS SDK uploads to S3 and
 * returns a result.
 */
public class AmazonS3Client {
    private final File root;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentials, Region region) {
        root = new File(credentials.getRoot(), region.getName().name());
    }

    public void putObject(PutObjectRequest request) throws IOException {
        File target = new File(new File(root, request.bucketName), request.key);
        if (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs()) {
            throw new IOException("can't create " + target.getParent());
        }
        Files.copy(request.file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}

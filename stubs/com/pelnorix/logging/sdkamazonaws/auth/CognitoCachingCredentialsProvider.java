/*
 * Stand-in for the S3 client's Cognito credentials provider (no registry serves the SDK's
 * repackaged copy, and the service can't be had here). It only carries what the client needs:
 * the folder, named by the system property "s3.dir" (default: the app's files/s3), that stands
 * in for the bucket store.
 */
package com.pelnorix.logging.sdkamazonaws.auth;

import android.content.Context;
import com.pelnorix.logging.sdkamazonaws.regions.Regions;
import java.io.File;

/**
 * Ignores the pool id and region and fetches no credentials, unlike the AWS SDK's Cognito
 * provider, which gets them from Cognito.
 */
public class CognitoCachingCredentialsProvider {
    private final File root;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        root = new File(System.getProperty("s3.dir", new File(context.getFilesDir(), "s3").getPath()));
    }

    public File getRoot() {
        return root;
    }
}

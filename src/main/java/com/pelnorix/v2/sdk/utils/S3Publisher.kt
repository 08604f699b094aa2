/*
 * Uploads one file to Amazon S3 using credentials from a Cognito identity pool. The object key is
 * the file's name, and the target is the path bucket/folder/subfolder. putObject is a blocking
 * network call, and any exception it raises reaches the caller.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import com.pelnorix.logging.sdkamazonaws.auth.CognitoCachingCredentialsProvider
import com.pelnorix.logging.sdkamazonaws.regions.Region
import com.pelnorix.logging.sdkamazonaws.regions.Regions
import com.pelnorix.logging.sdkamazonaws.services.s3.AmazonS3Client
import com.pelnorix.logging.sdkamazonaws.services.s3.model.PutObjectRequest
import java.io.File

object S3Publisher {

    fun publish(context: Context, file: File,
                identityPool: String,
                bucketName: String,
                folderName: String,
                subfolderName: String) {
        val credentialsProvider  = CognitoCachingCredentialsProvider(
                context,
                identityPool,
                Regions.US_EAST_2
        )
        val s3 = AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_EAST_1))
        // With folderName "android_logs" and subfolderName "abc", the path ends in
        // "/android_logs/abc".
        val path = "$bucketName/$folderName/$subfolderName"
        val req = PutObjectRequest(path, file.name, file)
        s3.putObject(req)
    }
}

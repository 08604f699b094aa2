/*
 * Downloads a PDF from a URL on the IO scheduler into the app's internal files directory, then on
 * the main thread offers it to a viewer the user picks, through a FileProvider content URI.
 */
package com.pelnorix.flexidrive.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PdfOpenHelper {

  public static void openPdfFromUrl(String url, final Context context) {

    Observable.fromCallable(() -> {
      int count;
      try {
        URL uri = new URL(url);

        URLConnection conection = uri.openConnection();
        conection.connect();

        InputStream input = new BufferedInputStream(conection.getInputStream());
        // The file name is fixed, so each download overwrites the previous one.
        File file = new File(context.getFilesDir(), "/shared_pdf");
        file.mkdir();
        File outputFile = new File(file, "income_drivemaster.pdf");
        OutputStream output = new FileOutputStream(outputFile);

        byte data[] = new byte[1024];

        // Copies in 1024-byte chunks until read reports end of stream with -1.
        while ((count = input.read(data)) != -1) {
          output.write(data, 0, count);
        }

        output.flush();
        output.close();
        input.close();
        return outputFile;

      } catch (IOException e) {
        e.printStackTrace();
        // The IOException is printed and null becomes the emitted value rather than an error.
        return null;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<File>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(File file) {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the shared_pdf directory, or getUriForFile throws.
            String providerName = context.getApplicationContext().getPackageName() + ".fileprovider";
            Uri uri = FileProvider.getUriForFile(context, providerName, file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // The read grant lets the chosen viewer open the content URI without storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Open PDF file with..."));
          }
        });
  }
}

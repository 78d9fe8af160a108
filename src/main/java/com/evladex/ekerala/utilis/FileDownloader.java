/*
 * Downloads a URL with HttpURLConnection and writes the response body to a local file, then
 * reports to the listener. On success it calls onSuccess with the file name and URL once every
 * byte is written. On failure it calls onFailure with the exception: a bad URL, a file that cannot
 * be opened, or any other I/O error.
 */
package com.evladex.ekerala.utilis;

import com.evladex.ekerala.sections.gallery.DownloadFileListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Blocks on network I/O, so it must run off the main thread. The body is written to the path
     * given as file. fileName is only handed back to the listener.
     */
    public static void downloadFile(String fileUrl, File file, DownloadFileListener.Listener listener, String fileName) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            urlConnection.getContentLength();

            // One mebibyte, 1,048,576 bytes, per read.
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read, so a final short read of 300 bytes writes 300.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            listener.onSuccess(fileName, fileUrl);
            fileOutputStream.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onFailure(e);

        } catch (MalformedURLException e) {
            listener.onFailure(e);
        } catch (IOException e) {
            listener.onFailure(e);
        }
    }
}

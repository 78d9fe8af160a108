/*
 * Shared helpers reached through static calls, plus a lazily created singleton that supplies the
 * instance methods. getServices builds one Retrofit client and caches it. The date methods parse
 * UTC timestamps and format them as month and day. loadPdf and loadImage check connectivity
 * through the singleton's haveNetworkConnection. They then either open GalleryActivity with the
 * list wrapped in a MediaData bundle, or show a message through DisplayHelper. Both static fields
 * hold process-wide state that nothing here resets.
 */
package com.evladex.ekerala.utilis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evladex.ekerala.MeppadiApplication;
import com.evladex.ekerala.R;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utlities {

    /**
     * Created on the first getInstance call; loadPdf and loadImage reach haveNetworkConnection
     * through it.
     */
    static Utlities utilityObjects;
    /**
     * Once set, every getServices call returns this same service, so the base URL and client
     * settings in effect at the first call are kept.
     */
    static ApiInterface mMeppadiServices;

    public static Utlities getInstance() {
        if (utilityObjects == null) {
            utilityObjects = new Utlities();
        }
        return utilityObjects;
    }

    /**
     * this method used to connect api
     *
     */
    public static ApiInterface getServices() {
        if (mMeppadiServices == null) {
            // Logs full request and response bodies. OkHttp runs application interceptors in the
            // order they were added, so this logger sees each request before the Content-type
            // header below is attached.
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Connect and read time out after 15 seconds, and writes after 30; a timeout fails the
            // Retrofit call.
            httpClient.connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS);
            httpClient.readTimeout(15, java.util.concurrent.TimeUnit.SECONDS);
            httpClient.writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS);
            httpClient.addInterceptor(logging);
            // Rebuilds every outgoing request with a Content-type: application/json header added.
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Content-type", "application/json")
                        .build();

                return chain.proceed(request);
            });
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(MeppadiApplication.getBaseUrl())
                    .client(httpClient.build())
                    .build();

            mMeppadiServices = retrofit.create(ApiInterface.class);
        }
        return mMeppadiServices;
    }

    //Convert UTC time  to date Format
    public static String formateDateUI(String time) throws ParseException {
        // Null input yields an empty string; text that does not match the input pattern makes
        // parse throw ParseException.
        if (time != null) {
            String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            String outputPattern = "MMMM dd";

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            // The trailing Z marks UTC, so the text is read in UTC rather than the device's zone.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The output formatter uses the device's default zone and locale, so the day can
            // shift: 2020-01-01T23:30:00.000Z on a UTC+5:30 device reads as January 02.
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            return outputFormat.format(inputFormat.parse(time));
        }
        return "";
    }

    //Convert UTC to Milliseconds
    public static long covertToMilliseconds(String time) throws ParseException {

        // Null input returns 0 rather than throwing; malformed text throws ParseException.
        if (time != null) {
            String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            // The trailing Z marks UTC, so the text is read in UTC rather than the device's zone.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return inputFormat.parse(time).getTime();

        }
        return 0;
    }

    //Convert Millisecond to date format
    public static String getDate(long milliSeconds) {


        String dateFormat = "MMMM dd";

        // The default zone and locale decide the month and day shown, so the same milliseconds can
        // read as different dates on different devices.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    //used for share contents
    public static void shareData(Context mContext, String title, String description) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Meppadi");
        // The text is the title, a blank line, then the description, each label followed by two
        // tabs; a null argument appears as the word null.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Title :\t\t" + title + "\n\nDescription:\t\t" + description);
        mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share_using)));
    }


    public static void loadPdf(Context mContext, List<MediaItem> files, String title) {
        // Connectivity is checked before the list, so with no network the no_network message
        // appears even for an empty list.
        if (getInstance().haveNetworkConnection(mContext)) {
            MediaData mediaData = new MediaData();
            mediaData.setPdfList(files);
            if (files.size() > 0) {

                Intent intent = new Intent(mContext, GalleryActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("value", mediaData);
                // Mode 2 and point 2 mark the list set with setPdfList; loadImage uses 1
                // and 1 with setMediaList.
                mBundle.putSerializable("mode", ConstantValues.GalleryMode.PDF);
                mBundle.putString("title", title);
                mBundle.putInt("point", 2);

                intent.putExtras(mBundle);
                if (mContext != null) {
                    mContext.startActivity(intent);
                }
            } else {

                // An empty list shows the pdf_unavaliable message and starts nothing.
                DisplayHelper.showMessage(R.string.pdf_unavaliable);
            }

        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    public static void loadImage(Context mContext, List<MediaItem> files) {
        // Same flow as loadPdf, but the list is stored with setMediaList, the mode is IMAGE, and
        // no title is put.
        if (getInstance().haveNetworkConnection(mContext)) {
            MediaData mediaData = new MediaData();
            mediaData.setMediaList(files);
            if (files.size() > 0) {


                Intent intent = new Intent(mContext, GalleryActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("value", mediaData);
                mBundle.putSerializable("mode", ConstantValues.GalleryMode.IMAGE);
                mBundle.putSerializable("point", 1);
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            } else {
                DisplayHelper.showMessage(R.string.image_not_found);

            }

        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }

    }

    public static Typeface getTypeFace() {
        // A new Typeface is loaded from the app assets on each call, so callers styling many views
        // can reuse one result.
        return Typeface.createFromAsset(MeppadiApplication.getContext().getAssets(),
                "fonts/rachana.ttf");
    }

    public static void setImage(Context mContext,ImageView view, int placeHolder, String url) {

        // The url argument is appended to a fixed host prefix, so callers pass a path; the
        // placeholder shows until Glide finishes loading.
        Glide.with(mContext).load("http://media.example" + url).apply(new RequestOptions().placeholder(placeHolder)).into(view);

    }

    public boolean isValidMobile(String phno) {
        // True only for exactly ten characters that neither start with 0 nor consist entirely of
        // letters: 9876543210 passes, 0987654321 fails; a null phno throws NullPointerException.
        return !Pattern.matches("[a-zA-Z]+", phno)
                && !phno.startsWith("0")
                && phno.length() == 10;
    }

    //network connection check
    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; only Wi-Fi or mobile types
        // count, so any other active type returns false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null
                && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public void placeACall(String phoneNumber, Context mContext) {
        // ACTION_DIAL opens the dialer with the number filled in, leaving the user to place the
        // call.
        mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }
}

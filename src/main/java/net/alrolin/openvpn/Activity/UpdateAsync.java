/*
 * Runs one HTTP GET on a background thread and reports on the main thread through an
 * UpdateCheckCallback. onStart is called before the request, then exactly one of onSuccess with
 * the UTF-8 body or onError with the saved message. error carries the failure text from
 * doInBackground to onPostExecute.
 */
package net.alrolin.openvpn.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.prefs.PrefKeys;

/**
 * Fetches the update file from the DEF_UPDATE_URL setting and hands the body to the callback.
 */
public class UpdateAsync extends AsyncTask<String, Void, String> {
    private final Context context;
    private final UpdateCheckCallback callback;
    private String error;

    public UpdateAsync(Context context, UpdateCheckCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // A URL stored under DEF_UPDATE_URL takes precedence; the app's update_url string is
            // used only when nothing is stored.
            String url = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(PrefKeys.DEF_UPDATE_URL, context.getString(R.string.update_url));
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 is thrown and ends up in error as text such as "HTTP 404".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so onError never receives null.
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A successful read returns a string, even an empty one, so null here always means
        // failure.
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError(error);
        }
    }
}

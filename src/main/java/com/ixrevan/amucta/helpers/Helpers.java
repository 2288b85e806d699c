/*
 * Static helpers: a connectivity check on the active network, and an OkHttp client factory that
 * builds a new default client on every call.
 */
package com.ixrevan.amucta.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import okhttp3.OkHttpClient;

public class Helpers {
  public static boolean hasInternet(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    Network network = cm.getActiveNetwork();
    NetworkCapabilities caps = cm.getNetworkCapabilities(network);

    // A null caps, as with no active network, yields false.
    return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }

  public static OkHttpClient getOkHttpClient() {
    return new OkHttpClient.Builder().build();
  }
}

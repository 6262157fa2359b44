// Stand-in for the ad SDK's splash base (com.pesonal.adsdk.ADS_SplashActivity): the fields the
// splash sets and the network check. url is the SDK's config server, here the stand-in server.
package com.pesonal.adsdk;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class ADS_SplashActivity extends AppCompatActivity {

    public boolean internetAvailable = true;
    public boolean needInternet = false;
    public Handler retryHandler;
    public Runnable retryCheck;
    public String url = "http://adsconfig.example/config";

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

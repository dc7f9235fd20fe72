/*
 * Watches connectivity broadcasts and announces a regained connection once per outage. A broadcast
 * with no active network, an unavailable one, or a type other than Wi-Fi or mobile arms
 * pendingReconnect. The next broadcast that finds Wi-Fi or mobile clears the flag. It then posts
 * AppUtils.createMessage(4, null) to both the "mainactivity" and "homeshopfragment" tags.
 */
package com.fentezo.easylife.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentezo.easylife.app.util.AppUtils;

import org.simple.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Starts false, so a connected broadcast with no earlier loss posts nothing; the flag only
     * carries over between broadcasts delivered to this same instance.
     */
    boolean pendingReconnect;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()){
            pendingReconnect = true;
            return;
        }

        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI){
            // The flag is cleared before posting, so repeated connected broadcasts post once. For
            // example, lost leads to true, then Wi-Fi posts twice and sets false, and a further
            // Wi-Fi broadcast posts nothing.
            if (pendingReconnect){
                pendingReconnect = false;
                EventBus.getDefault().post(AppUtils.createMessage(4, null), "mainactivity");
                EventBus.getDefault().post(AppUtils.createMessage(4, null) , "homeshopfragment");
            }
        }else if (type == ConnectivityManager.TYPE_MOBILE){
            if (pendingReconnect){
                pendingReconnect = false;
                EventBus.getDefault().post(AppUtils.createMessage(4, null), "mainactivity");
                EventBus.getDefault().post(AppUtils.createMessage(4, null) , "homeshopfragment");
            }
        }else{
            // Any other network type, such as ethernet, counts as not connected and arms a later
            // announcement.
            pendingReconnect = true;
        }
    }
}

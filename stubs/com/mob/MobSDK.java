package com.mob;

import android.content.Context;

// Stand-in for MobSDK: sign-in and sharing are outside services, so there is nothing to set up.
public class MobSDK {
    public static void init(Context context) {
    }
}

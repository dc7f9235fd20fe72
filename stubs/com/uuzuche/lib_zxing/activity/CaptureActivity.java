package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Stand-in for lib_zxing's CaptureActivity: the camera is a device this stand-in does not have, so the scan ends at once as failed.
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED).putExtra(CodeUtils.RESULT_STRING, ""));
        finish();
    }
}

// Stand-in for the ByteDance ad SDK's download delegate activity (the SDK is not served here): the
// app only compares activity class names with it.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}

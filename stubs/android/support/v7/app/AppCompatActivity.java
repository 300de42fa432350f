// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7), which no
// reachable registry serves. It adds nothing to android.app.Activity: every member the app calls is
// Activity's.
package android.support.v7.app;

import android.app.Activity;

/**
 * No theme check here; the library throws for a non-AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}

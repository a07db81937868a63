/*
 * Reacts to screen and unlock broadcasts and may start LockScreenActivity over the keyguard. On
 * screen-on, when the stored "ShouldShowOnLockScreen" flag and shouldAllowClick both allow it, a
 * coroutine checks the lock state, the SDK level, the low-RAM rule, whether the app is in the
 * foreground and the overlay permission before launching. The userPresent flag is shared between
 * the broadcast handling and the launch: unlocking sets it, screen-off clears it, and the activity
 * starts only while it is false.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.LockScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper
import app.tallalia.utils.AppUtils.shouldAllowClick

class ScreenOnOffReceiver : BroadcastReceiver() {
    /**
     * A check still pending from an earlier screen-on is cancelled before a new one is started.
     */
    private var pendingJob: Job? = null
    /**
     * Guards against showing the lock screen when the check finishes after the user has already
     * unlocked.
     */
    private var userPresent = false
    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action == Intent.ACTION_SCREEN_ON) {
            if (PrefsHelper.getInstance(context)
                    .getBoolean("ShouldShowOnLockScreen") && shouldAllowClick()
            ) {
                pendingJob?.cancel()
                // The system-service queries and the launch run on the IO dispatcher, not directly
                // inside onReceive.
                pendingJob = CoroutineScope(Dispatchers.IO).launch {
                    val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager;
                    if (myKM.isKeyguardLocked) {
                        // it is locked
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT >= 28) {
                                if (canShowLockScreen(context)) {
                                    val manager =
                                        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
                                    val runningAppProcessInfoList =
                                        manager.runningAppProcesses;
                                    var isForeGround = false;
                                    // A null process list counts as not in the foreground.
                                    if (runningAppProcessInfoList != null) {
                                        for (appProcess in runningAppProcessInfoList) {
                                            if (appProcess.processName == context.packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                                isForeGround = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!isForeGround && Settings.canDrawOverlays(context)) {
                                        launchLockScreen(context);
                                    }
                                } else {
                                    launchLockScreen(context);
                                }
                            } else if (!canShowLockScreen(context) || Settings.canDrawOverlays(context)) {
                                launchLockScreen(context);
                            }
                        } else {
                            launchLockScreen(context);
                        }
                    }

                }

            }


        } else if (intent.action == Intent.ACTION_USER_PRESENT) {
            // The same intent is sent again through LocalBroadcastManager for listeners inside the
            // app.
            userPresent = true;
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        } else if (intent.action == Intent.ACTION_POWER_CONNECTED) {//phone will charge
        } else if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {//charging will stop

        } else if (intent.action == Intent.ACTION_SCREEN_OFF) {
            userPresent = false
        }
    }


    private fun launchLockScreen(context: Context) {
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager;
        // The lock is checked again because the coroutine may finish after the device has been
        // unlocked.
        if (myKM.isKeyguardLocked) {
            if (!userPresent) {
                userPresent = false;
                val i = Intent(context, LockScreenActivity::class.java);
                i.putExtra("setSystemUIVisibility", "removebottomnav");
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK is needed because a receiver context is not an Activity; setFlags first
                // replaces any flags, then these are added beside SINGLE_TOP.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(i);
            }
        }
    }


    private fun canShowLockScreen(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        // Example: a low-RAM device on API 28 returns true, and the same device on API 29 returns
        // false.
        return !activityManager.isLowRamDevice || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}

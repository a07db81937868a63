/*
 * Handles taps on a battery-mode screen: action 0 opens the system Bluetooth settings, and any
 * other action turns the mode named by the fragment's "ComingFromType" argument on or off. The
 * direction comes from the toggle button's label, not from stored state. Turning a mode on first
 * saves the Bluetooth, Wi-Fi, ringer and master sync state into PrefsHelper, but only while no
 * mode is on, and then applies the mode's own brightness, ringer, timeout and sync settings.
 * Turning it off reads those saved keys back. Mode values go under "ISAnyModeBAtterySaverEnabled"
 * and through fragment.updateModeState, and a completed change ends by invoking
 * AppUtils.modeChangeListener.
 */
package app.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.tallalia.system.FragmentUtils
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper as SettingsStore
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R

/**
 * The fragment supplies the context, the arguments, the toggle binding and the setters for
 * brightness, ringer, screen timeout and Wi-Fi, so every setting change goes through it; action
 * only chooses between the two behaviours in onClick.
 */
class ModeClickListener (
    private val fragment: ModeDetailFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 ->{
                // The settings screen opens only on API levels above 31 (S); on older levels a tap
                // with action 0 does nothing. Any exception from starting the activity, such as no
                // activity handling the intent, is swallowed.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    try {
                        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        fragment.startActivity(intent)
                    } catch (_: Exception) {
                    }
                }
            }
            else -> {
                // When AppUtils.shouldAllowClick returns false the tap is dropped entirely, and
                // modeChangeListener is not invoked.
                if (AppUtils.shouldAllowClick()) {
                    // Without an attached context the tap ends here, before any setting is read or
                    // changed.
                    val context = fragment.context ?: return

                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

                    // The permission step runs only when an adapter exists and is enabled; with
                    // Bluetooth off or absent, the mode change goes ahead without asking.
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
                        // The BLUETOOTH_CONNECT runtime check is made only on API 31 and 32, the
                        // levels on which this class toggles Bluetooth directly and also needs
                        // that permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && Build.VERSION.SDK_INT < 33
                        ) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    val b = fragment.requireContext()
                                    // A stored value below 2 leads to the system permission prompt
                                    // with request code 202. From 2 upward a dialog built with
                                    // AppSettingsDialogListener is shown instead. The value is
                                    // only read here. Either way the click returns before any mode
                                    // setting changes, so the user has to tap again after
                                    // granting.
                                    val value = PrefsHelper.of(b).getInt("BLUTOOTHPERMISSION")!!
                                    if (value < 2) {
                                        ActivityCompat.requestPermissions(
                                            fragment.activity!!,
                                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                                            202
                                        )
                                        return
                                    } else {
                                        val premessageStr: String = fragment.getString(R.string.BlutoothPermissionDes)
                                        // The dialog is stored on fragment.warningDialog, and both
                                        // of its buttons carry the continue label.
                                        fragment.warningDialog =
                                            AppUtils.createSimplePermissionDialog(fragment.requireActivity(), fragment.getString(R.string.warning), fragment.getString(R.string.BluetoothPermission), premessageStr,
                                                0, fragment.getString(R.string._continue), fragment.getString(R.string._continue),
                                                AppSettingsDialogListener(
                                                    fragment
                                                )
                                            )
                                        return
                                    }
                                }
                            }
                        }
                    }

                    val context3 = fragment.context ?: return
                    val applicationContext = fragment.activity?.applicationContext
                    val wifiManager: WifiManager = applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // When the label reads the "disable" string, the mode is on and this tap turns
                    // it off; any other label turns a mode on. Surrounding whitespace is trimmed
                    // before the comparison.
                    val isChecked = fragment.binding.toggleButton.text.toString().trim() == fragment.getString(R.string.disable)
                    val isBalanced: Boolean
                    val isSleep: Boolean

                    if (isChecked) {
                        // Leaving the mode: restore what was saved before it was enabled
                        val myDevice: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                        // Brightness for the off state: 20 when Build.BRAND is one of the two
                        // listed spellings, otherwise 400 when the AppUtils device check is true
                        // and 130 when it is false.
                        val brightness = when (Build.BRAND) {
                            "GOOGLE", "google" -> 20
                            else -> {
                                if (AppUtils.isXiaomiDevice()) 400 else 130
                            }
                        }
                        fragment.setScreenBrightness(context3, brightness)
                        // The ringer is set to normal here and then overwritten below by the saved
                        // ringer mode. The saved mode wins when it can be applied; if applying it
                        // throws SecurityException, normal stays.
                        fragment.setRingerMode(AudioManager.RINGER_MODE_NORMAL)
                        PrefsHelper.of(context3).setString("ISAnyModeBAtterySaverEnabled", "no")
                        // Wi-Fi, like Bluetooth and sync below, is turned back on only if it
                        // was on before the mode started.
                        if (PrefsHelper.of(context3).getBoolean("WIFIENABLESTATUSBEFOREMODE")) fragment.setWifiEnabled(true)

                        try {
                            // Both SDK branches do the same work: they read
                            // "RINGTONEENABLESTATUSBEFOREMODE" and assign it as the AudioManager
                            // ringerMode.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                val audio = fragment.requireActivity().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                val b = fragment.requireContext()
                                val value = PrefsHelper.of(b).getInt("RINGTONEENABLESTATUSBEFOREMODE")!!
                                audio.ringerMode = value
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                val audio = fragment.requireActivity().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                val b = fragment.requireContext()
                                val value = PrefsHelper.of(b).getInt("RINGTONEENABLESTATUSBEFOREMODE")!!
                                audio.ringerMode = value
                            }
                        } catch (e: SecurityException) {
                            Log.d("fdsfsfjlksf","mute  Error $e")
                        }

                        // Bluetooth is re-enabled only below API 33, and only when the saved flag
                        // says it was on. A missing adapter, or an exception from enable(), leaves
                        // it as it is.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                            val b = fragment.requireContext()
                            val value = PrefsHelper.of(b).getBoolean("BLUTOOTHENABLESTATUSBEFOREMODE")

                            if (value) {
                                try {
                                    myDevice?.enable()
                                } catch (_: Exception) {
                                }
                            }

                        }
                        // Master sync is switched back on only when it was on before the mode; if
                        // it was off, the value the mode set stays.
                        val syncCurrent = PrefsHelper.of(context3).getBoolean("SYNENABLESTATUSBEFOREMODE")
                        if (syncCurrent) {
                            try {
                                ContentResolver.setMasterSyncAutomatically(true)
                            } catch (_: Exception) {
                            }
                        }

                        // ComingFromType picks which mode is reported as off. A value that matches
                        // none of the three strings leaves updateModeState uncalled, although the
                        // settings above are already restored by then.
                        val type = fragment.arguments?.get("ComingFromType")

                        if (type == "balancedBatteryMode") {
                            isBalanced = false
                            val modeName = fragment.getString(R.string.balanced_mode)
                            fragment.updateModeState(modeName, isBalanced)
                        } else if (type == "sleepBatteryMode") {
                            isSleep = false
                            val modeName = fragment.getString(R.string.sleep_mode)
                            fragment.updateModeState(modeName, isSleep)
                        } else if (type == "standByBatteryMode") {
                            isSleep = false
                            val modeName = fragment.getString(R.string.standby_mode)
                            fragment.updateModeState(modeName, isSleep)
                        }

                    } else {

                        val myDevice: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                        // When the fragment's selectedMode equals the current-mode string, nothing
                        // is saved and no mode settings are applied. The else branch below then
                        // only switches the stored mode.
                        val isCurrentModeEnabled =
                            (fragment.selectedMode == fragment.getString(R.string.current_mode))
                        if (!isCurrentModeEnabled) {
                            // Save the current state so it can be restored when the mode is turned off
                            val audio = fragment.activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // The snapshot must be written before any setting below is changed, or
                            // turning the mode off would restore the mode's own values. It is
                            // written only while no mode is on, so a switch from one mode to
                            // another keeps the user's own settings. With no adapter, the
                            // Bluetooth flag is not written and any earlier value stays.
                            if (AppUtils.noModeOn(context3)) {
                                myDevice?.let {
                                    val b = fragment.requireContext()
                                    PrefsHelper.of(b).setBoolean("BLUTOOTHENABLESTATUSBEFOREMODE",
                                        it.isEnabled
                                    )
                                }

                                PrefsHelper.getInstance(context3)
                                    .setBoolean("WIFIENABLESTATUSBEFOREMODE", wifiManager.isWifiEnabled)
                                PrefsHelper.getInstance(context3)
                                    .setInt("RINGTONEENABLESTATUSBEFOREMODE", audio.ringerMode)
                                PrefsHelper.getInstance(context3)
                                    .setBoolean("SYNENABLESTATUSBEFOREMODE", ContentResolver.getMasterSyncAutomatically())
                            }

                            val type = fragment.arguments?.get("ComingFromType")

                            // Balanced mode turns on automatic brightness, sets the ringer to
                            // vibrate and calls setScreenTimeout(1); the brightness level and sync
                            // are left alone. A failure to write the system setting is ignored,
                            // and the later steps still run.
                            if (type == "balancedBatteryMode") {
                                try {
                                    Settings.System.putInt(
                                        fragment.requireActivity().contentResolver,
                                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                                    )
                                } catch (e: Exception) {
                                }
                                fragment.setRingerMode(AudioManager.RINGER_MODE_VIBRATE)
                                fragment.setScreenTimeout(1)
                                // These mode-type strings under "ISAnyModeBAtterySaverEnabled"
                                // record which mode is on, and turning a mode off writes "no" to
                                // the same key.
                                PrefsHelper.of(context3).setString("ISAnyModeBAtterySaverEnabled", "BalancedModeType")
                                val modeName = fragment.getString(R.string.balanced_mode)
                                fragment.updateModeState(modeName, true)

                            } else if (type == "sleepBatteryMode") {
                                // Sleep and standby differ only in the ringer (vibrate against
                                // silent) and in setScreenTimeout (1 against 0). Both lower
                                // brightness to 5 on the listed brand, otherwise to 200 or 67
                                // depending on the AppUtils device check, and both turn master
                                // sync off.
                                fragment.setRingerMode(AudioManager.RINGER_MODE_VIBRATE)
                                fragment.setScreenTimeout(1)
                                val brightness = when (Build.BRAND) {
                                    "GOOGLE", "google" -> 5
                                    else -> {
                                        if (AppUtils.isXiaomiDevice()) 200 else 67
                                    }
                                }
                                fragment.setScreenBrightness(context3, brightness)
                                ContentResolver.setMasterSyncAutomatically(false)
                                PrefsHelper.getInstance(context3)
                                    .setString("ISAnyModeBAtterySaverEnabled", "SleepModeType")
                                val modeName = fragment.getString(R.string.sleep_mode)
                                fragment.updateModeState(modeName, true)

                            } else if (type == "standByBatteryMode") {
                                fragment.setRingerMode(AudioManager.RINGER_MODE_SILENT)
                                fragment.setScreenTimeout(0)
                                val brightness = when (Build.BRAND) {
                                    "GOOGLE", "google" -> 5
                                    else -> {
                                        if (AppUtils.isXiaomiDevice()) 200 else 67
                                    }
                                }
                                fragment.setScreenBrightness(context3, brightness)
                                ContentResolver.setMasterSyncAutomatically(false)
                                PrefsHelper.getInstance(context3)
                                    .setString("ISAnyModeBAtterySaverEnabled", "StandByModeType")
                                val modeName = fragment.getString(R.string.standby_mode)
                                fragment.updateModeState(modeName, true)
                            }

                            // Wi-Fi is turned off for every mode type, including a type that
                            // matches none of the three strings. The vibration is feedback only,
                            // and a failure there is just logged.
                            fragment.setWifiEnabled(false)
                            try {
                                fragment.vibrate(fragment.requireContext())
                            } catch (e: Exception) {
                                Log.d("fdsfsfjlksf","virabte  Error $e")
                            }
                            // Bluetooth is changed only below API 33. From S_V2 onward, an
                            // Bluetooth settings screen is started with request code 88 instead of
                            // calling disable() directly.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                val myDevice: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                    if (myDevice != null && myDevice.isEnabled) {
                                        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                                        fragment.startActivityForResult(intent, 88, null)
                                    }
                                } else {
                                    if (myDevice != null && myDevice.isEnabled) {
                                        myDevice.disable()
                                    }
                                }
                            }
                        } else {
                            // The mode key is removed here, then "CurrentModeType" is written
                            // through SettingsStore, the same store under another name.
                            PrefsHelper.of(context3).remove("ISAnyModeBAtterySaverEnabled")
                            Settings.System.getInt(
                                fragment.activity?.contentResolver,
                                Settings.System.SCREEN_BRIGHTNESS
                            )

                            val activity = fragment.activity

                            if (activity != null) {
                                // FragmentUtils.popAll runs before the mode is written. Without an
                                // activity, neither the pop nor the state update happens, even
                                // though the key was already removed above.
                                FragmentUtils.popAll(activity)
                                val ss = SettingsStore.get(fragment.requireContext())
                                ss?.putString("ISAnyModeBAtterySaverEnabled", "CurrentModeType")
                                val modeName = fragment.getString(R.string.current_mode)
                                fragment.updateModeState(modeName, true)
                            }
                        }
                    }
                    // Reached after every completed turn on or off, including the current-mode
                    // branch; the permission returns above skip it.
                    AppUtils.modeChangeListener?.invoke("Yes Changed")
                }
            }
        }
    }
}

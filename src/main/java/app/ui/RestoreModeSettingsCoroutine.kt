/*
 * Puts back device settings that were stored before a battery saver mode was applied. It first
 * records that no mode is enabled, then sets the ringer mode back, and then turns Bluetooth and
 * master sync back on if each was on before. When no ringer mode was stored, the current mode is
 * used as the fallback, so the ringer is left as it is.
 */
package app.ui

import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.Log
import app.prefs.PrefsHelper

class RestoreModeSettingsCoroutine(
    private val context: Context,
    private val modesFragment: ScheduleModesFragment
) {
    fun restore() {
        PrefsHelper.getInstance(context)
            .putString("ISAnyModeBAtterySaverEnabled", "no")
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Setting the ringer mode can throw SecurityException, for example when the app lacks
        // do-not-disturb access. The error is logged, and the Bluetooth and sync steps still run.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val audio =
                    modesFragment.activity?.applicationContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val ringerMode: Int = PrefsHelper.getInstance(context)
                    .prefs.getInt("RINGTONEENABLESTATUSBEFOREMODE", audio.ringerMode)
                audio.ringerMode = ringerMode
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val audio =
                    modesFragment.activity?.applicationContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val ringerMode: Int = PrefsHelper.getInstance(context)
                    .prefs.getInt("RINGTONEENABLESTATUSBEFOREMODE", audio.ringerMode)
                audio.ringerMode = ringerMode
            }
        } catch (e: SecurityException) {
            Log.d("fdsfsfjlksf", "mute  Error $e")
        }
        val bluetoothWasEnabled: Boolean = PrefsHelper.getInstance(context)
            .getBoolean("BLUTOOTHENABLESTATUSBEFOREMODE")
        // Bluetooth is only ever turned on here, never off. Any exception from enable(), including
        // the one raised when there is no default adapter, is swallowed.
        if (bluetoothWasEnabled) {
            try {
                bluetoothAdapter.enable()
            } catch (e: Exception) {
            }
        }
        if (PrefsHelper.getInstance(context)
                .getBoolean("SYNENABLESTATUSBEFOREMODE")
        ) {
            // Master sync is switched on only when its stored flag is true, and a failure here
            // ends restore() without any error being raised.
            try {
                ContentResolver.setMasterSyncAutomatically(true)
            } catch (e: Exception) {
            }
        }
    }
}

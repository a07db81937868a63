/*
 * Undoes a battery saver mode by reading the ringer mode, Bluetooth flag and sync flag saved
 * before the mode from PrefsHelper and reapplying them. The Bluetooth and sync steps swallow any
 * exception, while the ringer step catches only SecurityException. It then writes the four stored
 * duration estimates into the fragment's text views. Next it checks the radio buttons that match
 * the stored mode name, and finally passes that mode's estimate and a percentage label to
 * AppUtils.estimateTimeListener. The fragment's binding must be usable, since its views are
 * written without checks.
 */
package app.ui

import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.Log
import app.tallalia.utils.AppUtils
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R

/**
 * Restores the ringer, Bluetooth and sync states saved before a saver mode was enabled,
 * then refreshes the estimated durations and the selected mode.
 */
internal suspend fun ModeRestoreCoroutine(
    context: Context,
    fragment: BatterySmartSaverModesFragment
) {
    // s holds the stored name of the mode that was active, and it picks the button branch at the
    // end.
    val prefs0 = PrefsHelper.instance ?: PrefsHelper(context).also { PrefsHelper.instance = it }
    val s = prefs0
        .getString("ISAnyModeBAtterySaverEnabled")

    // getDefaultAdapter returns null on devices without Bluetooth, and the enable call below sits
    // in a try that catches any exception.
    val defaultAdapter = (BluetoothAdapter.getDefaultAdapter())

    // Only SecurityException is caught here, so the NullPointerException thrown when the fragment
    // has no activity propagates to the caller.
    try {
        // Both SDK branches fetch AudioManager from the application context and apply the ringer
        // mode saved under RINGTONEENABLESTATUSBEFOREMODE.
        if (Build.VERSION.SDK_INT < 23) {
            val systemService = fragment.activity?.applicationContext?.getSystemService(Context.AUDIO_SERVICE)
                ?: throw NullPointerException("null cannot be cast to non-null type android.media.AudioManager")
            val audioManager = systemService as AudioManager
            val prefs1 = PrefsHelper.instance ?: PrefsHelper(context).also { PrefsHelper.instance = it }
            audioManager.setRingerMode( prefs1.getInt(
                "RINGTONEENABLESTATUSBEFOREMODE"
            ))
        } else if (Build.VERSION.SDK_INT >= 23) {
            val systemService2 = fragment.activity?.applicationContext?.getSystemService(Context.AUDIO_SERVICE)
                ?: throw NullPointerException("null cannot be cast to non-null type android.media.AudioManager")
            val audioManager2 = systemService2 as AudioManager
            val prefs1 = PrefsHelper.instance ?: PrefsHelper(context).also { PrefsHelper.instance = it }
            audioManager2.setRingerMode( prefs1.getInt(
                "RINGTONEENABLESTATUSBEFOREMODE"
            ))
        }
    } catch (e: SecurityException) {
        // Logs the failure and carries on, so Bluetooth and sync are still restored.
        val tag = "fdsfsfjlksf"
        val stringBuilder2 = StringBuilder()
        stringBuilder2.append("mute  Error ")
        stringBuilder2.append(e)
        Log.d(tag, stringBuilder2.toString())

    }

    val prefs2 = PrefsHelper.instance ?: PrefsHelper(context).also { PrefsHelper.instance = it }
    // Bluetooth is only switched on when it was on before the mode, and it is never switched off
    // here.
    if (prefs2.getBoolean("BLUTOOTHENABLESTATUSBEFOREMODE")) {
        try {
            defaultAdapter.enable()
        } catch (unused: Exception) {
        }
    }
    val prefs3 = PrefsHelper.instance ?: PrefsHelper(context).also { PrefsHelper.instance = it }
    // Master sync is likewise only turned back on, never off.
    if (prefs3.getBoolean(
            "SYNENABLESTATUSBEFOREMODE"
        )
    ) {
        try {
            ContentResolver.setMasterSyncAutomatically(true)
        } catch (unused2: Exception) {
        }
    }
    // standByEstimate holds the balanced estimate shown in estimateText.
    val standByEstimate = (PrefsHelper.ModeSettingsProvider.get(context).getString("BALANCEMODEEstimateTime"))
    val sleepEstimate = (PrefsHelper.ModeSettingsProvider.get(context).getString("SLEEPMODEEstimateTime"))
    val standByEstimate2 = (PrefsHelper.ModeSettingsProvider.get(context).getString("STANDBYMODEEstimateTime"))
    val currentEstimate = (PrefsHelper.ModeSettingsProvider.get(context).getString("CurrentMODEEstimateTime"))

    // Each of these texts is the localized label, one space, then the stored estimate, so for a
    // label L and estimate E the view shows "L E".
    val stringBuilder9: StringBuilder = StringBuilder()
    stringBuilder9.append(fragment.getString(R.string.estimatedUsableDuration))
    stringBuilder9.append(' ')
    stringBuilder9.append(sleepEstimate)
    fragment.binding.sleepEstimateText.setText((stringBuilder9.toString()))

    val stringBuilder10: StringBuilder = StringBuilder()
    stringBuilder10.append(fragment.getString(R.string.estimatedUsableDuration))
    stringBuilder10.append(' ')
    stringBuilder10.append(standByEstimate2)
    fragment.binding.standByEstimateText.setText((stringBuilder10.toString()))

    val stringBuilder11: StringBuilder = StringBuilder()
    stringBuilder11.append(fragment.getString(R.string.estimatedUsableDuration))
    stringBuilder11.append(' ')
    stringBuilder11.append(currentEstimate)
    fragment.binding.currentEstimateText.setText((stringBuilder11.toString()))
    // estimateText always gets the balanced estimate, whichever mode is active.
    fragment.binding.estimateText.text =
        fragment.getString(R.string.estimatedUsableDuration) + ' '.toString() + standByEstimate
    // Each branch returns with no button change if the fragment has lost its context. Otherwise it
    // checks the matching button and clears the others, and only then checks for a listener, so
    // the buttons update even when no listener is registered.
    when (s) {
        "BalancedModeType" -> {
            val modeContext = fragment.context ?: return
            val text = PrefsHelper.ModeSettingsProvider.get(modeContext)
                .getString("BALANCEMODEEstimateTime")
            fragment.binding.balancedModeButton.isChecked = true
            fragment.binding.sleepModeButton.isChecked = false
            fragment.binding.standByModeButton.isChecked = false
            val e1 = AppUtils.estimateTimeListener ?: return

            e1?.invoke(text, fragment.getString(R.string._31))
            return
        }

        "CurrentModeType" -> {
            // Only this branch sets currentModeButton, and the others leave it as it was.
            val modeContext = fragment.context ?: return
            val text = PrefsHelper.ModeSettingsProvider.get(modeContext)
                .getString("CurrentMODEEstimateTime")
            fragment.binding.standByModeButton.isChecked = false
            fragment.binding.balancedModeButton.isChecked = false
            fragment.binding.sleepModeButton.isChecked = false
            fragment.binding.currentModeButton.isChecked = true
            val e1 = AppUtils.estimateTimeListener ?: return

            // Current mode passes a fixed "5%" label instead of a string resource.
            e1?.invoke(text, "5%")
            return
        }

        "StandByModeType" -> {
            val modeContext = fragment.context ?: return
            val text = PrefsHelper.ModeSettingsProvider.get(modeContext)
                .getString("STANDBYMODEEstimateTime")
            fragment.binding.standByModeButton.isChecked = true
            fragment.binding.balancedModeButton.isChecked = false
            fragment.binding.sleepModeButton.isChecked = false
            val e1 = AppUtils.estimateTimeListener ?: return

            e1?.invoke(text, fragment.getString(R.string._45))
            return
        }

        "SleepModeType" -> {
            val modeContext = fragment.context ?: return
            val text = PrefsHelper.ModeSettingsProvider.get(modeContext)
                .getString("SLEEPMODEEstimateTime")
            fragment.binding.sleepModeButton.isChecked = true
            fragment.binding.balancedModeButton.isChecked = false
            fragment.binding.standByModeButton.isChecked = false
            val e1 = AppUtils.estimateTimeListener ?: return

            e1?.invoke(text, fragment.getString(R.string._42))
            return
        }

        else -> {
            // Any other or missing mode name falls back to the current-mode estimate and "5%". It
            // clears the three mode buttons without checking any.
            val modeContext = fragment.context ?: return
            val text = PrefsHelper.ModeSettingsProvider.get(modeContext)
                .getString("CurrentMODEEstimateTime")
            fragment.binding.standByModeButton.isChecked = false
            fragment.binding.balancedModeButton.isChecked = false
            fragment.binding.sleepModeButton.isChecked = false
            val e1 = AppUtils.estimateTimeListener ?: return

            e1?.invoke(text, "5%")
            return
        }
    }
}

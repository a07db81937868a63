/*
 * Reacts to four broadcast actions by redrawing the matching status row: location provider
 * changes, NFC adapter state changes, package removals and, from API 33, Bluetooth state changes.
 * Each row update chains BindingHelper.setStatusText with the on or off text into k_2.l with a
 * colour, then sets the icon drawable on the view read from the result. Once the owner has no
 * context, every broadcast is dropped.
 */
package app.ui

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.widget.ImageView
import androidx.activity.k_2
import a6.b_2 as BindingHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R

/**
 * Updates the status rows of ModeDetailFragment when a system broadcast arrives. It holds a
 * direct reference to that fragment.
 */
internal class StateChangeReceiver(private val owner: ModeDetailFragment) : BroadcastReceiver() {
    override fun onReceive(context2: Context, intent: Intent) {
        if (owner.context != null) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val locationView5: ImageView

                // Only the GPS provider is checked; other location providers being enabled still
                // shows off.
                val locationManager = owner.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // On passes R.color.btn_pressed and the selected drawable, while off uses
                    // R.color.iconsColor and the plain drawable; the NFC and Bluetooth rows follow
                    // the same pattern.
                    locationView5 = k_2.l(owner, R.color.btn_pressed, BindingHelper.setStatusText(owner, R.string.on, owner.binding.locationStatus).locationStatus).locationIcon
                    locationView5.setImageResource(R.drawable.ic_location_selected)
                } else {
                    locationView5 = k_2.l(owner, R.color.iconsColor, BindingHelper.setStatusText(owner, R.string.off, owner.binding.locationStatus).locationStatus).locationIcon
                    locationView5.setImageResource(R.drawable.ic_location)
                }
            } else if (intent.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                val nfcView5: ImageView
                // The manager is read from the owner's activity, and requireActivity throws if the
                // owner is not attached to one.
                val nfcManager = owner.requireActivity().getSystemService(Context.NFC_SERVICE) as NfcManager?
                val nfcAdapter: NfcAdapter? = nfcManager!!.getDefaultAdapter()
                // A device without an NFC adapter gets only the notFound text, and its icon stays
                // as it was.
                if (nfcAdapter == null) {
                    owner.binding.nfcStatus.setText(
                        owner.getString(R.string.notFound)
                    )
                } else if (nfcAdapter.isEnabled) {
                    nfcView5 = k_2.l(owner, R.color.btn_pressed, BindingHelper.setStatusText(owner, R.string.on, owner.binding.nfcStatus).nfcStatus).nfcIcon
                    nfcView5.setImageResource(R.drawable.ic_nfc_selected)
                } else {
                    nfcView5 = k_2.l(owner, R.color.iconsColor, BindingHelper.setStatusText(owner, R.string.off, owner.binding.nfcStatus).nfcStatus).nfcIcon
                    nfcView5.setImageResource(R.drawable.ic_nfc)
                }
            } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                // The owner's usage adapter is set to null before checkUsageAccess runs, so that
                // call starts without the old adapter.
                if (owner.context != null) {
                    owner.usageStatsAdapter = null
                    owner.checkUsageAccess()
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val bluetoothView5: ImageView
                // A missing extra yields ERROR. ERROR and the TURNING_ON and TURNING_OFF states
                // match no branch, so the row stays unchanged.
                val bstate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (bstate) {
                    BluetoothAdapter.STATE_ON -> {
                        bluetoothView5 =
                            k_2.l(owner, R.color.btn_pressed, BindingHelper.setStatusText(owner, R.string.on, owner.binding.bluetoothStatus).bluetoothStatus).bluetoothIcon
                        bluetoothView5.setImageResource(R.drawable.ic_bluetooth_selected)
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        bluetoothView5 =
                            k_2.l(owner, R.color.iconsColor, BindingHelper.setStatusText(owner, R.string.off, owner.binding.bluetoothStatus).bluetoothStatus).bluetoothIcon
                        bluetoothView5.setImageResource(R.drawable.ic_bluetooth)
                    }
                }
            }
        }
    }
}

/*
 * ViewModel with two LiveData values; state is a second name for batteryData, so a value set
 * through either reaches observers of both.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.battery.BatteryInfo

/**
 * Activity-scoped holder of the latest battery reading, shared by the battery screens, and of the
 * action queued for the modes screen (run once its view exists).
 */
class BatteryViewModel : ViewModel() {
    val batteryData = MutableLiveData<BatteryInfo>()
    val pendingAction = MutableLiveData<() -> Unit>()

    /** The same battery reading under the name the battery info screen reads. */
    val state: MutableLiveData<BatteryInfo> get() = batteryData
}

/*
 * Exposes one MutableLiveData of Mode that starts with no value, so observers receive only the
 * most recently set Mode.
 */
package app.tallalia.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped holder of the latest mode-change event for the auto power saving screen. */
class ModeViewModel : ViewModel() {
    val modeLiveData = MutableLiveData<Mode>()
}

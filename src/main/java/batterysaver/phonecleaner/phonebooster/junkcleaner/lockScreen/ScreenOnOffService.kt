/*
 * Keeps a foreground service running with a persistent shortcut notification and, depending on
 * stored settings, listens for battery and screen broadcasts. onCreate first posts a plain
 * notification through startForeground, then replaces it under the same id with a custom layout
 * whose five areas open MainActivity with different actions. Each time the service is started,
 * onStartCommand re-reads the settings and registers or unregisters the battery receiver and a
 * ScreenOnOffReceiver to match them. Each ACTION_BATTERY_CHANGED broadcast starts a coroutine on a
 * dispatcher that runs one task at a time. That coroutine computes the percentage and temperature,
 * posts low-battery and overheating alerts that fire once and are guarded by stored flags, and may
 * call switchMode based on stored thresholds. onDestroy unregisters whatever receivers the fields
 * still hold.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper as SettingsStore
import kotlinx.coroutines.CoroutineScope
import app.tallalia.utils.AppUtils.switchMode
import androidx.core.graphics.drawable.toBitmap

/**
 * Binding is not supported, so the service is driven only through start calls. onCreate calls
 * startForeground before any step that could throw, which a service started with
 * startForegroundService must do promptly.
 */
class ScreenOnOffService : Service() {
    /**
     * Null until the first ACTION_BATTERY_CHANGED broadcast is handled. After that it always
     * refers to the newest job, whether or not that job has finished.
     */
    var batteryJob: Job? = null
    /** Runs the battery jobs one at a time, in the order their broadcasts arrived. */
    private val batteryDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Non-null only while a ScreenOnOffReceiver registered by onStartCommand is active.
     * onStartCommand and onDestroy read it to know what to unregister, and each registration
     * creates a fresh instance.
     */
    var screenReceiver: ScreenOnOffReceiver? = null
    /**
     * Points at batteryReceiver while that receiver is registered and is null otherwise, so the
     * unregister calls can tell whether the shared receiver object is currently registered.
     */
    var registeredBatteryReceiver: BroadcastReceiver? = null
    /**
     * Last computed charge percentage, from 0 to 100 when the broadcast carries a positive scale.
     * The battery coroutine writes it off the main thread, and the same job compares it with 15
     * and with the stored auto-switch threshold.
     */
    var batteryLevel: Int = 0

    @SuppressLint("ResourceAsColor")
    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26. Below that, the builder's channel id
        // "9009" is ignored. The channel is created before any notification names it, because on
        // API 26 and above a notification posted to a missing channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "9009",
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_HIGH
            )

            val manager = getSystemService(NotificationManager::class.java)
            // Calling this again with an existing id does not create a second channel, so
            // repeating it on every onCreate leaves a single "9009" channel.
            manager.createNotificationChannel(channel)
        }

        // A minimal notification without custom views, so that startForeground can run at once.
        // The custom version built below uses the same channel and id and replaces it.
        val notification: Notification = NotificationCompat.Builder(this, "9009").apply {
            setSmallIcon(R.drawable.ic_battery_notification_icon)
            priority = NotificationCompat.PRIORITY_HIGH
            color = ContextCompat.getColor(this@ScreenOnOffService!!, R.color.blue)!!
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // The persistent notification never plays a sound, and setOngoing marks it as an
            // ongoing notification rather than a dismissible alert.
            setSilent(true)
            setOngoing(true)
            setColorized(false)
            setGroup("silent")
        }.build()

        // Puts the service in the foreground under id 9009. Later notify or startForeground calls
        // with that same id replace this notification instead of adding a second one.
        startForeground(9009, notification)

        // API 31 and above get separate collapsed and expanded custom layouts, posted with notify.
        // Older versions get a single layout, posted through a second startForeground. Both paths
        // reuse id 9009 and channel "9009".
        if (Build.VERSION.SDK_INT >= 31) {

            // Any exception while building the custom notification is only logged. The plain
            // notification from startForeground stays in place, so the service remains in the
            // foreground either way.
            try {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager


                // The five shortcut intents all target MainActivity and differ only in their
                // action string. CLEAR_TOP together with SINGLE_TOP delivers the intent to an
                // existing MainActivity at the top through onNewIntent instead of stacking a new
                // instance.
                val batteryIntent = Intent(this, MainActivity::class.java)
                batteryIntent.action = "batteryIntent"
                batteryIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )

                // All five PendingIntents use request code 0. They still stay distinct because
                // PendingIntent matching compares the intent action, so one shortcut cannot
                // overwrite another. FLAG_UPDATE_CURRENT refreshes an existing match, and
                // FLAG_IMMUTABLE exists only from API 23, which is why the version check is there.
                val batteryPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        batteryIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        batteryIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Boost Intent
                val boostIntent = Intent(this, MainActivity::class.java)
                // The action "boosterIntent" keeps this PendingIntent separate from the battery
                // one, even though both use request code 0.
                boostIntent.action = "boosterIntent"
                boostIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val boostPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        boostIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        boostIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Security Intent
                val securityIntent = Intent(this, MainActivity::class.java)
                // The security, junk-clean and settings shortcuts follow the same pattern, each
                // with its own action string, so each of the five taps reaches MainActivity with a
                // different action.
                securityIntent.action = "securityIntent"
                securityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val securityPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        securityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        securityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Junk Clean Intent
                val junkCleanIntent = Intent(this, MainActivity::class.java)
                junkCleanIntent.action = "junkIntent"
                junkCleanIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val junkCleanPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        junkCleanIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        junkCleanIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Settings Intent
                val settingsIntent = Intent(this, MainActivity::class.java)
                settingsIntent.action = "settingIntent"
                settingsIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val settingsPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        settingsIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        settingsIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Collapsed layout. With DecoratedCustomViewStyle the system draws its own header
                // and icon, and these RemoteViews supply only the content area.
                val smallView = RemoteViews(
                    packageName,
                    R.layout.notification_small
                )

                // Expanded layout, shown when the user expands the notification. It uses the same
                // layout resource that the pre-31 path uses for its only view.
                val bigView = RemoteViews(
                    packageName,
                    R.layout.notification_main
                )

                // Both layouts receive identical click bindings, so a tap on a shortcut does the
                // same thing whether the notification is collapsed or expanded.
                bigView.setOnClickPendingIntent(R.id.llBattery, batteryPendingIntent)
                bigView.setOnClickPendingIntent(R.id.llBoost, boostPendingIntent)
                bigView.setOnClickPendingIntent(R.id.llSecurity, securityPendingIntent)
                bigView.setOnClickPendingIntent(R.id.llJunkClean, junkCleanPendingIntent)
                bigView.setOnClickPendingIntent(R.id.llSetting, settingsPendingIntent)

                smallView.setOnClickPendingIntent(R.id.llBattery, batteryPendingIntent)
                smallView.setOnClickPendingIntent(R.id.llBoost, boostPendingIntent)
                smallView.setOnClickPendingIntent(R.id.llSecurity, securityPendingIntent)
                smallView.setOnClickPendingIntent(R.id.llJunkClean, junkCleanPendingIntent)
                smallView.setOnClickPendingIntent(R.id.llSetting, settingsPendingIntent)


                // Built with the same channel, icon, color, priority and flags as the placeholder,
                // so replacing it changes only the content views.
                val notificationBuilder = NotificationCompat.Builder(this, "9009")
                notificationBuilder.apply {
                    setSmallIcon(R.drawable.ic_battery_notification_icon)
                    priority = NotificationCompat.PRIORITY_HIGH
                    color = ContextCompat.getColor(this@ScreenOnOffService, R.color.blue)
                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    setCustomContentView(smallView)
                    setCustomBigContentView(bigView)
                    setSilent(true)
                    setOngoing(true)
                    setColorized(false)
                    setGroup("silent")
                }

                val notification: Notification = notificationBuilder.build()
                // notify with id 9009 replaces the foreground notification in place. The service
                // stays in the foreground because the id matches the one passed to
                // startForeground.
                notificationManager.notify(9009, notification)
            } catch (e: Exception) {
                Log.e("TAG", "ShowNotification: ${e.message}")
            }

        } else {
            try {

                // Below API 31 the same five shortcuts are built, but the notification uses one
                // layout for both collapsed and expanded states.
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager


                val batteryIntent = Intent(this, MainActivity::class.java)
                batteryIntent.action = "batteryIntent"
                batteryIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )

                // On API 23 to 30 the immutable flag is added. Below API 23 only
                // FLAG_UPDATE_CURRENT is used, because FLAG_IMMUTABLE is not available there.
                val batteryPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        batteryIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        batteryIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Boost Intent
                val boostIntent = Intent(this, MainActivity::class.java)
                boostIntent.action = "boosterIntent"
                boostIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val boostPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        boostIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        boostIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Security Intent
                val securityIntent = Intent(this, MainActivity::class.java)
                securityIntent.action = "securityIntent"
                securityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val securityPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        securityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        securityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Junk Clean Intent
                val junkCleanIntent = Intent(this, MainActivity::class.java)
                junkCleanIntent.action = "junkIntent"
                junkCleanIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val junkCleanPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        junkCleanIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        junkCleanIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Settings Intent
                val settingsIntent = Intent(this, MainActivity::class.java)
                settingsIntent.action = "settingIntent"
                settingsIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                val settingsPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        settingsIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        settingsIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // This single layout, set with setContent, is the whole notification body on these
                // versions. No separate expanded view is given.
                val mView =
                    RemoteViews(
                        packageName,
                        R.layout.notification_main
                    )

                // An exact match on one device model string. Only on that model are the four label
                // colors forced to white; any other model, or a different spelling of the same
                // one, keeps the layout's own colors.
                if (Build.MODEL == "OPPO A57") {
                    mView.setTextColor(R.id.tvBatteryPercentage, ContextCompat.getColor(this,R.color.white))
                    mView.setTextColor(R.id.tvBoostNotification, ContextCompat.getColor(this,R.color.white))
                    mView.setTextColor(R.id.tvFanNotification, ContextCompat.getColor(this,R.color.white))
                    mView.setTextColor(R.id.tvSecurityNotification, ContextCompat.getColor(this,R.color.white))
                }

                // The same five click bindings as on API 31 and above, so the shortcuts behave the
                // same on every version.
                mView.setOnClickPendingIntent(R.id.llBattery, batteryPendingIntent)
                mView.setOnClickPendingIntent(R.id.llBoost, boostPendingIntent)
                mView.setOnClickPendingIntent(R.id.llSecurity, securityPendingIntent)
                mView.setOnClickPendingIntent(R.id.llJunkClean, junkCleanPendingIntent)
                mView.setOnClickPendingIntent(R.id.llSetting, settingsPendingIntent)

                val notificationBuilder = NotificationCompat.Builder(this, "9009")
                notificationBuilder.apply {
                    setSmallIcon(R.drawable.ic_battery_notification_icon)
                    priority = NotificationCompat.PRIORITY_HIGH
                    color = ContextCompat.getColor(this@ScreenOnOffService, R.color.blue)
                    // setContent attaches the custom view through the older builder API. Unlike
                    // the API 31+ branch, no decorated style is applied on this path.
                    setContent(mView)
                    setSilent(true)
                    setOngoing(true)
                    setColorized(false)
                    setGroup("silent")
                }

                val notification: Notification = notificationBuilder.build()
                // A second startForeground call with the same id swaps in the custom notification.
                // If building it throws, the catch only logs, and the plain notification from the
                // first call remains.
                startForeground(9009, notification)
            } catch (e: Exception) {
                Log.e("TAG", "ShowNotification: ${e.message}")
            }
        }
    }

    /**
     * Returning null refuses every bind request.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Runs on every start, so each call re-reads the settings and brings both registrations in
     * line with them. Repeated starts therefore neither stack registrations nor keep a receiver
     * whose setting has been turned off.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val batteryAlertEnabled = SettingsStore.getInstance(this).getBoolean("ISLOWBATTERYAALERTENABLE")
        val overheatingAlertEnabled = SettingsStore.getInstance(this).getBoolean("ISOVERHEATINGALERTENABLED")
        val autoSwitchModeOnRef = SettingsStore.getInstance(this).getBoolean("AutoSwitchModeOn")

        // The battery receiver is needed when at least one of the low-battery alert, the
        // overheating alert or automatic mode switching is on. onReceive repeats the same test for
        // each broadcast.
        val shouldRegisterBatteryReceiver = batteryAlertEnabled || overheatingAlertEnabled || autoSwitchModeOnRef

        if (shouldRegisterBatteryReceiver) {
            // Unregistering first keeps at most one registration of batteryReceiver.
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch absorbs it.
            try { registeredBatteryReceiver?.let { unregisterReceiver(it) } } catch (e: Exception) { e.printStackTrace() }
            val batteryFilter = IntentFilter().apply { addAction(Intent.ACTION_BATTERY_CHANGED) }
            // The same batteryReceiver object is registered every time; the field only records
            // that it is currently registered.
            registeredBatteryReceiver = batteryReceiver
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest
            // battery state to onReceive right away. Each start with any battery feature on
            // therefore triggers one immediate battery check.
            registerReceiver(registeredBatteryReceiver, batteryFilter)
        } else {
            // With all three features off, the receiver is removed and the field cleared, so
            // onDestroy does not try to unregister it again.
            try { registeredBatteryReceiver?.let { unregisterReceiver(it) } } catch (e: Exception) { e.printStackTrace() }
            registeredBatteryReceiver = null
        }

        // Decides whether screen broadcasts are watched at all.
        val shouldShowOnLockScreen: Boolean = SettingsStore.getInstance(this).getBoolean("ShouldShowOnLockScreen")!!

        if (shouldShowOnLockScreen) {
            try { screenReceiver?.let { unregisterReceiver(it) } } catch (e: Exception) { e.printStackTrace() }
            // SCREEN_ON and SCREEN_OFF reach only receivers registered at runtime, so they cannot
            // be declared in the manifest. USER_PRESENT arrives after the keyguard is dismissed.
            // Priority 999 places this receiver ahead of lower-priority receivers for ordered
            // broadcasts.
            val screenFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
                priority = 999
            }
            // A new receiver instance for each start; the previous one was unregistered just
            // above.
            screenReceiver = ScreenOnOffReceiver()
            registerReceiver(screenReceiver, screenFilter)
        } else {
            try { screenReceiver?.let { unregisterReceiver(it) } } catch (e: Exception) { e.printStackTrace() }
            screenReceiver = null
        }

        // If the system kills the process, the service is not recreated until something starts it
        // again, so onStartCommand is not called with a null intent by a system restart.
        return START_NOT_STICKY
    }

    /**
     * Shared receiver object for battery updates. It re-reads the three settings on each broadcast
     * because they can change between registration and delivery, and it does nothing when all
     * three are off. The work runs in a coroutine because it reads and writes settings, may post
     * notifications and may switch modes.
     */
    val batteryReceiver = object : BroadcastReceiver() {
        @SuppressLint("ResourceAsColor")
        override fun onReceive(context: Context, intent: Intent) {
            val batteryAlertEnabled = SettingsStore.getInstance(applicationContext).getBoolean("ISLOWBATTERYAALERTENABLE")
            val overheatingAlertEnabled = SettingsStore.getInstance(applicationContext).getBoolean("ISOVERHEATINGALERTENABLED")
            var autoSwitchModeOnRef = SettingsStore.getInstance(context).getBoolean("AutoSwitchModeOn")

            val shouldProcessBattery = batteryAlertEnabled || overheatingAlertEnabled || autoSwitchModeOnRef

            if (shouldProcessBattery) {
                val action = intent.action
                if (action != null) {
                    // Only ACTION_BATTERY_CHANGED is handled. Any other action that reaches this
                    // receiver is ignored.
                    if (action == Intent.ACTION_BATTERY_CHANGED) {
                    // Cancels the job started for the previous ACTION_BATTERY_CHANGED broadcast
                    // before launching one for this broadcast, so a newer reading supersedes an
                    // older one still waiting to start. The broadcast can arrive often, and each
                    // job may write settings and switch modes, so a job already running finishes
                    // before the next one starts.
                    batteryJob?.cancel()
                    // A new CoroutineScope is created for each launch, and batteryJob is the only
                    // handle on the job. The intent and the three flags read above are captured,
                    // so a settings change made after launch does not affect a job that is already
                    // queued.
                    batteryJob = CoroutineScope(batteryDispatcher).launch {

                        // Worked example: level 45 and scale 100 give 0.45, and Math.round(100 *
                        // 0.45f) sets batteryLevel to 45. If both extras are missing, -1 / -1
                        // gives 1.0 and the level becomes 100.
                        val scale = intent.getIntExtra("scale", -1)
                        val level = intent.getIntExtra("level", -1)
                        val batteryPct = level / scale.toFloat()
                        batteryLevel = Math.round(100 * batteryPct)

                        // The temperature extra is in tenths of a degree Celsius, so 415 becomes
                        // 41.5. A missing extra defaults to 0, which reads as 0.0 and never
                        // reaches the overheating threshold below.
                        val currTemp = intent.getIntExtra("temperature", 0) / 10.toFloat()
                        // plugged is 0 on battery power and non-zero for any charger type. Only
                        // zero versus non-zero is used below, and a missing extra counts as
                        // unplugged.
                        val pluggedInd = intent.getIntExtra("plugged", 0)

                        // One-shot low-battery alert, guarded by the stored flag
                        // BATTERYLOWALERTVALUE. At 15% or less it fires once and sets the flag;
                        // any reading above 15% clears it so the next drop can alert again.
                        // Example: readings of 16, 15, 14, 15 alert only at the first 15, and a
                        // later 16 re-arms the alert.
                        if (batteryAlertEnabled) {
                            if (batteryLevel <= 15) {

                                val isBatteryLowAlertDispalyed = SettingsStore.getInstance(applicationContext).getBoolean("BATTERYLOWALERTVALUE")!!
                                if (isBatteryLowAlertDispalyed == false) {


                                    // Tapping the alert opens MainActivity with action
                                    // "ModesIntent". The overheating alert builds an identical
                                    // intent under request code 0, so both alerts resolve to the
                                    // same PendingIntent.
                                    val CallingIntentNotif = Intent(this@ScreenOnOffService.applicationContext, MainActivity::class.java)
                                    CallingIntentNotif.action = "ModesIntent"
                                    CallingIntentNotif.addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    )
                                    val alertPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        PendingIntent.getActivity(
                                            this@ScreenOnOffService.applicationContext,
                                            0,
                                            CallingIntentNotif,
                                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                        )
                                    } else {
                                        PendingIntent.getActivity(
                                            this@ScreenOnOffService.applicationContext,
                                            0,
                                            CallingIntentNotif,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    }
                                    // Default notification sound. On API 26 and above, the
                                    // channel's own settings decide sound and vibration rather
                                    // than the builder.
                                    val notificationSound: Uri =
                                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                                    val NotifBuilder: NotificationCompat.Builder
                                    // If the warning drawable cannot be loaded or converted,
                                    // drawableIcon is null and the alert is built without a large
                                    // icon instead of failing.
                                    val drawableIcon = try {
                                        AppCompatResources.getDrawable(applicationContext, R.drawable.warning_icon)?.toBitmap()
                                    } catch (e: Exception) {
                                        null
                                    }
                                    NotifBuilder = if (drawableIcon != null) {
                                        NotificationCompat.Builder(applicationContext, "misc")
                                            .setSmallIcon(R.drawable.ic_battery_notification_icon)
                                            .setColor(ContextCompat.getColor(applicationContext, R.color.blue))
                                            .setContentTitle(this@ScreenOnOffService.getString(R.string.lowBatteryNotification))
                                            .setContentText(this@ScreenOnOffService.getString(R.string.lowBatteryDESNotification))
                                            .setOnlyAlertOnce(true)
                                            .setDefaults(Notification.DEFAULT_VIBRATE)
                                            .setSound(notificationSound)
                                            .setLargeIcon(drawableIcon)
                                    } else {
                                        NotificationCompat.Builder(applicationContext, "misc")
                                            .setSmallIcon(R.drawable.ic_battery_notification_icon)
                                            .setColor(ContextCompat.getColor(applicationContext, R.color.blue))
                                            .setContentTitle(this@ScreenOnOffService.getString(R.string.lowBatteryNotification))
                                            .setContentText(this@ScreenOnOffService.getString(R.string.lowBatteryDESNotification))
                                            .setOnlyAlertOnce(true)
                                            .setDefaults(Notification.DEFAULT_VIBRATE)
                                            .setSound(notificationSound)
                                    }


                                    // setDefaults(DEFAULT_ALL) here replaces the DEFAULT_VIBRATE
                                    // set above, because the builder keeps only the last defaults
                                    // value.
                                    val notificationBuilder = NotifBuilder
                                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                                        .setContentIntent(alertPendingIntent)
                                        .setDefaults(Notification.DEFAULT_ALL)

                                    // Channel "misc" is created right before posting, so the alert
                                    // has a channel on API 26 and above. Both alert types post to
                                    // this channel.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        val channel = NotificationChannel(
                                            "misc",
                                            "Foreground Service Channel",
                                            NotificationManager.IMPORTANCE_HIGH
                                        )

                                        val manager =
                                            getSystemService(NotificationManager::class.java)
                                        manager.createNotificationChannel(channel)
                                    }
                                    val notificationManager = getSystemService(
                                        NOTIFICATION_SERVICE
                                    ) as NotificationManager
                                    val notification = notificationBuilder.build()

                                    // Id 6767667 differs from the foreground id 9009 and the
                                    // overheating id 64667, so this alert replaces neither of
                                    // them. A later post under this same id would replace an
                                    // earlier low-battery alert.
                                    notificationManager.notify(6767667, notification)

                                    // Setting the flag stops later readings at or below 15% from
                                    // posting the alert again until a reading above 15% clears it.
                                    SettingsStore.getInstance(applicationContext)?.putBoolean(
                                        "BATTERYLOWALERTVALUE",
                                        true
                                    )
                                }
                            } else {
                                // Any reading above 15% re-arms the alert, and this write happens
                                // on every such broadcast.
                                SettingsStore.getInstance(applicationContext).putBoolean(
                                    "BATTERYLOWALERTVALUE",
                                    false
                                )
                            }
                        }

                        // Automatic mode switching compares batteryLevel with
                        // AutoPowerSavingBatteryLevel and chooses between the two stored mode
                        // strings, which it passes to switchMode. isAnyModeBatterySaverEnabled is
                        // read once before any switch, so later comparisons in the same job still
                        // see that starting value even after switchMode has run.
                        if (autoSwitchModeOnRef) {
                            val shouldTurnOffLowBatteryModeOnCharging =
                                SettingsStore.getInstance(context).getBoolean("TurnOffLowWhenCharging")
                            val autoPowerSavingLevel =
                                SettingsStore.getInstance(context)
                                    .getInt("AutoPowerSavingBatteryLevel")
                            val lowerModeTriggerString =
                                SettingsStore.getInstance(context)
                                    .getString("LowBatteryAutoSwitchMode")
                            val chargingModeTriggerString =
                                SettingsStore.getInstance(context)
                                    .getString("ChargedBatterySwitchMode")
                            val isAnyModeBatterySaverEnabled: String? =
                                SettingsStore.getInstance(context)
                                    ?.getString("ISAnyModeBAtterySaverEnabled")
                            // The stored state moves between two values. From
                            // "ChargingModeTrigger" it changes to "LowerModeModeTrigger" once the
                            // level is above the threshold, and from "LowerModeModeTrigger" it
                            // changes back to "ChargingModeTrigger" once the level is at or below
                            // it. Any other value, including null, skips switching entirely.
                            val modeToActive: String? =
                                SettingsStore.getInstance(context)
                                    ?.getString("modeToActive")
                            // The stored trigger decides which mode is applied when the level crosses the threshold
                            if (modeToActive == "ChargingModeTrigger") {
                                // With TurnOffLowWhenCharging on and the level at or below the
                                // threshold, being plugged in selects the charging mode and being
                                // unplugged selects the low-battery mode. Each switch happens only
                                // if the current mode string differs. With the setting off, this
                                // block does nothing.
                                when (shouldTurnOffLowBatteryModeOnCharging) {
                                    true -> {

                                        if (batteryLevel <= autoPowerSavingLevel) {
                                            if (pluggedInd != 0) {
                                                if(isAnyModeBatterySaverEnabled != chargingModeTriggerString) {
                                                    switchMode(context, chargingModeTriggerString)
                                                }
                                            } else if (isAnyModeBatterySaverEnabled != lowerModeTriggerString) {
                                                switchMode(context, lowerModeTriggerString)
                                            }
                                        }
                                    }
                                    false -> {}
                                }

                                // Example with threshold 20: a reading of 25 stores
                                // "LowerModeModeTrigger" and switches to the charging mode unless
                                // it is already active. A reading of 18 acts only when the current
                                // mode is "no", and then stores "ChargingModeTrigger" and switches
                                // to the low-battery mode.
                                if (batteryLevel > autoPowerSavingLevel) {
                                    SettingsStore.getInstance(context)
                                        ?.putString("modeToActive","LowerModeModeTrigger")
                                    if(isAnyModeBatterySaverEnabled != chargingModeTriggerString) {
                                        switchMode(context, chargingModeTriggerString)
                                    }

                                } else {
                                    // The inner check below compares against the value already
                                    // known to be "no", so the switch runs unless
                                    // lowerModeTriggerString is itself "no".
                                    if (isAnyModeBatterySaverEnabled == "no") {
                                        SettingsStore.getInstance(context)
                                            ?.putString("modeToActive","ChargingModeTrigger")

                                        if(isAnyModeBatterySaverEnabled != lowerModeTriggerString) {
                                            switchMode(context, lowerModeTriggerString)
                                        }
                                    }
                                }

                            } else if (modeToActive == "LowerModeModeTrigger") {

                                // The same plugged or unplugged choice as in the other state, used
                                // only when TurnOffLowWhenCharging is on and the level is at or
                                // below the threshold.
                                when (shouldTurnOffLowBatteryModeOnCharging) {
                                    true -> {
                                        if (batteryLevel <= autoPowerSavingLevel) {
                                            if (pluggedInd != 0) {
                                                if(isAnyModeBatterySaverEnabled != chargingModeTriggerString) {
                                                    switchMode(context, chargingModeTriggerString)
                                                }
                                            } else {
                                                if(isAnyModeBatterySaverEnabled != lowerModeTriggerString) {
                                                    switchMode(context, lowerModeTriggerString)
                                                }
                                            }
                                        }
                                    }
                                    false -> {
                                    }
                                }

                                // Mirror of the other state. Above the threshold, the charging
                                // mode is applied only when the current mode is "no". At or below
                                // it, the state is set to "ChargingModeTrigger" and the
                                // low-battery mode is applied unless it is already active. Example
                                // with threshold 20: a reading of 18 always stores
                                // "ChargingModeTrigger".
                                if (batteryLevel > autoPowerSavingLevel) {
                                    if (isAnyModeBatterySaverEnabled == "no") {
                                        SettingsStore.getInstance(context)
                                            ?.putString("modeToActive","LowerModeModeTrigger")
                                        if(isAnyModeBatterySaverEnabled != chargingModeTriggerString) {
                                            switchMode(context, chargingModeTriggerString)
                                        }
                                    }
                                } else {
                                    SettingsStore.getInstance(context)
                                        ?.putString("modeToActive","ChargingModeTrigger")
                                    if(isAnyModeBatterySaverEnabled != lowerModeTriggerString) {
                                        switchMode(context, lowerModeTriggerString)
                                    }
                                }
                            }
                        }

                        // One-shot overheating alert, guarded by BATTERYHEATINGALERTISUUED. Below
                        // 41.0 degrees the flag is cleared; at 41.0 or above it alerts once and
                        // sets the flag. Example: raw readings 405, 412 and 420 give 40.5, which
                        // clears the flag, then 41.2, which alerts, then 42.0, which does nothing.
                        if (overheatingAlertEnabled) {
                            if (currTemp < 41) {
                                SettingsStore.getInstance(applicationContext).putBoolean("BATTERYHEATINGALERTISUUED",false)
                            } else {
                                val isHeatingAlertIssued: Boolean? = SettingsStore.getInstance(applicationContext).getBoolean("BATTERYHEATINGALERTISUUED")
                                // Only an explicit false posts the alert; a null result from the
                                // store does not.
                                if (isHeatingAlertIssued == false) {

                                    val CallingIntentNotif = Intent(this@ScreenOnOffService.applicationContext, MainActivity::class.java)
                                    CallingIntentNotif.action = "ModesIntent"
                                    CallingIntentNotif.addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    )
                                    val alertPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        PendingIntent.getActivity(
                                            this@ScreenOnOffService.applicationContext,
                                            0,
                                            CallingIntentNotif,
                                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                        )
                                    } else {
                                        PendingIntent.getActivity(
                                            this@ScreenOnOffService.applicationContext,
                                            0,
                                            CallingIntentNotif,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    }
                                    val notificationSound: Uri =
                                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                                    val NotifBuilder: NotificationCompat.Builder

                                    val drawableIcon = try {
                                        AppCompatResources.getDrawable(applicationContext, R.drawable.warning_icon)?.toBitmap()
                                    } catch (e: Exception) {
                                        null
                                    }
                                    NotifBuilder = if (drawableIcon != null) {
                                        // Unlike the low-battery builder, priority is set inside
                                        // the builder chain here, and the result is the same
                                        // PRIORITY_HIGH.
                                        NotificationCompat.Builder(applicationContext, "misc")
                                            .setSmallIcon(R.drawable.ic_battery_notification_icon)
                                            .setColor(ContextCompat.getColor(applicationContext, R.color.blue))
                                            .setContentTitle(this@ScreenOnOffService.getString(R.string.heatingBatteryNotification))
                                            .setContentText(this@ScreenOnOffService.getString(R.string.heatingBatteryDESNotification))
                                            .setOnlyAlertOnce(true)
                                            .setDefaults(Notification.DEFAULT_VIBRATE)
                                            .setSound(notificationSound)
                                            .setLargeIcon(drawableIcon)
                                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    } else {
                                        NotificationCompat.Builder(applicationContext, "misc")
                                            .setSmallIcon(R.drawable.ic_battery_notification_icon)
                                            .setColor(ContextCompat.getColor(applicationContext, R.color.blue))
                                            .setContentTitle(this@ScreenOnOffService.getString(R.string.heatingBatteryNotification))
                                            .setContentText(this@ScreenOnOffService.getString(R.string.heatingBatteryDESNotification))
                                            .setOnlyAlertOnce(true)
                                            .setDefaults(Notification.DEFAULT_VIBRATE)
                                            .setSound(notificationSound)
                                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    }


                                    // As in the low-battery alert, DEFAULT_ALL here replaces the
                                    // DEFAULT_VIBRATE set in the chain above.
                                    val notificationBuilder = NotifBuilder
                                        .setContentIntent(alertPendingIntent)
                                        .setDefaults(Notification.DEFAULT_ALL)

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        // Same "misc" channel id as the low-battery alert, so on
                                        // API 26 and above both alerts share one channel's
                                        // importance and sound settings.
                                        val channel = NotificationChannel(
                                            "misc",
                                            "  Foreground Service Channel",
                                            NotificationManager.IMPORTANCE_HIGH
                                        )

                                        val manager =
                                            getSystemService(NotificationManager::class.java)
                                        manager.createNotificationChannel(channel)
                                    }
                                    val notificationManager = getSystemService(
                                        NOTIFICATION_SERVICE
                                    ) as NotificationManager
                                    val notification = notificationBuilder.build()

                                    // Id 64667 keeps the heat alert apart from the low-battery
                                    // alert and from the foreground notification.
                                    notificationManager.notify(64667, notification)

                                    SettingsStore.getInstance(applicationContext).putBoolean(
                                        "BATTERYHEATINGALERTISUUED",
                                        true
                                    )

                                }
                            }
                        }
                    }
                }
                }
            }
        }
    }

    /**
     * Unregisters only what the fields still hold. onStartCommand nulls each field when it
     * unregisters that receiver, so a receiver already removed there is not removed a second time
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenReceiver?.let { unregisterReceiver(it) }
        registeredBatteryReceiver?.let { unregisterReceiver(it) }
    }
}

/*
 * A click listener for a SettingsFragment whose action code picks one of three behaviours. Code 0
 * toggles the lock screen service switch. Code 1 builds and shows the rate-us dialog with a timed
 * star animation. Any other value dismisses the permission dialog and unchecks the switch. The
 * dialog path stores its Dialog in owner.saverDialog. It shares one rating-bar holder, the button
 * and the GIF view with listeners and with runnables posted on the main looper, and these run the
 * dialog through its steps over about two seconds.
 */
package app.ui

import android.app.Dialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.junk.InnerJunkClickListener
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import com.willy.ratingbar.BaseRatingBar
import app.ui.SetRatingOneRunnable as RatingBarFirstStarTask
import app.ui.SetRatingTwoRunnable as RatingBarSecondStarTask
import app.ui.SetRatingThreeRunnable as RatingBarThirdStarTask
import app.ui.SetRatingFourRunnable as RatingBarFourthStarTask
import app.ui.SetRatingFiveRunnable as RatingBarParticleTask
import app.ui.RatingDialogRunnable as RatingDialogFinishTask
import kotlin.jvm.internal.Ref

class RateDialogClickListener(private val owner: SettingsFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {
                if (AppUtils.isToggleEnabled()) {
                    // The switch is set by hand here, and each change is paired with
                    // setLockScreenService. On releases above Android 12 (S), a missing permission
                    // forces the switch off and calls the permission requester with "setting"
                    // instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                        if (!AppUtils.hasRequiredPermission(owner.requireContext())) {
                            // The switch is forced off before permission is asked, so it turns on
                            // only through a later click once AppUtils.hasRequiredPermission is
                            // satisfied.
                            owner.binding.serviceSwitch.isChecked = false
                            AppUtils.permissionRequester?.let { it("setting")
                            }
                        }
                        else if (owner.binding.serviceSwitch.isChecked) {
                                owner.binding.serviceSwitch.isChecked = false
                                owner.setLockScreenService(false)
                            } else {
                                owner.binding.serviceSwitch.isChecked = true
                                owner.setLockScreenService(true)
                            }
                        }
                     else if (owner.binding.serviceSwitch.isChecked) {
                        owner.binding.serviceSwitch.isChecked = false
                        owner.setLockScreenService(false)
                    } else {
                        owner.binding.serviceSwitch.isChecked = true
                        owner.setLockScreenService(true)
                    }
                }
            }
            1 -> {
                // A new Dialog is created on every click and stored in saverDialog, so anything
                // that later reads owner.saverDialog gets the newest one.
                owner.saverDialog = Dialog(owner.requireContext(), R.style.UsageGuideTheme)
                owner.saverDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                owner.saverDialog?.setContentView(R.layout.rate)
                owner.saverDialog?.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                val view = owner.saverDialog?.findViewById<FrameLayout>(R.id.home) as FrameLayout
                val ivGif = owner.saverDialog?.findViewById<ImageView>(R.id.iv_rate_gif) as ImageView
                // The root FrameLayout's margins are set to zero so that its content spans the
                // full width set by setLayout.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                view.layoutParams = layoutParams

                val iv_cross = owner.saverDialog?.findViewById<ImageView>(R.id.iv_cross) as ImageView
                val btn_ok = owner.saverDialog?.findViewById<Button>(R.id.btn_ok_pdf) as Button
                val tv_title = owner.saverDialog?.findViewById<TextView>(R.id.tv_title) as TextView
                val particles = owner.saverDialog?.findViewById<ImageView>(R.id.selectedParticle) as ImageView
                tv_title.text = owner.getString(R.string.rate_us)
                btn_ok.text = owner.getString(R.string.notNow)
                // The button starts disabled with the not-now text. The same button is passed to
                // the task posted at 2080 ms.
                btn_ok.isEnabled = false
                // Ref.ObjectRef wraps the rating bar so that the button's listener and every
                // delayed task share one holder.
                val ratingDialogRunnableHolder = Ref.ObjectRef<BaseRatingBar>()
                ratingDialogRunnableHolder.element =
                    owner.saverDialog?.findViewById<BaseRatingBar>(R.id.dialog_rating_rating_bar_exit) as BaseRatingBar
                ratingDialogRunnableHolder.element.isClickable = false
                val holder2 = Ref.ObjectRef<ImageView>()
                // holder2 holds the same iv_rate_gif view as ivGif, and it is shared with the GIF
                // target and the finish task.
                holder2.element = owner.saverDialog?.findViewById<ImageView>(R.id.iv_rate_gif) as ImageView
                val glideContext = owner.requireContext()
                // Glide decodes the raw resource as a GIF and delivers it to RateGifTarget. The
                // target gets both the holder and the view found again by id.
                val gifRequest = com.bumptech.glide.Glide.with(glideContext).asGif()
                    .load(R.raw.wating) as com.bumptech.glide.RequestBuilder<Any>
                gifRequest.into(
                    RateGifTarget(holder2, owner.saverDialog?.findViewById(R.id.iv_rate_gif)),
                )

                // The cross icon gets SettingsClickListener with code 3. The button gets
                // InnerJunkClickListener with code 1 and the shared rating-bar holder.
                iv_cross.setOnClickListener(SettingsClickListener(owner, 3))
                btn_ok.setOnClickListener(InnerJunkClickListener(1, ratingDialogRunnableHolder, owner))

                // The !! throws NullPointerException if the fragment has no activity. When the
                // activity is finishing, no tasks are posted and the dialog is not shown.
                val isDestroyed = owner.activity?.isFinishing!!
                if (!isDestroyed) {
                    // Timing worked through: the star steps run at 200, 400, 580 and 760 ms, the
                    // particles at 940 ms, and the finish task at 2080 ms, about 1.1 s after the
                    // particles. All are measured from posting and run on the main looper in that
                    // order.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(RatingBarFirstStarTask(ratingDialogRunnableHolder, 0), 200)
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(RatingBarSecondStarTask(ratingDialogRunnableHolder, 0), 400)
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(RatingBarThirdStarTask(ratingDialogRunnableHolder, 0), 580)
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(RatingBarFourthStarTask(ratingDialogRunnableHolder, 0), 760)
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(RatingBarParticleTask(ratingDialogRunnableHolder, particles, 0), 940)
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(RatingDialogFinishTask(
                            owner,
                            ratingDialogRunnableHolder,
                            btn_ok,
                            holder2
                        ), 2080)
                    owner.saverDialog?.show()
                }
                // Back press and outside touches can cancel the dialog; these settings apply even
                // when the activity is finishing, the show() below only when it is not.
                owner.saverDialog?.setCancelable(true)
                owner.saverDialog?.setCanceledOnTouchOutside(true)
                if (!isDestroyed) owner.saverDialog?.show()
            }
            else -> {
                // The fallback closes permissionDialog if one exists and leaves the switch
                // unchecked, without calling setLockScreenService.
                owner.permissionDialog?.dismiss()
                owner.binding.serviceSwitch.isChecked = false
            }
        }
    }
}

/*
 * A click listener keyed by an integer kind; only kind 7 does anything, opening a policy page
 * through AppUtils.openCustomTab with the constructor's context.
 */
package app.ui

import android.content.Context
import android.view.View
import app.tallalia.utils.AppUtils

/**
 * Click on a link in a dialog text. Kind 7: the antivirus engine's privacy policy, linked from the
 * security scan consent dialog.
 */
class TermsLinkHandler(private val kind: Int, private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 7) {
            AppUtils.openCustomTab(context, "http://www.trustlook.com/privacy-policy")
        }
    }
}

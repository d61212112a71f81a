package actions

import android.app.Activity

/** Closes the activity (kind 8: the privacy dialog's 不同意). */
class ActivityAction(val kind: Int, val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

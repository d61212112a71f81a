/*
 * Backs a species collection screen. It exposes three flows built from preference sources for
 * collected ids, artwork ids and capture counts, three null-initialised holders for the upload
 * flag, the ad countdown and a message, and the currently selected species. The typed getters cast
 * those raw holders to the shapes the UI reads. summonRare and unlockWithAd hand their work to
 * DispatchTask with variant 0 or 1. showAd writes the ad with 3 seconds into countdown, launches
 * UploadCoroutine variant 0 to lower that number, then calls d on the launched job, clears
 * countdown and returns an AdResult.
 */
package app.species.ui

import a7.h0_2
import a7.m0_2
import a7.q0_2
import ads.AdManager
import ads.AdPlacement
import ads.AdResult
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2
import app.prefs.AppPreferences
import cn.valviren.shiguangtujian.data.Species
import j0.g1_2
import j0.setValue
import j0.t0_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.StateFlow
import x6.c0_2
import x6.d
import x6.z0_2
import z5.u_2
import z5.v_2

class CollectionViewModel(prefs: AppPreferences, val ads: AdManager) : ViewModel() {
    /**
     * All three flows go through the same m0_2.n call, each with this ViewModel passed to j0_2.i;
     * they differ only in source and in the last argument. collected, adUnlocked and captureCounts
     * below cast them back.
     */
    val scores: h0_2 = m0_2.n(prefs.collectedIds, j0_2.i(this), q0_2.a(2), v_2.d)
    val pages: h0_2 = m0_2.n(prefs.artworkIds, j0_2.i(this), q0_2.a(2), v_2.d)
    val times: h0_2 = m0_2.n(prefs.captureCounts, j0_2.i(this), q0_2.a(2), u_2.d)
    /**
     * These start as null. countdown is written by showAd and by UploadCoroutine variant 0.
     * message is written only through setMessage.
     */
    val uploading: g1_2 = j0.d_2.J(null, t0_2.i)
    val countdown: g1_2 = j0.d_2.J(null, t0_2.i)
    val message: g1_2 = j0.d_2.J(null, t0_2.i)

    /**
     * showMessage forwards here. consumeToast passes null, so toast reads null until the next
     * message.
     */
    fun setMessage(msg: String?) {
        message.setValue(msg)
    }

    @Suppress("UNCHECKED_CAST")
    val collected get() = scores as StateFlow<Set<String>>
    @Suppress("UNCHECKED_CAST")
    val adUnlocked get() = pages as StateFlow<Set<String>>
    @Suppress("UNCHECKED_CAST")
    val captureCounts get() = times as StateFlow<Map<String, Int>>
    /** The ad being "played" and its seconds left, while showAd runs. */
    @Suppress("UNCHECKED_CAST")
    val reward get() = countdown as State<Pair<AdPlacement, Int>?>
    @Suppress("UNCHECKED_CAST")
    val toast get() = message as State<String?>
    /** The species whose detail dialog is open. */
    val selected = mutableStateOf<Species?>(null)

    fun select(species: Species) { selected.value = species }
    fun dismiss() { selected.value = null }
    fun showMessage(msg: String?) = setMessage(msg)
    fun consumeToast() = setMessage(null)

    /** Summons a missing rare species through an ad (DispatchTask 0). */
    fun summonRare(collected: Set<String>) { DispatchTask(this, 0, mutableStateOf(collected)).invoke() }

    /** Unlocks a species' artwork through an ad (DispatchTask 1). */
    fun unlockWithAd(species: Species) { DispatchTask(this, 1, species).invoke() }

    /**
     * Passes the current continuation to the companion showAd and casts whatever comes back to
     * AdResult.
     */
    suspend fun showAd(placement: AdPlacement): AdResult =
        suspendCoroutineUninterceptedOrReturn<Any?> { showAd(this, placement, it) } as AdResult

    suspend fun showRewardedAd(placement: AdPlacement) = showAd(placement)

    companion object {
        /** Runs the ad countdown while the ad result is fetched, then clears it. */
        @JvmStatic
        fun showAd(viewModel: CollectionViewModel, ad: AdPlacement, continuation: c6.d_2): Any? {
            // frame carries viewModel, job and label across a resume. A continuation of this type
            // whose label has the sign bit set is reused after that bit is cleared, e.g.
            // Int.MIN_VALUE + 1 becomes 1; any other continuation gets a fresh wrapper.
            val frame: ShowAdContinuation
            if (continuation is ShowAdContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = ShowAdContinuation(viewModel, continuation)
            }
            var value: Any? = frame.result
            val job: z0_2
            val owner: CollectionViewModel
            // Label 1 means the call is resuming after the launch, so job and owner are restored
            // from the frame. Any other nonzero label throws.
            if (frame.label != 0) {
                if (frame.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                job = frame.job
                owner = frame.viewModel
                y5.a_2.f(value)
            } else {
                y5.a_2.f(value)
                // Start value 3 matches the count that UploadCoroutine variant 0 starts from.
                viewModel.countdown.setValue(y5.i_2(ad, 3))
                // label 1 and the job are stored before the result check, so a resume would land
                // in the restore branch above.
                val launched = c0_2.u(j0_2.i(viewModel), null, null, UploadCoroutine(viewModel, ad, null, 0), 3)
                frame.viewModel = viewModel
                frame.job = launched
                frame.label = 1
                // The result is an AdResult holding a constant message. It is not the suspension
                // marker, so execution falls through to the finishing steps.
                value = AdResult("\u5e7f\u544a\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                if (value === d6.a_2.COROUTINE_SUSPENDED) {
                    return d6.a_2.COROUTINE_SUSPENDED
                }
                owner = viewModel
                job = launched
            }
            // Finishing steps: d is called on the launched job, countdown is cleared so reward
            // reads null, and the result is returned.
            val adResult = value as AdResult
            job.d(null)
            owner.countdown.setValue(null)
            return adResult
        }
    }
}

package app.species.ui

import ads.AdPlacement

/** The frame of CollectionViewModel.showAd: its resume point, the countdown job and the view model. */
class ShowAdContinuation(@JvmField var viewModel: CollectionViewModel, completion: c6.d_2) : e6.c_2(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    lateinit var job: x6.z0_2

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return CollectionViewModel.showAd(viewModel, (viewModel.countdown.value as Pair<*, *>).first as AdPlacement, this)
    }
}

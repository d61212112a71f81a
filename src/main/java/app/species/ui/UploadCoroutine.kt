/*
 * Keeps every piece of per-run state in mutable fields, so one instance can stop at a suspension
 * point and later continue where it left off. variant is fixed at construction and picks both the
 * create branch and the invokeSuspend branch. create builds a fresh instance carrying the same
 * owner, argument and, for variant 2, the score. invoke runs that copy with Unit. On each
 * re-entry, invokeSuspend reads label, or number in variant 2, to find the step to continue from.
 * number and label change meaning by variant, as noted on each field.
 */
package app.species.ui

import ads.AdPlacement
import androidx.lifecycle.ViewModel
import api.ApiException
import app.network.upload
import app.prefs.AppPreferences
import game.GameViewModel
import j0.setValue
import store.StoreTask
import upload.UploadViewModel
import v4.s_2
import x6.a0_2
import x6.c0_2

/**
 * Coroutine body shared by several launches: variants 0 and 1 count an ad down,
 * variant 2 uploads a score and variant 3 validates an HTTP response.
 */
class UploadCoroutine : e6.i_2, m6.e_2 {
    // remaining seconds, status code, or the resume point of variant 2
    @JvmField var number: Int = 0
    /**
     * Set once by each constructor. The first constructor always gives 3.
     */
    @JvmField val variant: Int
    /**
     * owner holds the view model in variants 0 to 2. In variant 3, after the body has been
     * fetched, it holds the saved response.
     */
    @JvmField var owner: Any? = null
    /**
     * argument holds the ad, the player name, or the response to validate.
     */
    @JvmField var argument: Any? = null
    // resume point, or the score in variant 2
    @JvmField var label: Int = 0

    constructor(arity: Int, completion: c6.d_2?) : super(arity, completion) {
        variant = 3
    }

    constructor(viewModel: ViewModel, ad: AdPlacement, completion: c6.d_2?, variant: Int) : super(2, completion) {
        this.variant = variant
        owner = viewModel
        argument = ad
    }

    /**
     * The score goes into label because variant 2 uses number as its resume point.
     */
    constructor(viewModel: UploadViewModel, name: String, score: Int, completion: c6.d_2?) : super(2, completion) {
        variant = 2
        owner = viewModel
        argument = name
        label = score
    }

    /**
     * Each copy starts with its resume point at zero. For variant 3 the incoming value becomes
     * argument, so it is the response that gets checked.
     */
    override fun create(value: Any?, completion: c6.d_2?): c6.d_2 {
        return when (variant) {
            0 -> UploadCoroutine(owner as CollectionViewModel, argument as AdPlacement, completion, 0)
            1 -> UploadCoroutine(owner as GameViewModel, argument as AdPlacement, completion, 1)
            2 -> UploadCoroutine(owner as UploadViewModel, argument as String, label, completion)
            else -> {
                val coroutine = UploadCoroutine(2, completion)
                coroutine.argument = value
                coroutine
            }
        }
    }

    /**
     * Every variant does the same thing: build a fresh copy through create and run its first step.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1 as a0_2?, p2 as c6.d_2?) as UploadCoroutine).invokeSuspend(Unit)
            1 -> (create(p1 as a0_2?, p2 as c6.d_2?) as UploadCoroutine).invokeSuspend(Unit)
            2 -> (create(p1 as a0_2?, p2 as c6.d_2?) as UploadCoroutine).invokeSuspend(Unit)
            else -> (create(p1 as e5.c_2?, p2 as c6.d_2?) as UploadCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = d6.a_2.COROUTINE_SUSPENDED
        when (variant) {
            // Trace: showAd has already written 3. The first step saves 3 and waits on
            // c0_2.j(1000L). Each later pass writes 2, then 1, then 0 and stops, so countdown ends
            // as (ad, 0), not null.
            0 -> {
                var remaining: Int
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, number holds the count saved before the wait.
                    remaining = number
                    y5.a_2.f(result)
                } else {
                    y5.a_2.f(result)
                    remaining = 3
                    if (remaining <= 0) {
                        return Unit
                    }
                    // Saving number and label before c0_2.j lets a resume continue the loop at the
                    // right count.
                    number = remaining
                    label = 1
                    if (c0_2.j(1000L, this) === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    remaining--
                    val viewModel = owner as CollectionViewModel
                    val ad = argument as AdPlacement
                    viewModel.countdown.setValue(y5.i_2(ad, remaining))
                    if (remaining <= 0) {
                        break
                    }
                    number = remaining
                    label = 1
                    if (c0_2.j(1000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same countdown as variant 0, except the pairs go to GameViewModel.adState.
            1 -> {
                var remaining: Int
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    remaining = number
                    y5.a_2.f(result)
                } else {
                    y5.a_2.f(result)
                    remaining = 3
                    if (remaining <= 0) {
                        return Unit
                    }
                    number = remaining
                    label = 1
                    if (c0_2.j(1000L, this) === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    remaining--
                    val viewModel = owner as GameViewModel
                    val ad = argument as AdPlacement
                    viewModel.adState.setValue(y5.i_2(ad, remaining))
                    if (remaining <= 0) {
                        break
                    }
                    number = remaining
                    label = 1
                    if (c0_2.j(1000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                // here number is the resume point and label the score
                val name = argument as String
                val viewModel = owner as UploadViewModel
                val step = number
                if (step == 0) {
                    y5.a_2.f(result)
                    val prefs = viewModel.prefs
                    number = 1
                    // number is set to 1 before the store task runs, so a resume skips straight to
                    // the upload. The task is StoreTask(name, null, 2), run on the store obtained
                    // from AppPreferences.get with the prefs context.
                    if (m8.i_2.A(AppPreferences.get(prefs.context), StoreTask(name, null, 2), this) === suspended) {
                        return suspended
                    }
                } else if (step == 1) {
                    y5.a_2.f(result)
                } else if (step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The outer handler resets the uploading flag and rethrows on any Throwable. The
                // inner one turns an Exception into a message: an ApiException's own text,
                // otherwise a fixed network message.
                try {
                    try {
                        // Step 2 means the upload already ran and its result has just been
                        // delivered.
                        if (step == 2) {
                            y5.a_2.f(result)
                        } else {
                            val api = viewModel.api
                            val score = label
                            // number becomes 2 before api.upload, so a resume after it lands in
                            // the branch above.
                            number = 2
                            if (api.upload(name, score, this) === suspended) {
                                return suspended
                            }
                        }
                        // Success path: a fixed message is shown, pendingScore is cleared and
                        // refresh is called.
                        viewModel.showMessage("\u4e0a\u4f20\u6210\u529f")
                        viewModel.pendingScore.setValue(null)
                        viewModel.refresh()
                    } catch (error: Exception) {
                        viewModel.showMessage(
                            if (error is ApiException) error.message
                            else "\u7f51\u7edc\u4e0d\u4f73\uff0c\u6682\u65f6\u65e0\u6cd5\u4e0a\u4f20\u5206\u6570"
                        )
                    }
                } catch (error: Throwable) {
                    viewModel.setUploading(false)
                    throw error
                }
                // Reached after success or after a handled Exception, so the flag is reset on both
                // paths.
                viewModel.setUploading(false)
                return Unit
            }
            else -> {
                // default validation of an HTTP response
                var value: Any? = result
                val status: Int
                val response: e5.c_2
                val savedResponse: e5.c_2
                if (label == 2) {
                    status = number
                    savedResponse = owner as e5.c_2
                    response = argument as e5.c_2
                    y5.a_2.f(value)
                } else {
                    if (label == 1) {
                        status = number
                        response = argument as e5.c_2
                        y5.a_2.f(value)
                    } else if (label == 0) {
                        y5.a_2.f(value)
                        response = argument as e5.c_2
                        // When the s_2.c attribute is false, the check is logged as skipped and
                        // the body returns without throwing.
                        if (!(response.b().getAttributes().c(s_2.c) as Boolean)) {
                            v4.e_2.b.d("Skipping default response validation for " + response.b().c().getUrl())
                            return Unit
                        }
                        status = response.f().d
                        val clientCall = response.b()
                        // A status below 300 passes. So does a call that already carries the
                        // v4.e_2.a key, which the branch below sets; that way a response is only
                        // inspected once.
                        if (status < 300 || clientCall.getAttributes().b(v4.e_2.a)) {
                            return Unit
                        }
                        // response, status and label 1 are saved first, so a resume can restore
                        // them.
                        argument = response
                        number = status
                        label = 1
                        val saved = o6.a_2.a0(clientCall, this)
                        if (saved === suspended) {
                            return suspended
                        }
                        value = saved
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The value from o6.a_2.a0 is marked with v4.e_2.a, and its d() becomes
                    // savedResponse. All state is stored with label 2 before the body text is read
                    // through a8.m_2.i.
                    val call = value as r4.c_2
                    call.getAttributes().f(v4.e_2.a, Unit)
                    savedResponse = call.d()
                    argument = response
                    owner = savedResponse
                    number = status
                    label = 2
                    val text = a8.m_2.i(savedResponse, u6.a_2.a, this)
                    if (text === suspended) {
                        return suspended
                    }
                    value = text
                }
                val body = value as String
                // Status ranges pick the exception. 300–399 gives v4.d_2 kind 1, 400–499 kind 0,
                // and 500–599 kind 2; e.g. 404 gives kind 0. Anything else, such as 600, gives a
                // plain c5.b_2.
                val exception: c5.b_2 = if (300 <= status && status < 400) {
                    v4.d_2(savedResponse, body, 1)
                } else if (400 <= status && status < 500) {
                    v4.d_2(savedResponse, body, 0)
                } else if (500 <= status && status < 600) {
                    v4.d_2(savedResponse, body, 2)
                } else {
                    c5.b_2(savedResponse, body)
                }
                // The failure is logged with the URL and the exception, then thrown to the caller.
                v4.e_2.b.d("Default response validation for " + response.b().c().getUrl() + " failed with " + exception)
                throw exception
            }
        }
    }
}

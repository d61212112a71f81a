package app.main

import actions.ActivityAction
import app.ads.AdViewModel
import ads.ViewModelInitializer
import androidx.lifecycle.*
import cn.valviren.shiguangtujian.MainActivity
import j0.l_2
import j0.*
import theme.AppTheme

// kind 0 renders the main content, any other kind the themed root around it
class MainContentComposable(
    private val owner: AppInitializer,
    private val activity: MainActivity,
    private val kind: Int,
) : Function2<p, Int, Unit> {

    override fun invoke(p1: p, p2: Int) {
        when (kind) {
            0 -> {
                // The body is skipped when the low two bits of p2 equal 2 and p1.z() is true.
                if ((p2 and 3) == 2 && p1.z()) {
                    p1.N()
                } else {
                    p1.S(1369651524)
                    val activityChanged = p1.f(activity)
                    var onAction = p1.I()
                    // A new action is built only when the activity changed or nothing was stored
                    // yet. Otherwise the stored one is reused.
                    if (activityChanged || onAction == l_2.a) {
                        onAction = ActivityAction(8, activity)
                        p1.c0(onAction)
                    }
                    p1.q(false)
                    a.a_2.a(owner, onAction as () -> Unit, p1, 0)
                    o6.a_2.X(0, p1)
                }
            }
            else -> {
                if ((p2 and 3) == 2 && p1.z()) {
                    p1.N()
                } else {
                    val initializer = ViewModelInitializer(owner, 5)
                    p1.T(1729797275)
                    // Throws when no ViewModelStoreOwner is available through p1.
                    val viewModelStoreOwner = q3.b_2.a(p1)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Owners of type j_2 supply their own extras, and all others fall back to
                    // p3.a_2.e.
                    val extras = if (viewModelStoreOwner is j_2) viewModelStoreOwner.d() else p3.a_2.e
                    val vm = a8.m_2.E(AdViewModel::class, viewModelStoreOwner, initializer, extras, p1) as AdViewModel
                    p1.q(false)
                    AppTheme(
                        j0.d_2.u(vm.displayMode, p1).value, false,
                        r0.f_2.b(-1899330310, MainContentComposable(owner, activity, 0), p1), p1, 384,
                    )
                }
            }
        }
    }
}

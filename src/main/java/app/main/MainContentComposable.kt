/*
 * Supplies the activity's Compose UI as a composable lambda whose branch is picked by kind. The
 * root branch gets an AdViewModel from the current ViewModelStoreOwner and reads its displayMode
 * as state for AppTheme. It passes a remembered kind-0 instance of this same class as the theme's
 * content. The kind-0 branch remembers an action bound to the activity, then draws appRoot
 * followed by the dialog host.
 */
package app.main

import actions.ActivityAction
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.ads.AdViewModel
import app.ads.ViewModelFactory
import app.owner.LocalOwner
import app.ui.compose.ComposeScreens
import app.util.ViewModels
import app.view.collectAsState
import app.view.end
import app.view.rememberComposableLambda
import cn.valviren.shiguangtujian.MainActivity
import theme.AppTheme

// kind 0 renders the main content, any other kind the themed root around it
class MainContentComposable(
    private val owner: AppInitializer,
    private val activity: MainActivity,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped when the low two bits of changed equal 2 and the composer is skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1369651524)
                    // The action is rebuilt only when the activity instance changed or nothing was
                    // remembered yet. Recompositions with the same activity reuse the stored
                    // ActivityAction.
                    val activityChanged = composer.changedInstance(activity)
                    var onAction = composer.rememberedValue()
                    if (activityChanged || onAction == Composer.Empty) {
                        onAction = ActivityAction(8, activity)
                        composer.updateRememberedValue(onAction)
                    }
                    // Closes the group opened by startReplaceGroup so the start and end calls stay
                    // paired.
                    composer.end(false)
                    appRoot(owner, onAction as () -> Unit, composer, 0)
                    ComposeScreens.dialogHost(composer, 0)
                }
            }
            else -> {
                // This is the same skip test as the kind-0 branch. For example, changed = 6 gives
                // low bits 2 and may skip, while changed = 7 gives 3 and always runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The factory is built from owner with kind 5 and is only used as the
                    // initializer passed to ViewModels.get below.
                    val initializer = ViewModelFactory(owner, 5)
                    composer.startReplaceableGroup(1729797275)
                    // Throws when no ViewModelStoreOwner is available through composer.
                    val viewModelStoreOwner = LocalOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Owners of type HasDefaultViewModelProviderFactory supply their own extras, and all others fall back to
                    // CreationExtras.Empty.
                    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
                    // Receives the store owner, initializer and extras resolved above. The result
                    // is cast to AdViewModel, so any other type throws ClassCastException.
                    val vm = ViewModels.get(AdViewModel::class, viewModelStoreOwner, initializer, extras, composer) as AdViewModel
                    composer.end(false)
                    // The theme's content lambda is remembered under key -1899330310 and wraps a
                    // kind-0 instance, so the main-content branch renders inside the theme.
                    AppTheme(
                        collectAsState(vm.displayMode, composer).value, false,
                        rememberComposableLambda(-1899330310, MainContentComposable(owner, activity, 0), composer), composer, 384,
                    )
                }
            }
        }
    }
}

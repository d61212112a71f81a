/*
 * Renders one navigation destination per branch: the collection screen, the rank screen or the
 * login screen. Branches 0 and 1 get their view model from the current ViewModelStoreOwner through
 * a ViewModelFactory built on the AppInitializer. Every branch keeps its callbacks as remembered
 * NavAction instances, each inside its own replace group, before passing them to the screen
 * function.
 */
package app.ads

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.function.Action0
import app.function.Action4
import app.main.AppInitializer
import app.owner.LocalOwner
import app.profile.ScoreViewModel
import app.species.ui.CollectionViewModel
import app.ui.compose.ComposeScreens
import app.ui.state.StateScreens
import app.util.ViewModels
import app.view.end
import auth.LoginViewModel

/**
 * Branch 0 builds the collection screen and branch 1 the rank screen. Any other branch needs the first
 * constructor, because that path casts obj to LoginViewModel.
 */
class PageRoute : Action4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    val branch: Int
    val obj: Any
    val navController: NavHostController

    /**
     * This constructor fixes branch at 2, which takes the else path, while the other constructor
     * stores the branch it is given together with an AppInitializer as obj.
     */
    constructor(loginViewModel: LoginViewModel, navController: NavHostController) {
        branch = 2
        obj = loginViewModel
        this.navController = navController
    }

    constructor(navController: NavHostController, initializer: AppInitializer, branch: Int) {
        this.branch = branch
        this.navController = navController
        obj = initializer
    }

    override fun compose(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (branch) {
            0 -> {
                // The factory takes its own selector, 3 here and 4 for the rank screen. The lookup
                // throws when no owner is provided, and default creation extras are used only when
                // the owner supplies them.
                val factory = ViewModelFactory(obj as AppInitializer, 3)
                composer.startReplaceableGroup(1729797275)
                val owner = LocalOwner.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = ViewModels.get(CollectionViewModel::class, owner, factory, extras, composer)
                composer.end(false)
                val vm = model as CollectionViewModel
                composer.startReplaceGroup(1816288114)
                val controllerChanged = composer.changed(navController)
                var remembered = composer.rememberedValue()
                // The NavAction is rebuilt only when navController changed since the last
                // composition or nothing is stored yet, so recompositions reuse the same callback
                // instance.
                if (controllerChanged || remembered === Composer.Empty) {
                    remembered = NavAction(navController, 5)
                    composer.updateRememberedValue(remembered)
                }
                val onBack = remembered as Action0
                composer.end(false)
                ComposeScreens.collectionScreen(vm, onBack, composer, 8)
            }
            1 -> {
                val args = entry.arguments
                // Only a null arguments bundle yields -1, and otherwise the value comes from the
                // score argument.
                val points = args?.getInt("score") ?: -1
                val factory = ViewModelFactory(obj as AppInitializer, 4)
                composer.startReplaceableGroup(1729797275)
                val owner = LocalOwner.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = ViewModels.get(ScoreViewModel::class, owner, factory, extras, composer)
                composer.end(false)
                val vm = model as ScoreViewModel
                composer.startReplaceGroup(1816303154)
                val controllerChanged = composer.changed(navController)
                var remembered = composer.rememberedValue()
                if (controllerChanged || remembered === Composer.Empty) {
                    remembered = NavAction(navController, 6)
                    composer.updateRememberedValue(remembered)
                }
                val onBack = remembered as Action0
                composer.end(false)
                // points is passed on unchanged, so a null arguments bundle reaches rankScreen as
                // -1.
                ComposeScreens.rankScreen(vm, points, onBack, composer, 0)
            }
            else -> {
                val loginViewModel = obj as LoginViewModel
                // Each callback has its own replace group, changed check and remembered slot, so
                // the back action and the agreement action are stored and rebuilt separately.
                composer.startReplaceGroup(1816327570)
                val controllerChanged = composer.changed(navController)
                var rememberedFirst = composer.rememberedValue()
                val empty = Composer.Empty
                if (controllerChanged || rememberedFirst === empty) {
                    rememberedFirst = NavAction(navController, 11)
                    composer.updateRememberedValue(rememberedFirst)
                }
                val onBack = rememberedFirst as Action0
                composer.end(false)
                composer.startReplaceGroup(1816329717)
                val controllerChangedAgain = composer.changed(navController)
                var rememberedSecond = composer.rememberedValue()
                if (controllerChangedAgain || rememberedSecond === empty) {
                    rememberedSecond = NavAction(navController, 12)
                    composer.updateRememberedValue(rememberedSecond)
                }
                val onOpenAgreement = rememberedSecond as Action0
                composer.end(false)
                StateScreens.loginScreen(loginViewModel, onBack, onOpenAgreement, composer, 0)
            }
        }
    }

}

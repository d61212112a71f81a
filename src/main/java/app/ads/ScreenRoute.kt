/*
 * Draws the home, game and settings destinations, chosen by state, and gives each screen its
 * callbacks. Each callback lives in its own replace group. The code reads the remembered slot,
 * rebuilds the callback only when a keyed value changed or the slot is empty, writes it back, and
 * closes the group with end(false) before the next group opens. The home and settings branches key
 * every NavAction on navController alone, since that is the only value it captures. The game
 * branch first obtains a GameViewModel from the current ViewModelStoreOwner, then keys each
 * callback on every object that callback captures.
 */
package app.ads

import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import app.function.Action4
import app.main.AppInitializer
import app.owner.LocalOwner
import app.ui.compose.ComposeScreens
import app.ui.screen.ScreenHelpers
import app.ui.settings.SettingsScreens
import app.util.ViewModels
import app.view.end
import auth.LoginViewModel
import game.GameViewModel
import y5.y_2

/**
 * The type of argument depends on state. For 0 it is an m6.a_2 action, for 1 an
 * AppInitializer, and for anything else a LoginViewModel.
 */
class ScreenRoute(
  val mainViewModel: AdViewModel,
  val navController: NavHostController,
  val argument: Any?,
  val state: Int,
) : Action4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * This constructor is used for settings. It puts loginViewModel into argument and fixes state at
   * 2, so compose takes its else branch.
   */
  constructor(
    mainViewModel: AdViewModel,
    loginViewModel: LoginViewModel,
    navController: NavHostController,
  ) : this(mainViewModel, navController, loginViewModel, 2)

  // Every callback is remembered and only rebuilt when one of its captured values changes.
  override fun compose(
    scope: Any?,
    entry: Any?,
    composerArg: Any?,
    changed: Any?,
  ): Any? {
    // AppNavHost creates state 0 for home, 1 for game and 2 for settings. Any state other than 0
    // or 1 takes the settings branch.
    when (state) {
      0 -> {
        val composer = composerArg as Composer
        composer.startReplaceGroup(1816244632)
        val navigator = navController
        val gameChanged = composer.changed(navigator)
        var toGame = composer.rememberedValue()
        // rememberedValue returns Composer.Companion.Empty for a slot that was never written, so
        // this check also covers first composition.
        val empty: Any = Composer.Companion.Empty
        if (gameChanged || toGame === empty) {
          toGame = NavAction(navigator, 0)
          composer.updateRememberedValue(toGame)
        }
        val onNavigateToGame = toGame as m6.a_2
        composer.end(false)

        composer.startReplaceGroup(1816247038)
        val collectionChanged = composer.changed(navigator)
        var toCollection = composer.rememberedValue()
        if (collectionChanged || toCollection === empty) {
          toCollection = NavAction(navigator, 1)
          composer.updateRememberedValue(toCollection)
        }
        val onNavigateToCollection = toCollection as m6.a_2
        composer.end(false)

        composer.startReplaceGroup(1816249434)
        val rankChanged = composer.changed(navigator)
        var toRank = composer.rememberedValue()
        if (rankChanged || toRank === empty) {
          toRank = NavAction(navigator, 2)
          composer.updateRememberedValue(toRank)
        }
        val onNavigateToRank = toRank as m6.a_2
        composer.end(false)

        composer.startReplaceGroup(1816251836)
        val settingsChanged = composer.changed(navigator)
        var toSettings = composer.rememberedValue()
        if (settingsChanged || toSettings === empty) {
          toSettings = NavAction(navigator, 3)
          composer.updateRememberedValue(toSettings)
        }
        val onNavigateToSettings = toSettings as m6.a_2
        composer.end(false)

        // onExitApp is not remembered. It is the same object passed in from AppNavHost, so it
        // needs no key.
        val onExitApp = argument as m6.a_2
        ComposeScreens.homeScreen(
          mainViewModel,
          onNavigateToGame,
          onNavigateToCollection,
          onNavigateToRank,
          onNavigateToSettings,
          onExitApp,
          composer,
          0,
        )
      }
      1 -> {
        val composer = composerArg as Composer
        val initializer = argument as AppInitializer
        // The factory is created again on each composition. It is only handed to ViewModels.get
        // and is never stored in a slot.
        val factory = ViewModelFactory(initializer, 2)
        // This startReplaceableGroup is also closed by end(false), which keeps the view-model
        // lookup in a group of its own.
        composer.startReplaceableGroup(1729797275)
        // When no owner is provided, this throws IllegalStateException, so the game destination
        // needs a ViewModelStoreOwner in the composition.
        val owner: ViewModelStoreOwner = LocalOwner.current(composer)
          ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners that are HasDefaultViewModelProviderFactory supply their own extras. All others get
        // the default CreationExtras.Empty.
        val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val viewModelInstance: ViewModel = ViewModels.get(GameViewModel::class, owner, factory, extras, composer)
        composer.end(false)
        val viewModel = viewModelInstance as GameViewModel

        composer.startReplaceGroup(1816262735)
        // Every changed call must run on each composition, so the keys are combined with or. Unlike ||,
        // it does not short-circuit and skip later comparisons.
        val leaveChanged = composer.changed(mainViewModel) or composer.changed(viewModel) or composer.changed(navController)
        var leave = composer.rememberedValue()
        val empty: Any = Composer.Companion.Empty
        if (leaveChanged || leave === empty) {
          // GameAction kind 0 becomes the leave callback and kind 1 the finish callback. Both
          // capture the same three values, so both use the same three keys.
          leave = GameAction(mainViewModel, viewModel, navController, 0)
          composer.updateRememberedValue(leave)
        }
        val onLeave = leave as m6.a_2
        composer.end(false)

        composer.startReplaceGroup(1816267579)
        val scoreChanged = composer.changed(mainViewModel)
        var score = composer.rememberedValue()
        if (scoreChanged || score === empty) {
          // DispatchLambda kind 0 passes the Int? it receives to mainViewModel.report, so
          // mainViewModel is the only key.
          score = DispatchLambda(0, mainViewModel)
          composer.updateRememberedValue(score)
        }
        val onScore = score as m6.c_2
        composer.end(false)

        composer.startReplaceGroup(1816270077)
        val rankChanged = composer.changed(mainViewModel) or composer.changed(navController)
        var toRank = composer.rememberedValue()
        if (rankChanged || toRank === empty) {
          // FrameTicker captures both mainViewModel and navController, and both are keyed, so a
          // new controller yields a new callback.
          toRank = FrameTicker(mainViewModel, 0, navController)
          composer.updateRememberedValue(toRank)
        }
        val onNavigateToRank = toRank as m6.c_2
        composer.end(false)

        composer.startReplaceGroup(1816275511)
        val finishChanged = composer.changed(mainViewModel) or composer.changed(viewModel) or composer.changed(navController)
        var finish = composer.rememberedValue()
        if (finishChanged || finish === empty) {
          finish = GameAction(mainViewModel, viewModel, navController, 1)
          composer.updateRememberedValue(finish)
        }
        val onFinish = finish as m6.a_2
        composer.end(false)

        ScreenHelpers.gameScreen(viewModel, onLeave, onScore, onNavigateToRank, onFinish, composer, 8)
      }
      else -> {
        val composer = composerArg as Composer
        // The settings branch casts argument to LoginViewModel and passes it straight to the
        // screen without remembering it.
        val loginViewModel = argument as LoginViewModel
        composer.startReplaceGroup(1816309586)
        val navigator = navController
        val loginChanged = composer.changed(navigator)
        var toLogin = composer.rememberedValue()
        val empty: Any = Composer.Companion.Empty
        if (loginChanged || toLogin === empty) {
          // NavAction kinds 7, 8 and 9 become the login, about and back callbacks for settings, in
          // that argument order.
          toLogin = NavAction(navigator, 7)
          composer.updateRememberedValue(toLogin)
        }
        val onRequireLogin = toLogin as m6.a_2
        composer.end(false)

        composer.startReplaceGroup(1816311641)
        val aboutChanged = composer.changed(navigator)
        var toAbout = composer.rememberedValue()
        if (aboutChanged || toAbout === empty) {
          toAbout = NavAction(navigator, 8)
          composer.updateRememberedValue(toAbout)
        }
        val onAbout = toAbout as m6.a_2
        composer.end(false)

        composer.startReplaceGroup(1816313913)
        val backChanged = composer.changed(navigator)
        var back = composer.rememberedValue()
        if (backChanged || back === empty) {
          back = NavAction(navigator, 9)
          composer.updateRememberedValue(back)
        }
        val onBack = back as m6.a_2
        composer.end(false)

        SettingsScreens.settingsScreen(mainViewModel, loginViewModel, onRequireLogin, onAbout, onBack, composer, 0)
      }
    }

    return y_2.a
  }
}

package app.ads

import androidx.lifecycle.*
import androidx.lifecycle.v0_2
import app.main.AppInitializer
import app.ui.compose.ComposeScreens
import app.ui.screen.ScreenHelpers
import app.ui.settings.SettingsScreens
import auth.LoginViewModel
import game.GameViewModel
import j0.*
import app.function.AnyValue as t0_2
import app.function.x_2
import l.v1
import s3.f0_2
import y5.y_2

/**
 * The type of navigatorOrAction depends on state. For 0 it is an m6.a_2 action, for 1 an
 * AppInitializer, and for anything else a LoginViewModel.
 */
class ScreenRoute(
  val scoreReporter: ScoreReporter,
  val navHost: f0_2,
  val navigatorOrAction: Any?,
  val state: Int,
) : m6.g_2 {
  /**
   * This builds the settings route. State 2 falls through to the else branch, as does any state
   * other than 0 or 1.
   */
  constructor(
    scoreReporter: ScoreReporter,
    loginViewModel: LoginViewModel,
    navHost: f0_2,
  ) : this(scoreReporter, navHost, loginViewModel, 2)

  // Every callback is remembered and only rebuilt when one of its captured values changes.
  override fun j(
    scope: Any?,
    entry: Any?,
    composerArg: Any?,
    flags: Any?,
  ): Any? {
    when (state) {
      0 -> {
        val composer = composerArg as p
        composer.S(1816244632)
        val navigator = navHost
        val gameChanged = composer.h(navigator)
        var toGame = composer.I()
        // This marker means the slot was never written, so the callback is created on first
        // composition.
        val empty: t0_2 = j0.l_2.a
        if (gameChanged || toGame === empty) {
          toGame = NavAction(navigator, 0)
          composer.c0(toGame)
        }
        val onNavigateToGame = toGame as m6.a_2
        composer.q(false)

        composer.S(1816247038)
        val collectionChanged = composer.h(navigator)
        var toCollection = composer.I()
        if (collectionChanged || toCollection === empty) {
          toCollection = NavAction(navigator, 1)
          composer.c0(toCollection)
        }
        val onNavigateToCollection = toCollection as m6.a_2
        composer.q(false)

        composer.S(1816249434)
        val shareChanged = composer.h(navigator)
        var toShare = composer.I()
        if (shareChanged || toShare === empty) {
          toShare = NavAction(navigator, 2)
          composer.c0(toShare)
        }
        val onNavigateToShare = toShare as m6.a_2
        composer.q(false)

        composer.S(1816251836)
        val settingsChanged = composer.h(navigator)
        var toSettings = composer.I()
        if (settingsChanged || toSettings === empty) {
          toSettings = NavAction(navigator, 3)
          composer.c0(toSettings)
        }
        val onNavigateToSettings = toSettings as m6.a_2
        composer.q(false)

        // A ClassCastException is thrown here if the home route was built with something other
        // than an m6.a_2.
        val checkUpdate = navigatorOrAction as m6.a_2
        ComposeScreens.homeScreen(
          scoreReporter,
          onNavigateToGame,
          onNavigateToCollection,
          onNavigateToShare,
          onNavigateToSettings,
          checkUpdate,
          composer,
          0,
        )
      }
      1 -> {
        val composer = composerArg as p
        val initializer = navigatorOrAction as AppInitializer
        val factory = ViewModelProducer(initializer, 2)
        composer.T(1729797275)
        // The game route must be composed under a ViewModelStoreOwner, or this throws.
        val owner: v0_2 = q3.b_2.a(composer)
          ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners that are j_2 supply their own extras. All others get the default p3.a_2.e.
        val extras: v1 = if (owner is androidx.lifecycle.j_2) owner.d() else p3.a_2.e
        val viewModelInstance: p0_2 = a8.m_2.E(x_2.a(GameViewModel::class.java), owner, factory, extras, composer)
        composer.q(false)
        val viewModel = viewModelInstance as GameViewModel

        composer.S(1816262735)
        // Every h call must run on each composition, so the keys are combined with or. Unlike ||,
        // it does not short-circuit and skip later comparisons.
        val leaveChanged = composer.h(scoreReporter) or composer.h(viewModel) or composer.h(navHost)
        var leave = composer.I()
        val empty: t0_2 = j0.l_2.a
        if (leaveChanged || leave === empty) {
          // leave and finish capture the same three values and differ only in the kind passed to
          // GameAction.
          leave = GameAction(scoreReporter, viewModel, navHost, 0)
          composer.c0(leave)
        }
        val onLeave = leave as m6.a_2
        composer.q(false)

        composer.S(1816267579)
        val scoreChanged = composer.h(scoreReporter)
        var score = composer.I()
        if (scoreChanged || score === empty) {
          score = DispatchLambda(0, scoreReporter)
          composer.c0(score)
        }
        val onScore = score as m6.c_2
        composer.q(false)

        composer.S(1816270077)
        val rankChanged = composer.h(scoreReporter) or composer.h(navHost)
        var toRank = composer.I()
        if (rankChanged || toRank === empty) {
          toRank = GameResultAction(scoreReporter, 0, navHost)
          composer.c0(toRank)
        }
        val onNavigateToRank = toRank as m6.c_2
        composer.q(false)

        composer.S(1816275511)
        val finishChanged = composer.h(scoreReporter) or composer.h(viewModel) or composer.h(navHost)
        var finish = composer.I()
        if (finishChanged || finish === empty) {
          finish = GameAction(scoreReporter, viewModel, navHost, 1)
          composer.c0(finish)
        }
        val onFinish = finish as m6.a_2
        composer.q(false)

        ScreenHelpers.gameScreen(viewModel, onLeave, onScore, onNavigateToRank, onFinish, composer, 8)
      }
      else -> {
        val composer = composerArg as p
        val loginViewModel = navigatorOrAction as LoginViewModel
        composer.S(1816309586)
        val navigator = navHost
        val loginChanged = composer.h(navigator)
        var toLogin = composer.I()
        val empty: t0_2 = j0.l_2.a
        if (loginChanged || toLogin === empty) {
          // NavAction kinds stay distinct across routes: home uses 0–3, ContentRoute uses 4 and
          // 10, and this route uses 7–9.
          toLogin = NavAction(navigator, 7)
          composer.c0(toLogin)
        }
        val onRequireLogin = toLogin as m6.a_2
        composer.q(false)

        composer.S(1816311641)
        val introduceChanged = composer.h(navigator)
        var toIntroduce = composer.I()
        if (introduceChanged || toIntroduce === empty) {
          toIntroduce = NavAction(navigator, 8)
          composer.c0(toIntroduce)
        }
        val introduce = toIntroduce as m6.a_2
        composer.q(false)

        composer.S(1816313913)
        val backChanged = composer.h(navigator)
        var back = composer.I()
        if (backChanged || back === empty) {
          back = NavAction(navigator, 9)
          composer.c0(back)
        }
        val onBack = back as m6.a_2
        composer.q(false)

        SettingsScreens.settingsScreen(scoreReporter, loginViewModel, onRequireLogin, introduce, onBack, composer, 0)
      }
    }

    return y_2.a
  }
}

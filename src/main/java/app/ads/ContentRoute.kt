package app.ads

import android.os.BaseBundle
import app.ui.compose.ComposeScreens
import app.ui.screen.ScreenHelpers
import callbacks.BiDispatchLambda
import j0.*
import app.function.AnyValue as t0_2
import s3.*
import y5.y_2

/**
 * kind 0 shows the agreement page. Any other value shows the about page.
 */
class ContentRoute(
  val navigator: f0_2,
  val kind: Int,
) : m6.g_2 {
  override fun j(
    scope: Any?,
    entry: Any?,
    composerArg: Any?,
    flags: Any?,
  ): Any? {
    when (kind) {
      0 -> {
        val backStackEntry = entry as s3.l_2
        val composer = composerArg as p
        // Missing arguments fall back to the privacy page.
        val titleArgs: BaseBundle? = backStackEntry.g()
        // Title and file fall back independently, so a route that carries only a title still opens
        // privacy.html.
        val title = titleArgs?.getString("title") ?: "协议"
        val fileArgs: BaseBundle? = backStackEntry.g()
        val file = fileArgs?.getString("file") ?: "privacy.html"

        composer.S(1816347314)
        val navigatorChanged = composer.h(navigator)
        var onBack = composer.I()
        // The back action is stored in the composition. It is rebuilt only when navigator changes,
        // or when the slot still holds the empty marker on first composition.
        if (navigatorChanged || onBack === j0.l_2.a) {
          onBack = NavAction(navigator, 4)
          composer.c0(onBack)
        }
        val onBackAction = onBack as m6.a_2
        // Every S call is matched by q(false) before the screen is drawn. Unpaired calls would put
        // later slots out of step.
        composer.q(false)
        ComposeScreens.agreementScreen(title, file, onBackAction, composer, 0)
      }
      else -> {
        val composer = composerArg as p
        composer.S(1816318674)
        val navigatorChanged = composer.h(navigator)
        var onBack = composer.I()
        val empty: t0_2 = j0.l_2.a
        if (navigatorChanged || onBack === empty) {
          onBack = NavAction(navigator, 10)
          composer.c0(onBack)
        }
        val onBackAction = onBack as m6.a_2
        composer.q(false)

        // The second callback gets its own group key, so its remembered value does not share the
        // back action's slot.
        composer.S(1816320889)
        val navigatorChangedAgain = composer.h(navigator)
        var onOpen = composer.I()
        if (navigatorChangedAgain || onOpen === empty) {
          onOpen = BiDispatchLambda(1, navigator)
          composer.c0(onOpen)
        }
        val onOpenAction = onOpen as m6.e_2
        composer.q(false)
        ScreenHelpers.aboutScreen(onBackAction, onOpenAction, composer, 0)
      }
    }

    return y_2.a
  }
}

package app.ads

import android.os.BaseBundle
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.function.Action4
import app.ui.compose.ComposeScreens
import app.ui.screen.ScreenHelpers
import app.view.end
import callbacks.BiDispatchLambda
import y5.y_2

/**
 * kind 0 shows the agreement page. Any other value shows the about page.
 */
class ContentRoute(
  val navController: NavHostController,
  val kind: Int,
) : Action4<Any?, Any?, Any?, Any?, Any?> {
  override fun compose(
    scope: Any?,
    entry: Any?,
    composerArg: Any?,
    changed: Any?,
  ): Any? {
    when (kind) {
      0 -> {
        val backStackEntry = entry as NavBackStackEntry
        val composer = composerArg as Composer
        // Missing arguments fall back to the privacy page.
        val titleArgs: BaseBundle? = backStackEntry.arguments
        // Title and file fall back independently, so a route that carries only a title still opens
        // privacy.html.
        val title = titleArgs?.getString("title") ?: "协议"
        val fileArgs: BaseBundle? = backStackEntry.arguments
        val file = fileArgs?.getString("file") ?: "privacy.html"

        composer.startReplaceGroup(1816347314)
        val controllerChanged = composer.changed(navController)
        var onBack = composer.rememberedValue()
        // The back action is stored in the composition. It is rebuilt only when navController changes,
        // or when the slot still holds the empty marker on first composition.
        if (controllerChanged || onBack === Composer.Companion.Empty) {
          onBack = NavAction(navController, 4)
          composer.updateRememberedValue(onBack)
        }
        val onBackAction = onBack as m6.a_2
        // Every start call is matched by end(false) before the screen is drawn. Unpaired calls would put
        // later slots out of step.
        composer.end(false)
        ComposeScreens.agreementScreen(title, file, onBackAction, composer, 0)
      }
      else -> {
        val composer = composerArg as Composer
        composer.startReplaceGroup(1816318674)
        val controllerChanged = composer.changed(navController)
        var onBack = composer.rememberedValue()
        val empty: Any = Composer.Companion.Empty
        if (controllerChanged || onBack === empty) {
          onBack = NavAction(navController, 10)
          composer.updateRememberedValue(onBack)
        }
        val onBackAction = onBack as m6.a_2
        composer.end(false)

        // The second callback gets its own group key, so its remembered value does not share the
        // back action's slot.
        composer.startReplaceGroup(1816320889)
        val controllerChangedAgain = composer.changed(navController)
        var onOpen = composer.rememberedValue()
        if (controllerChangedAgain || onOpen === empty) {
          onOpen = BiDispatchLambda(1, navController)
          composer.updateRememberedValue(onOpen)
        }
        val onOpenAction = onOpen as m6.e_2
        composer.end(false)
        ScreenHelpers.aboutScreen(onBackAction, onOpenAction, composer, 0)
      }
    }

    return y_2.a
  }
}

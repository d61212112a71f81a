/*
 * Registers eight navigation destinations on a NavGraphBuilder, and binds each one to a route
 * object that draws its screen. AppNavHost is itself a function of NavGraphBuilder, so it can be
 * passed wherever a graph-building lambda is expected, and invoke does all registration in one
 * pass. ScreenRoute, PageRoute and ContentRoute each serve several destinations, chosen by a
 * trailing int or by which constructor is used. The private composable helper lets navigation call
 * each ComposableLambda with the back-stack entry and the current composer.
 */
package app.ads

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.main.AppInitializer
import app.network.ClientConfigLambda
import auth.LoginViewModel

class AppNavHost(
  val mainViewModel: AdViewModel,
  val navController: NavHostController,
  val onExit: () -> Unit,
  val container: AppInitializer,
  val loginViewModel: LoginViewModel,
) : (NavGraphBuilder) -> Unit {
  /**
   * Route strings are the keys that other code must navigate to. The placeholders in rank and
   * agreement must match the names given to navArgument, or the entry's arguments will not hold
   * those values.
   */
  override fun invoke(builder: NavGraphBuilder) {
    val homeRoute = ScreenRoute(mainViewModel, navController, onExit, 0)
    builder.composable("home", null, composableLambdaInstance(-1540497842, true, homeRoute))

    val gameRoute = ScreenRoute(mainViewModel, navController, container, 1)
    builder.composable("game", null, composableLambdaInstance(1755065655, true, gameRoute))

    val collectionRoute = PageRoute(navController, container, 0)
    builder.composable("collection", null, composableLambdaInstance(-854001706, true, collectionRoute))

    val scoreArguments = listOf(navArgument("score") { ClientConfigLambda(1)(this) })
    val rankRoute = PageRoute(navController, container, 1)
    builder.composable("rank/{score}", scoreArguments, composableLambdaInstance(831898229, true, rankRoute))

    // The three-argument ScreenRoute constructor fixes state at 2, so this destination takes the
    // settings branch.
    val settingsRoute = ScreenRoute(mainViewModel, loginViewModel, navController)
    builder.composable("settings", null, composableLambdaInstance(-1777169132, true, settingsRoute))

    val aboutRoute = ContentRoute(navController, 1)
    builder.composable("about", null, composableLambdaInstance(-91269197, true, aboutRoute))

    val loginRoute = PageRoute(loginViewModel, navController)
    builder.composable("login", null, composableLambdaInstance(1594630738, true, loginRoute))

    val agreementArguments = listOf(
      navArgument("title") { ClientConfigLambda(2)(this) },
      navArgument("file") { ClientConfigLambda(3)(this) },
    )
    // ContentRoute kind 0 reads title and file from the entry's arguments. Kind 1, used for about
    // above, reads no arguments.
    val agreementRoute = ContentRoute(navController, 0)
    builder.composable("agreement/{title}/{file}", agreementArguments, composableLambdaInstance(-1014436623, true, agreementRoute))
  }
}

/** A destination whose content is a composable lambda taking (scope, entry). */
private fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument>?, content: ComposableLambda) =
  composable(route, arguments ?: emptyList()) { entry -> content.invoke(this, entry, currentComposer, 0) }

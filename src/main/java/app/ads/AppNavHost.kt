package app.ads

import app.main.AppInitializer
import app.network.ClientConfigLambda
import auth.LoginViewModel
import s3.d0
import s3.f0_2
import s7.i0_2
import s7.n_2
import y5.y_2

/**
 * Registers every destination on the builder. All routes share one navigator, so each screen
 * navigates through the same controller.
 */
class AppNavHost(
  val navController: ScoreReporter,
  val navigator: f0_2,
  val homeActions: m6.a_2,
  val gameActions: AppInitializer,
  val settingsActions: LoginViewModel,
) : m6.c_2 {
  override fun invoke(navHostBuilder: Any?): Any? {
    val builder = navHostBuilder as d0

    val homeRoute = ScreenRoute(navController, navigator, homeActions, 0)
    i0_2.g(builder, "home", null, r0.a_2(-1540497842, true, homeRoute), 254)

    val gameRoute = ScreenRoute(navController, navigator, gameActions, 1)
    i0_2.g(builder, "game", null, r0.a_2(1755065655, true, gameRoute), 254)

    val collectionRoute = PageRoute(navigator, gameActions, 0)
    i0_2.g(builder, "collection", null, r0.a_2(-854001706, true, collectionRoute), 254)

    // The argument name must match the {score} placeholder in the rank route below.
    val scoreArguments = n_2.p(s3.f_2.e("score", ClientConfigLambda(1)))
    val rankRoute = PageRoute(navigator, gameActions, 1)
    i0_2.g(builder, "rank/{score}", scoreArguments, r0.a_2(831898229, true, rankRoute), 252)

    val settingsRoute = ScreenRoute(navController, settingsActions, navigator)
    i0_2.g(builder, "settings", null, r0.a_2(-1777169132, true, settingsRoute), 254)

    val aboutRoute = ContentRoute(navigator, 1)
    i0_2.g(builder, "about", null, r0.a_2(-91269197, true, aboutRoute), 254)

    val loginRoute = PageRoute(settingsActions, navigator)
    i0_2.g(builder, "login", null, r0.a_2(1594630738, true, loginRoute), 254)

    // Both names must match the placeholders in the agreement route, and ContentRoute reads them
    // back by these same keys.
    val agreementArguments = z5.m_2.x(
      s3.f_2.e("title", ClientConfigLambda(2)),
      s3.f_2.e("file", ClientConfigLambda(3)),
    )
    val agreementRoute = ContentRoute(navigator, 0)
    i0_2.g(builder, "agreement/{title}/{file}", agreementArguments, r0.a_2(-1014436623, true, agreementRoute), 252)

    return y_2.a
  }
}

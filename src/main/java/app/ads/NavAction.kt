package app.ads

import androidx.navigation.NavHostController

/**
 * Navigates from a screen; [kind] picks where: 0 game, 1 collection, 2 leaderboard, 3 settings,
 * 7 login, 8 about, 12 the user agreement (from login), any other back.
 */
class NavAction(val navigator: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.navigate("game")
            1 -> navigator.navigate("collection")
            2 -> navigator.navigate("rank/-1")
            3 -> navigator.navigate("settings")
            7 -> navigator.navigate("login")
            8 -> navigator.navigate("about")
            12 -> navigator.navigate("agreement/用户协议/user.html")
            else -> navigator.popBackStack()
        }
    }
}

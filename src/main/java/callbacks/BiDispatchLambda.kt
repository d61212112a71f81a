package callbacks

import androidx.navigation.NavHostController

/** Opens an agreement page (kind 1) by its title and file: route `agreement/{title}/{file}`. */
class BiDispatchLambda(val kind: Int, val navigator: NavHostController) : (Any?, Any?) -> Any? {
    override fun invoke(title: Any?, file: Any?): Any? {
        navigator.navigate("agreement/$title/$file")
        return Unit
    }
}

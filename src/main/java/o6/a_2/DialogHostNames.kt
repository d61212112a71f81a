// Compiled name of the app's DialogHost, entered with an explicit composer.
package o6.a_2

import androidx.compose.runtime.Composer
import app.ui.compose.DialogHost
import j0.composeWith

@Suppress("UNUSED_PARAMETER")
fun X(changed: Int, composer: Composer) = composeWith(composer) { DialogHost() }

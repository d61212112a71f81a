/*
 * Enables edge-to-edge drawing, then shows the main Compose content, passing it the application's
 * shared container and this activity.
 */
package cn.valviren.shiguangtujian

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import app.main.MainContentComposable

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The cast throws ClassCastException unless the running application object is an SgtjApp.
        val app = application as SgtjApp
        setContent {
            MainContentComposable(app.container, this@MainActivity, 1).invoke(currentComposer, 0)
        }
    }
}

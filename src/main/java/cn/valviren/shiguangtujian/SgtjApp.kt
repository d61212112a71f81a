package cn.valviren.shiguangtujian

import android.app.Application
import app.main.AppInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application: holds the app's container, built once with an application-wide scope. */
class SgtjApp : Application() {
    lateinit var container: AppInitializer

    override fun onCreate() {
        super.onCreate()
        container = AppInitializer(this, CoroutineScope(SupervisorJob() + Dispatchers.Main))
    }
}

package config

import app.network.ClientConfigLambda
import kotlinx.serialization.json.Json

/**
 * The one setting for the server's address: the JVM system property `sgtj.baseUrl`, which a run
 * points at the server it starts on this machine (`-Dsgtj.baseUrl=http://localhost:8080`). Read on
 * every use, so a test may set it before the calls it makes.
 */
val baseUrl: String
    get() = System.getProperty("sgtj.baseUrl", "http://localhost:8080").removeSuffix("/")

/** The app's JSON for the server's replies: ClientConfigLambda(0), lenient and skipping keys it does not know. */
val lazyInit: Json by lazy { Json { ClientConfigLambda(0).invoke(this) } }

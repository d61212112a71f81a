// Stand-in for Compose ui's internal Android dispatcher state (its Handler), as the first commit's library fragments use it.
package app.dispatch

import android.os.Handler

class StateHolder(@JvmField val handler: Handler)

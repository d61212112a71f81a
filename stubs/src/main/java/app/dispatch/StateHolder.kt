// Stand-in for Compose ui's internal Android dispatcher state (its Handler), as the library code kept in this app uses it.
package app.dispatch

import android.os.Handler

class StateHolder(@JvmField val handler: Handler)

// Stands in for OkHttp's internal UTC time zone constant.
package t7

import java.util.TimeZone

object b_2 {
    val d: TimeZone = TimeZone.getTimeZone("GMT")
}

// Stand-in for the ad SDK: no ad ever fills, so every request ends in AdResult.Failed.
package ads

/** What an ad request ends in; the stand-in knows only the failure. */
sealed class AdResult {
    data class Failed(val message: String) : AdResult()
}

/** The result the view models build when the ad does not fill. */
fun AdResult(message: String): AdResult = AdResult.Failed(message)

/** Where an ad is shown; each placement is one ad slot, [title] is shown while it "plays". */
enum class AdPlacement(val title: String) {
    UNLOCK_ARTWORK("解锁画作"),
    SUMMON_RARE("召唤稀有剪影"),
    CONTINUE("续命 +30s"),
}

/** The ad manager; it never fills, and the view models answer "广告暂不可用，请稍后再试" themselves. */
class AdManager

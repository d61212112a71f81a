package rank

import cn.valviren.shiguangtujian.data.remote.RankItem

/** The leaderboard list: loading, failed to load, or loaded (possibly empty). */
sealed class RankState {
    object Loading : RankState()
    class Error : RankState()
    data class Success(val items: List<RankItem>) : RankState()
}

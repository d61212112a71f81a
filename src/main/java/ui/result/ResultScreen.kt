/*
 * Renders the end-of-round panel: the score in large type, a strip of species newly unlocked this
 * round (or a retry hint when there are none), and the action buttons. Every action goes out
 * through a callback parameter, so the composable keeps no state and the caller decides what
 * replay, upload, leaderboard, ad bonus and going home do. Colors and text styles come from the
 * LocalAppColors and LocalAppTokens composition locals.
 */
package ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valviren.shiguangtujian.data.Species
import ui.theme.LocalAppColors
import ui.theme.LocalAppTokens
import ui.species.SpeciesImage
import ui.common.FilledActionButton
import ui.common.OutlinedActionButton

@Composable
fun ResultScreen(
    score: Int,
    newSpecies: List<Species>,
    adBonusAvailable: Boolean,
    onWatchAd: () -> Unit,
    onReplay: () -> Unit,
    onBackHome: () -> Unit,
    onUpload: () -> Unit,
    onLeaderboard: () -> Unit,
) {
    // Both locals are read once here and shared by every surface, text and badge below.
    val colors = LocalAppColors.current
    val tokens = LocalAppTokens.current
    Surface(
        color = tokens.scrim,
        contentColor = tokens.accentColor,
        shape = RoundedCornerShape(24.dp),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            androidx.compose.material3.Text("本局结束", style = colors.titleStyle)
            androidx.compose.material3.Text(
                text = score.toString(),
                color = tokens.numberColor,
                fontSize = 48.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
            androidx.compose.material3.Text("本局得分", style = colors.labelStyle)
            // Only emptiness decides this branch, so an empty list shows the retry hint and no
            // icon row.
            if (newSpecies.isNotEmpty()) {
                androidx.compose.material3.Text(
                    text = "新点亮 ${newSpecies.size} 种剪影",
                    color = tokens.subtitleColor,
                    modifier = Modifier.padding(top = 12.dp),
                    style = colors.hintStyle,
                )
                Row(
                    Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // At most six species are drawn. With ten new species the header above still
                    // reports 10, but only the first six icons appear. Each is a 40dp badge
                    // framing a 30dp image above its name.
                    for (s in newSpecies.take(6)) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            androidx.compose.foundation.layout.Box(
                                modifier = Modifier.size(40.dp).background(tokens.badgeColor, RoundedCornerShape(10.dp)),
                                contentAlignment = Alignment.Center,
                            ) {
                                SpeciesImage(s, modifier = Modifier.size(30.dp), color = tokens.accentColor)
                            }
                            androidx.compose.material3.Text(
                                text = s.name,
                                style = colors.labelStyle,
                            )
                        }
                    }
                }
            } else {
                androidx.compose.material3.Text(
                    text = "本局没有新剪影，再试试看～",
                    modifier = Modifier.padding(top = 12.dp),
                    style = colors.labelStyle,
                )
            }
            // The ad-bonus button appears only while the caller passes true, so hiding it after
            // the bonus is used is up to the caller.
            if (adBonusAvailable) {
                FilledActionButton("看广告续命 +30s", onWatchAd, Modifier.padding(top = 12.dp))
            }
            FilledActionButton("再来一局", onReplay, Modifier.padding(top = 8.dp))
            Row(
                Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Equal weights of 1f split the row's width evenly between the upload and
                // leaderboard buttons.
                OutlinedActionButton("上传分数", onUpload, Modifier.weight(1f))
                OutlinedActionButton("排行榜", onLeaderboard, Modifier.weight(1f))
            }
            // BackHomeButton is a RowScope extension, and TextButton's content lambda supplies
            // that scope, so it can be called here.
            TextButton(onClick = onBackHome) {
                BackHomeButton()
            }
        }
    }
}

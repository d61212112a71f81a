/*
 * Draws the score panel. On one side is a column with the saved high score and, when there is one,
 * the nickname. On the other is a fixed-width button that asks the view model to upload. The
 * values come in as State objects, so reading them here recomposes the panel whenever they change.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.ui.FilledActionButton
import app.ui.theme.MutedText

@Composable
internal fun ScoreScreenContent(
    viewModel: ScoreViewModel,
    score: State<Int>,
    nickname: State<String>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(text = "我的最高分", color = MutedText, style = MaterialTheme.typography.bodySmall)
            Text(
                text = score.value.toString(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            )

            // An empty nickname, which is the initial value ScoreViewModel gives its nickname
            // flow, hides this line completely.
            if (nickname.value.isNotEmpty()) {
                Text(
                    text = "昵称：${nickname.value}",
                    color = MutedText,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        FilledActionButton(
            actionLabel = "上传分数",
            onClick = remember(viewModel, score) { { viewModel.submitScore() } },
            modifier = Modifier.width(150.dp)
        )
    }
}

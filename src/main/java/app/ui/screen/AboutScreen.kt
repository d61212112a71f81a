/*
 * Shows the about page: a header row with a back button, then the launcher icon, app name and
 * installed version, then one clickable row per agreement. Tapping a row hands that row's title
 * and asset file name to onOpen. The screen opens nothing itself.
 */
package app.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.valviren.shiguangtujian.R

/** The about page: the app's icon, name and version, and its agreements opened by [onOpen](title, file). */
@Composable
fun AboutScreen(onBack: () -> Unit, onOpen: (String, String) -> Unit) {
    val context = LocalContext.current
    // Reads versionName from this app's own installed package on every composition. Flag 0 asks
    // for no extra package details.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // statusBarsPadding keeps the back button and title below the system status bar.
        Row(Modifier.statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            Text("关于", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.headlineSmall)
        }
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon is decorative, hence no content description, and has a fixed 88 dp size.
            Image(painterResource(R.mipmap.ic_launcher), contentDescription = null, modifier = Modifier.size(88.dp))
            Text(stringResource(R.string.app_name), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleLarge)
            Text("版本 $version", Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodyMedium)
        }
        // Each pair is (label shown, asset file name), and both go to onOpen. Adding an agreement
        // means adding one pair here.
        for ((title, file) in listOf("用户协议" to "user.html", "隐私政策" to "privacy.html")) {
            // clickable comes before padding in the modifier chain, so the whole padded row takes
            // the tap, not just the text.
            Text(
                title,
                Modifier.fillMaxWidth().clickable { onOpen(title, file) }.padding(horizontal = 24.dp, vertical = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            // A divider follows every row, the last one included.
            HorizontalDivider()
        }
    }
}

package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** The app's theme (DynamicColorSchemes.DynamicMaterialTheme) around a screen's content. */
@Composable
fun FludTheme(content: @Composable () -> Unit) = appThemeHost(content)

/**
 * DynamicColorSchemes.DynamicMaterialTheme under the night mode of the "theme" setting (ThemePreferences: 0 light,
 * 1 dark, 2 the system's), which AppCompat's default night mode (FludApplication.applyTheme) would have put in the
 * configuration the theme reads; the activities here are ComponentActivities.
 */
@Composable
fun appThemeHost(content: Any) {
    val settings by ThemePreferences.themeSettings(LocalContext.current).collectAsState()
    val configuration = LocalConfiguration.current
    val night = when (settings.themeMode) {
        1 -> Configuration.UI_MODE_NIGHT_YES
        2 -> configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        else -> Configuration.UI_MODE_NIGHT_NO
    }
    val themed = remember(configuration, night) {
        Configuration(configuration).apply { uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or night }
    }
    CompositionLocalProvider(LocalConfiguration provides themed) {
        DynamicColorSchemes.DynamicMaterialTheme(0, content, currentComposer, false)
    }
}

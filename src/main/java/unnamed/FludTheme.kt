package unnamed

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The app's Material 3 theme from the saved theme settings (ThemePreferences): light, dark or the system's; the
 * wallpaper's colours (use_dynamic_color, Android 12+); the black variant of dark (dark_theme_style 3).
 */
@Composable
fun FludTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val settings by ThemePreferences.themeSettings(context).collectAsState()
    val dark = when (settings.themeMode) {
        1 -> true
        2 -> isSystemInDarkTheme()
        else -> false
    }
    val dynamic = settings.useDynamicColors && Build.VERSION.SDK_INT >= 31
    var scheme = when {
        dynamic && dark -> dynamicDarkColorScheme(context)
        dynamic -> dynamicLightColorScheme(context)
        dark -> darkColorScheme()
        else -> lightColorScheme()
    }
    if (dark && settings.darkThemeStyle == 3) {
        scheme = scheme.copy(background = Color.Black, surface = Color.Black)
    }
    MaterialTheme(colorScheme = scheme, content = content)
}

/*
 * Robolectric test that FludTheme's primary colour follows the theme preferences. hostedPrimary
 * reloads ThemePreferences, hosts FludTheme in a fresh activity and captures the primary colour as
 * ARGB. Expected values come from the material colour utilities or the default scheme. The @After
 * hook clears the preferences and reloads, so cached settings do not leak into other tests.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.SchemeVibrant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicColorSchemesTest {
    /**
     * A getter, so the application is fetched on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetSettings() {
        PreferenceUtils.getDefaultPreferences(app).edit().clear().commit()
        ThemePreferences.reload(app)
    }

    /** The primary colour a screen hosted in the app's theme (FludTheme) gets. */
    private fun hostedPrimary(): Int {
        // The settings are cached, so without this reload the values written just before would not
        // be seen.
        ThemePreferences.reload(app)
        var primary = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The colour is captured during composition, which idle then runs.
        activity.setContent { FludTheme { primary = MaterialTheme.colorScheme.primary.toArgb() } }
        shadowOf(Looper.getMainLooper()).idle()
        return primary
    }

    @Test
    fun seedColourAndPaletteStyleGiveTheSchemeMaterialComputesElseTheDefaults() {
        PreferenceUtils.getDefaultPreferences(app).edit().putString("theme", "0").commit()
        // With theme "0" and no colour source set, the primary must match the default light
        // scheme's, converted through ColorSchemeFactory.toArgb.
        assertEquals(ColorSchemeFactory.toArgb(DynamicColorSchemes.DEFAULT_LIGHT_SCHEME.primary.value.toLong()), hostedPrimary())

        val seed = 0xFF8E24AA.toInt()
        PreferenceUtils.getDefaultPreferences(app).edit().putString("color_source", "2").putInt("seed_color", seed)
            .putInt("palette_style", 3).commit()
        // Colour source "2" with palette style 3 is expected to give the vibrant scheme of the
        // seed: light, contrast 0.0.
        val vibrant = SchemeVibrant(Hct.fromInt(seed), false, 0.0)
        assertEquals(MaterialDynamicColors().primary().getArgb(vibrant), hostedPrimary())

        // the dark setting takes the dark scheme of the same seed
        PreferenceUtils.getDefaultPreferences(app).edit().putString("theme", "1").commit()
        // Seed and palette style stay as set above; only the dark flag changes to true.
        assertEquals(MaterialDynamicColors().primary().getArgb(SchemeVibrant(Hct.fromInt(seed), true, 0.0)), hostedPrimary())
    }
}

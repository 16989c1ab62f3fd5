/*
 * Robolectric test of BaseThemedActivity through the subclass Screen: the theme comes from the
 * "theme" preference, the service is bound while the activity is started and unbound at stop, and
 * a local shutdown broadcast finishes the activity. The service is built without create, and its
 * LocalBinder is registered under the service's component name so bindService hands that instance
 * back.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextThemeWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseThemedActivityTest {
    /**
     * Counts calls to onBindingLost; the test expects exactly one once the activity is set up and
     * bound.
     */
    class Screen : BaseThemedActivity() {
        var connects = 0

        override fun onBindingLost() {
            connects++
        }
    }

    @Test
    fun takesTheSavedThemeHoldsTheServiceWhileStartedAndClosesOnShutdown() {
        val app = RuntimeEnvironment.getApplication()
        // "1" is expected to select FludFixedDarkTheme.
        PreferenceUtils.getDefaultPreferences(app).edit().putString("theme", "1").commit()
        // the settings are cached for the process; an earlier test may have read them
        ThemePreferences.reload(app)
        val service = Robolectric.buildService(TorrentDownloaderService::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.welvano.flud.TorrentDownloaderService"), TorrentDownloaderService.LocalBinder(service))

        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The theme resource id the activity set is read through its shadow.
        assertEquals(R.style.FludFixedDarkTheme, Shadow.extract<ShadowContextThemeWrapper>(screen).callGetThemeResId())
        assertTrue(screen.isServiceBound)
        assertSame(service, screen.downloaderService)
        assertEquals(1, screen.connects)

        // Stopping must unbind and pass the activity's own connection to unbindService.
        controller.stop()
        assertFalse(screen.isServiceBound)
        assertTrue(shadowOf(app).unboundServiceConnections.contains(screen.serviceConnection))

        // Sent after stop, so the shutdown receiver must still be registered then for the activity
        // to finish.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.welvano.flud.LOCAL_SHUTDOWN"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}

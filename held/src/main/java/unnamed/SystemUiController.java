/*
 * Changes system bar and keyboard state for a window by setting or clearing the decor view's
 * system UI visibility bits and window flags. applyFlags and removeFlags walk the type bits and
 * handle bits 1, 2 and 8; bit 8 goes to the keyboard holder passed in with the window.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemUiController extends InsetsControllerBase {
    public final TaggedHolder controller;
    public final Window window;

    public SystemUiController(Window window, TaggedHolder controller) {
        this.window = window;
        this.controller = controller;
    }

    public final void addSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    @Override
    public final void applyFlags(int types) {
        // Walks the ten single bits 1 through 512. Bit 1 adds SYSTEM_UI_FLAG_FULLSCREEN (4), bit 2
        // adds SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and bit 8 hides the keyboard. Example: types 3
        // ORs in 4, then 2.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((types & type) != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 8) {
                            ((MultiTypeHolder) this.controller.target).hideKeyboard();
                        }
                    } else {
                        addSystemUiFlags(2);
                    }
                } else {
                    addSystemUiFlags(4);
                }
            }
        }
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void enableImmersiveMode() {
        // Tags the decor view, then swaps SYSTEM_UI_FLAG_IMMERSIVE (2048) for
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096).
        this.window.getDecorView().setTag(356039078, 2);
        clearSystemUiFlags(2048);
        addSystemUiFlags(4096);
    }

    @Override
    public final void removeFlags(int types) {
        // Mirrors applyFlags: bit 1 also clears the window's FLAG_FULLSCREEN (1024), and bit 8
        // moves focus through the holder instead of hiding the keyboard.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((types & type) != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 8) {
                            ((MultiTypeHolder) this.controller.target).focusView();
                        }
                    } else {
                        clearSystemUiFlags(2);
                    }
                } else {
                    clearSystemUiFlags(4);
                    this.window.clearFlags(1024);
                }
            }
        }
    }

    /**
     * When enabled, it swaps FLAG_TRANSLUCENT_STATUS for FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and
     * sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192). When disabled, it only clears that light flag
     * and leaves the window flags as they are.
     */
    @Override
    public final void setTransparentStatusBar(boolean enabled) {
        if (enabled) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
            return;
        }
        clearSystemUiFlags(8192);
    }
}

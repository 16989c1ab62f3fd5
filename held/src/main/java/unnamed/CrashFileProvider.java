/*
 * Supplies the directories that crash reporting uses for each kind of file, together with its
 * current CrashSettings.
 */
package unnamed;

import java.io.File;

public interface CrashFileProvider
{
    File getCrashDir();
    
    File getMetaDir();
    
    File getNativeDir();
    
    CrashSettings getSettings();
    
    File getReportsDir();
    
    File getSessionDir();
    
    File getTempDir();
}

/*
 * Indexes schema migrations by start version and then by end version. The inner TreeMap keeps end
 * versions in ascending order. Constructor kind 1 builds an access-ordered outer map, so each get
 * moves that start version to the end of iteration; the other kinds keep insertion order.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer
{
    public final LinkedHashMap migrations;
    
    public MigrationContainer(final byte b) {
        switch (b) {
            default: {
                this.migrations = new LinkedHashMap();
                return;
            }
            case 1: {
                this.migrations = new LinkedHashMap(0, 0.75f, true);
                return;
            }
            case 2: {
                this.migrations = new LinkedHashMap();
                return;
            }
        }
    }
    
    public final void addMigration(final SchemaMigration migration) {
        final byte start = migration.startVersion;
        final byte end = migration.endVersion;
        final Integer value = (int)start;
        final LinkedHashMap migrations = this.migrations;
        Object value2;
        if ((value2 = migrations.get(value)) == null) {
            value2 = new TreeMap();
            migrations.put(value, value2);
        }
        final TreeMap treeMap2 = (TreeMap)value2;
        final Integer value3 = (int)end;
        // A second migration with the same start and end versions logs a warning and then replaces
        // the earlier one.
        if (treeMap2.containsKey(value3)) {
            Log.w("ROOM", "Overriding migration " + treeMap2.get(value3) + " with " + migration);
        }
        treeMap2.put(value3, migration);
    }
}

/*
 * Abstract class that adds nothing to SettingsItemBase, so subclasses inherit its members
 * unchanged.
 */
package unnamed;

public abstract class BaseSettingsItem extends SettingsItemBase {
}

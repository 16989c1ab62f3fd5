/*
 * Renders one of five composable contents with the stored modifier, chosen by kind. Kinds 0 to 3
 * each call their own render function, and every other kind renders the empty content. The second
 * argument must be an Integer and is only null-checked. The changed flags passed on are fixed: 7
 * for kind 0 and 1 for the rest.
 */
package unnamed;

public final class SwitchableContent implements Function2 {
  public final byte kind;
  public final Modifier modifier;

  public SwitchableContent(Modifier modifier, int i, byte kind) { // Ignored int param
    this.kind = kind;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte kind = this.kind;
    Unit unit = Unit.INSTANCE;
    Modifier modifier = this.modifier;
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    switch (kind) {
      case 0:
        PanelContent.render(modifier, composer, ComposeUtils.updateChangedFlags(7));
        return unit;
      case 1:
        BoxLayout.box(modifier, composer, ComposeUtils.updateChangedFlags(1));
        return unit;
      case 2:
        StatusContent.render(modifier, composer, ComposeUtils.updateChangedFlags(1));
        return unit;
      case 3:
        ProgressContent.render(modifier, composer, ComposeUtils.updateChangedFlags(1));
        return unit;
      default:
        EmptyContent.render(modifier, composer, ComposeUtils.updateChangedFlags(1));
        return unit;
    }
  }
}

package unnamed;

import com.welvano.flud.FeedsMainActivity;
import com.welvano.flud.preferences.MainPreferenceActivity;

public final class ScreenTransitionSpec implements Function2 {
  public final byte kind;
  public final DensityScale density;

  public ScreenTransitionSpec(DensityScale density, byte b) {
    this.kind = b;
    this.density = density;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte kind = this.kind;
    DensityScale density = this.density;
    Transition transition = (Transition) obj;
    ((Integer) obj2).getClass();
    switch (kind) {
      case 0: {
        int marker = FeedsMainActivity.initMarker;
        transition.getClass();
        EnterTransition enter = EnterTransitions.slideIn(new DensityOffsetLambda(density, (byte) 2));
        TweenSpec tween = AnimationSpecs.tween(250, 2, new CubicBezierEasing(0.6F, 0.0F, 0.3F, 1.0F));
        SlideOffsetLambdas offsetLambda = new SlideOffsetLambdas((byte) 14);
        SlideOffset slideOffset = new SlideOffset(offsetLambda, (byte) 0);
        ExitTransition exit = new ExitTransition(new TransitionData(null, new Slide(slideOffset, tween), null, null, null, null, 125));
        return new ContentTransform(enter, exit);
      }
      default: {
        PreferenceActivityCompanion companion = MainPreferenceActivity.Companion;
        transition.getClass();
        EnterTransition enter = EnterTransitions.slideIn(new DensityOffsetLambda(density, (byte) 9));
        TweenSpec tween = AnimationSpecs.tween(250, 2, new CubicBezierEasing(0.6F, 0.0F, 0.3F, 1.0F));
        OffsetLambdas offsetLambda = new OffsetLambdas((byte) 5);
        SlideOffset slideOffset = new SlideOffset(offsetLambda, (byte) 0);
        ExitTransition exit = new ExitTransition(new TransitionData(null, new Slide(slideOffset, tween), null, null, null, null, 125));
        return new ContentTransform(enter, exit);
      }
    }
  }
}

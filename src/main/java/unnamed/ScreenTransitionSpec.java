/*
 * Builds the content transform for an animated screen change, with the kind byte choosing one of
 * two slide pairs. Both cases slide the incoming screen in through a density-aware offset lambda.
 * Both slide the outgoing one out with a tween built from 250, 2 and the same cubic easing. They
 * differ only in the lambda kinds used for each direction. The second argument must be an Integer
 * and is otherwise unused.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.ui.unit.Density;

import com.welvano.flud.preferences.MainPreferenceActivity;

public final class ScreenTransitionSpec implements Function2 {
  public final byte kind;
  public final Density density;

  public ScreenTransitionSpec(Density density, byte b) {
    this.kind = b;
    this.density = density;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte kind = this.kind;
    Density density = this.density;
    AnimatedContentTransitionScope transition = (AnimatedContentTransitionScope) obj;
    ((Integer) obj2).getClass();
    switch (kind) {
      case 0: {
        transition.getClass();
        EnterTransition enter = EnterTransitions.slideIn(new DensityOffsetLambda(density, (byte) 2));
        TweenSpec tween = AnimationSpecs.tween(250, 2, new CubicBezierEasing(0.6F, 0.0F, 0.3F, 1.0F));
        SlideOffsetLambdas offsetLambda = new SlideOffsetLambdas((byte) 14);
        ExitTransition exit = EnterTransitions.slideOut(offsetLambda, tween);
        return EnterTransitions.contentTransform(enter, exit);
      }
      // Every kind other than 0 takes this branch. It matches case 0 except for using offset
      // lambda kinds 9 and 5 instead of 2 and 14.
      default: {
        MainPreferenceActivity.Companion companion = MainPreferenceActivity.Companion;
        transition.getClass();
        EnterTransition enter = EnterTransitions.slideIn(new DensityOffsetLambda(density, (byte) 9));
        TweenSpec tween = AnimationSpecs.tween(250, 2, new CubicBezierEasing(0.6F, 0.0F, 0.3F, 1.0F));
        OffsetLambdas offsetLambda = new OffsetLambdas((byte) 5);
        ExitTransition exit = EnterTransitions.slideOut(offsetLambda, tween);
        return EnterTransitions.contentTransform(enter, exit);
      }
    }
  }
}

/*
 * Holds several independent groups of helpers that share no state. There is an integer offset sum,
 * and a parser that turns a JSON object's width, height and optional is_fluid_height into a
 * dramerex.s2, returning null on failure. Reflection locates the WebView class loader, and
 * createProviderFactoryHandler uses that loader to call a static factory. invokeUndispatched runs
 * a suspending block at once on the calling thread and turns its outcome into a returned value, a
 * suspension marker or a thrown error. The remaining instance methods swap, lazily set or
 * compare-and-set fields of zzcu, NodeLink and Holder objects through the updaters in
 * AtomicUpdaters.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

import com.welvano.flud.R;
import com.google.android.gms.internal.play_billing.zzcu;
import com.google.android.gms.internal.play_billing.zzcw;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.TimeoutCancellationException;

/*
 * What stays held of StatusBanners, whose class is src/main/java/unnamed/StatusBanners.java (the list's banners,
 * ConnectivityStatusContent and MemoryStatusScreen): the GMA ad-size parse, WebView class loader, coroutine
 * undispatched start and atomic-field helpers, which nothing in the app calls.
 */
public abstract class StatusBannersLibrary {
   // ConnectivityStatusContent and MemoryStatusScreen (the torrent list's banners and pages) are in
   // src/main/java/unnamed/StatusBanners.java; what follows stays held.
   public static int addOffsets(int base, int offset, int correction, int extra) {
      // Example: (10, 5, 3, 2) gives 10 + 5 - 3 + 2 = 14. This is plain int arithmetic, so it
      // wraps on overflow.
      return base + offset - correction + extra;
   }

   public static dramerex.s2 parseAdSize(JsonObjectReader json) {
      try {
         dramerex.pv1 companion = dramerex.pv1.a;
         // width and height are both required; any exception raised while reading them lands in
         // the catch below.
         int jsonWidth = json.get("width").getAsInt();
         int jsonHeight = json.get("height").getAsInt();
         JsonValue fluidHeightValue = json.get("is_fluid_height");
         // A missing is_fluid_height key counts as false.
         boolean jsonIsFluidHeight = fluidHeightValue != null ? fluidHeightValue.getAsBoolean() : false;
         return new dramerex.s2(jsonWidth, jsonHeight, jsonIsFluidHeight);
      } catch (Exception e) {
         // Failures are not thrown. The exception's message, or its class name when the message is
         // null, is appended to the collector's messages for this exception, and null is returned,
         // so callers must handle a null size.
         ArrayList messages = CloseableUtils.collector(e).messages;
         String message = e.getMessage();
         messages.add(message == null ? e.getClass().getName() : message);
         return null;
      }
   }

   public static InvocationHandler createProviderFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      // The class is looked up without being initialized, in WebView's class loader rather than
      // the app's. The result of the static no-arg factory is cast to InvocationHandler, and
      // reflection failures propagate as the declared checked exceptions.
      return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, getWebViewClassLoader()).getDeclaredMethod("createWebViewProviderFactory", null).invoke(null, null);
   }

   public static ClassLoader getWebViewClassLoader() {
      // From API 28 the loader comes from ActivityStatsHelper. Older releases fall through to
      // reflection on WebView's static getFactory.
      if (Build.VERSION.SDK_INT >= 28) {
         return ActivityStatsHelper.getWebViewClassLoader();
      }

      Object factory;
      try {
         Method getFactory = WebView.class.getDeclaredMethod("getFactory", null);
         // getFactory is not public, so access checks are switched off before it is invoked
         // statically.
         getFactory.setAccessible(true);
         factory = getFactory.invoke(null, null);
      } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
         // Reflection failures are handed to throwWrapped; null is returned only if that call
         // returns normally.
         TinkKeySerialization.throwWrapped(e);
         return null;
      }

      // The loader that defined the provider factory's own class is the one returned.
      return factory.getClass().getClassLoader();
   }

   /**
    * Invokes unparkWaitingCoroutine with (block, coroutine) directly on the calling thread, then
    * drives coroutine to completion from the value it returns. COROUTINE_SUSPENDED is returned
    * when the block suspends or the coroutine still waits for children. A successful final state
    * is unboxed and returned, and a failed state has its cause thrown. Passing countOrElement as
    * true turns off the timeout exception below.
    */
   public static final Object invokeUndispatched(CoroutineContinuation coroutine, boolean countOrElement, Object block, Function2 unparkWaitingCoroutine) {
      try {
         Object result;
         try {
            if (false) {
               throw (DispatchException) null;
            }

            // Functions that are not BaseContinuationImpl go through DispatchUtils.invokeWrapped.
            // The rest get a two-argument arity check and are invoked directly.
            if (!(unparkWaitingCoroutine instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl)) {
               result = DispatchUtils.invokeWrapped(unparkWaitingCoroutine, block, coroutine);
            } else {
               TypeChecks.checkFunctionArity(2, unparkWaitingCoroutine);
               result = unparkWaitingCoroutine.invoke(block, coroutine);
            }
         } catch (DispatchException e) {
            Throwable cause;
            // A DispatchException completes the coroutine with its cause and rethrows that cause
            // instead of returning.
            coroutine.makeCompleting(new CompletedFailure(cause = e.a, false));
            throw cause;
         } catch (Throwable e) {
            // Any other throwable becomes a CompletedFailure result and goes through the same
            // completion path as a normal value.
            result = new CompletedFailure(e, false);
         }

         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            Object state = coroutine.makeCompletingOnce(result);
            // COMPLETING_WAITING_CHILDREN means completion is still pending on children, so the
            // caller gets COROUTINE_SUSPENDED, just as for a suspension.
            if (state != CoroutineResults.COMPLETING_WAITING_CHILDREN) {
               coroutine.afterCompletionUndispatched();
               if (state instanceof CompletedFailure) {
                  if (!countOrElement) {
                     Throwable cause = ((CompletedFailure) state).cause;
                     // A timeout of this very coroutine yields the block's own result
                     if (cause instanceof TimeoutCancellationException && ((TimeoutCancellationException) cause).a == coroutine) {
                        if (result instanceof CompletedFailure) {
                           throw ((CompletedFailure) result).cause;
                        }

                        return result;
                     }
                  }

                  // With countOrElement true, or with any other cause, the final state's cause is
                  // thrown, even when it came from a timeout.
                  throw ((CompletedFailure) state).cause;
               }

               // On success the completed state is unboxed into the plain result.
               result = CoroutineResults.unboxState(state);
               return result;
            }
         }

         return suspended;
      } catch (Throwable undeclared) {
         // sneakyRethrow itself throws, so the outer throw is never reached, and checked
         // throwables leave this method without being declared.
         throw sneakyRethrow(undeclared);
      }
   }

   public ExchangeState exchangeState(zzcu future) {
      ExchangeState tombstone = ExchangeState.TOMBSTONE;
      // Swaps in TOMBSTONE and returns the previous state, so any later caller sees TOMBSTONE
      // instead of the old value.
      return (ExchangeState) AtomicUpdaters.stateUpdater.getAndSet(future, tombstone);
   }

   public NodeLink exchangeWaiter(zzcu future) {
      NodeLink tombstone = NodeLink.TOMBSTONE;
      // Same swap, applied to the waiter field.
      return (NodeLink) AtomicUpdaters.waiterUpdater.getAndSet(future, tombstone);
   }

   public void setNext(NodeLink link, NodeLink next) {
      // lazySet returns nothing and cannot fail, unlike the compare-and-set helpers below.
      AtomicUpdaters.nextUpdater.lazySet(link, next);
   }

   public void setThread(NodeLink link, Thread thread) {
      AtomicUpdaters.threadUpdater.lazySet(link, thread);
   }

   public boolean compareAndSetState(zzcu future, ExchangeState expected, ExchangeState update) {
      // Each compare helper passes its matching updater and arguments to zzcw.a and returns that
      // call's boolean.
      return zzcw.a(AtomicUpdaters.stateUpdater, future, expected, update);
   }

   public boolean compareAndSetValue(Holder holder, Object expected, Object update) {
      return zzcw.a(AtomicUpdaters.valueUpdater, holder, expected, update);
   }

   public boolean compareAndSetNext(Holder holder, NodeLink expected, NodeLink update) {
      // Goes through waiterUpdater, with a Holder as the target.
      return zzcw.a(AtomicUpdaters.waiterUpdater, holder, expected, update);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

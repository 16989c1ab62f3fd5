/*
 * Suspend lambda that applies an encryption mode, key length and key type to a
 * TorrentDownloaderService's torrent session. create copies the three settings into a fresh
 * instance bound to the service; invoke builds that instance and runs its body straight away with
 * Unit.
 */
package unnamed;

import com.welvano.flud.TorrentDownloaderService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetEncryptionAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final byte keyType;
   public final byte keyLength;
   public final byte encryptionMode;
   public Object service;

   public SetEncryptionAction(byte encryptionMode, byte keyLength, byte keyType, Continuation completion) {
      super(2, completion);
      this.encryptionMode = encryptionMode;
      this.keyLength = keyLength;
      this.keyType = keyType;
   }

   @Override
   public final Continuation create(Object service, Continuation completion) {
      byte keyLength = this.keyLength;
      byte keyType = this.keyType;
      SetEncryptionAction action = new SetEncryptionAction(this.encryptionMode, keyLength, keyType, completion);
      action.service = service;
      return action;
   }

   @Override
   public final Object invoke(Object service, Object completion) {
      // The first argument must be a TorrentDownloaderService; anything else fails this cast
      // before the settings are applied.
      SetEncryptionAction action = (SetEncryptionAction)this.create((TorrentDownloaderService)service, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so its return is dropped and Unit is returned directly.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      TorrentDownloaderService service = (TorrentDownloaderService)this.service;
      // Rethrows if the resumed result carries a failure, before touching the session.
      ResultKt.throwOnFailure(result);
      service.getTorrentSession().setEncryption(this.encryptionMode, this.keyLength, this.keyType);
      return Unit.INSTANCE;
   }
}

/*
 * Packages one dispatch request as a Runnable. Each constructor stores only the owner and a
 * one-byte type tag. Later, run uses that tag to pick the event code it sends through the owner
 * host's controller dispatcher, always with a payload built from byte 28. Tags 1 and 2 address the
 * dispatcher's stored state target, resolved through targetOf; every other tag addresses
 * currentTarget(). The host is cast to TaskHost on each run, so it must be a TaskHost by the time
 * run executes.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
   public final TaskOwner holder;
   /**
    * Set once by a constructor and read only by run. Tags 3 and 4, and any value without a case,
    * can come only from the constructor that takes the tag directly.
    */
   public final byte type;

   /**
    * The name and the start and end times are not kept; tag 0 alone records which request this is.
    */
   public ActionRunnable(TaskOwner holder, String name, long start, long end) {
      super();
      this.type = 0;
      this.holder = holder;
   }

   /**
    * This overload and the next differ only in parameter order: int then long here gives tag 1,
    * and long then int there gives tag 2. Neither value is kept.
    */
   public ActionRunnable(TaskOwner holder, int count, long time) {
      super();
      this.type = 1;
      this.holder = holder;
   }

   public ActionRunnable(TaskOwner holder, long time, int count) {
      super();
      this.type = 2;
      this.holder = holder;
   }

   public ActionRunnable(TaskOwner holder, ContextInfo context, ConfigInfo config) {
      super();
      this.type = 5;
      this.holder = holder;
   }

   /**
    * The extra object is not stored, so the caller's tag alone decides the branch in run.
    */
   public ActionRunnable(TaskOwner holder, Object extra, byte type) {
      super();
      this.type = type;
      this.holder = holder;
   }

   @Override
   public final void run() {
      byte type = this.type;
      TaskOwner owner = this.holder;
      // Tags map to codes as follows: 0 gives 1016, 1 gives 1018, 2 gives 1021, 3 gives 1030, 4
      // gives 1015 and 5 gives 1017. Any other tag, for example 7, falls to the default branch and
      // sends 1019.
      switch(type) {
      case 0: {
         int ignored = ActionIds.value;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.currentTarget(), 1016, new ActionPayload((byte)28));
         break;
      }
      case 1: {
         int ignored = ActionIds.value;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.targetOf((ActionTarget)((TaskHost)owner.host).controller.dispatcher.state.target), 1018, new ActionPayload((byte)28));
         break;
      }
      case 2: {
         int ignored = ActionIds.value;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.targetOf((ActionTarget)((TaskHost)owner.host).controller.dispatcher.state.target), 1021, new ActionPayload((byte)28));
         break;
      }
      case 3: {
         int ignored = ActionIds.value;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.currentTarget(), 1030, new ActionPayload((byte)28));
         break;
      }
      case 4: {
         int ignored = ActionIds.value;
         int mode = TaskController.mode;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.currentTarget(), 1015, new ActionPayload((byte)28));
         break;
      }
      case 5: {
         int ignored = ActionIds.value;
         int mode = TaskController.mode;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.currentTarget(), 1017, new ActionPayload((byte)28));
         return;
      }
      default: {
         int ignored = ActionIds.value;
         ((TaskHost)owner.host).controller.dispatcher.dispatch(((TaskHost)owner.host).controller.dispatcher.currentTarget(), 1019, new ActionPayload((byte)28));
      }
      }

   }
}

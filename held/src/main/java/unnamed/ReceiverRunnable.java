/*
 * Defers one of two static calls on a held receiver to whoever runs it: mode 0 calls c, every
 * other mode calls b, each with the receiver as argument.
 */
package unnamed;

public final class ReceiverRunnable implements Runnable {

    public final byte method;
    public final com.inmobi.media.r3 receiver;

    public ReceiverRunnable(com.inmobi.media.r3 receiver, byte method) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        byte mode = this.method;
        com.inmobi.media.r3 the_receiver = this.receiver;
        switch (mode) {
            case 0:
                com.inmobi.media.r3.c(the_receiver);
                return;
            default:
                com.inmobi.media.r3.b(the_receiver);
                return;
        }
    }
}

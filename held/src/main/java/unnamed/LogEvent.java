/*
 * Immutable event record holding a timestamp, type, app and device, plus log and rollouts that may
 * be null. toBuilder turns it back into a mutable LogEventBuilder. equals and hashCode cover all
 * six fields and treat the two optional ones as null-safe.
 */
package unnamed;

public final class LogEvent extends Event {

    public final String type;

    public final AppInfo app;

    public final DeviceInfo device;

    public final LogInfo log;
    public final RolloutsInfo rollouts;
    public final long timestamp;

    public LogEvent(long timestamp, String type, AppInfo app, DeviceInfo device, LogInfo log, RolloutsInfo rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    public final LogEventBuilder toBuilder() {
        LogEventBuilder builder = new LogEventBuilder();
        // Fields are copied by reference, so the builder shares the same app, device, log and
        // rollouts objects as this event.
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof Event) {
            LogEvent that = (LogEvent) ((Event) o);

            long timestamp = that.timestamp;
            // type, app and device are compared by calling equals on this instance's fields
            // directly, so they must be non-null here or a NullPointerException follows.
            if (this.timestamp == timestamp && this.type.equals(that.type) && this.app.equals(that.app) && this.device.equals(that.device)) {
                LogInfo log = that.log;
                LogInfo thisLog = this.log;
                if ((thisLog == null) ? (log == null) : thisLog.equals(log)) {
                    RolloutsInfo rollouts = that.rollouts;
                    RolloutsInfo thisRollouts = this.rollouts;
                    return (thisRollouts == null) ? (rollouts == null) : thisRollouts.equals(rollouts);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timestamp = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves. For example,
        // 0x100000002 gives 1 ^ 2 = 3.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        // Each field is mixed in turn by multiplying by 1000003 and XORing the next hash. The
        // order follows the fields that equals checks, and null log or rollouts add 0.
        int hash = ((((((result ^ 1000003) * 1000003) ^ this.type.hashCode()) * 1000003) ^ this.app.hashCode()) * 1000003) ^ this.device.hashCode();
        LogInfo log = this.log;
        hash = (hash * 1000003) ^ ((log == null) ? 0 : log.hashCode());
        RolloutsInfo rollouts = this.rollouts;
        return (hash * 1000003) ^ ((rollouts == null) ? 0 : rollouts.hashCode());
    }

    @Override
    public final String toString() {
        // Prints every field, with the class labelled Event.
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}

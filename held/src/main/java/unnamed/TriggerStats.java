package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.util.List;

public final class TriggerStats extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LAST_SHOWN_AT_FIELD_NUMBER = 2;
    public static final int LAST_TRIGGERED_AT_FIELD_NUMBER = 3;
    public static final int TRIGGERED_COUNT_FIELD_NUMBER = 1;
    private static final TriggerStats DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private Internal.ProtobufList lastShownAt_ = GeneratedMessageLite.emptyProtobufList();
    private Timestamp lastTriggeredAt_;
    private long triggeredCount_;

    static {
        TriggerStats triggerStats = new TriggerStats();
        DEFAULT_INSTANCE = triggerStats;
        GeneratedMessageLite.registerDefaultInstance(TriggerStats.class, triggerStats);
    }

    public static TriggerStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TriggerStats getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void addAllLastShownAt(Iterable iterable) {
        Internal.ProtobufList protobufList = this.lastShownAt_;
        if (!protobufList.isModifiable()) {
            this.lastShownAt_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
        AbstractMessageLite.addAll(iterable, this.lastShownAt_);
    }

    public final void addLastShownAt(Timestamp timestamp) {
        Internal.ProtobufList protobufList = this.lastShownAt_;
        if (!protobufList.isModifiable()) {
            this.lastShownAt_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
        this.lastShownAt_.add(timestamp);
    }

    public final void clearLastShownAt() {
        this.lastShownAt_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                Object newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0003\u0002\u001b\u0003\u1009\u0000", new Object[]{"bitField0_", "triggeredCount_", "lastShownAt_", Timestamp.class, "lastTriggeredAt_"});
                return newMessageInfo;
            case NEW_MUTABLE_INSTANCE:
                return new TriggerStats();
            case NEW_BUILDER:
                return new TriggerStatsBuilder(getDefaultInstance());
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(getDefaultInstance());
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final List getLastShownAtList() {
        return this.lastShownAt_;
    }

    public final Timestamp getLastTriggeredAt() {
        Timestamp timestamp = this.lastTriggeredAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public final long getTriggeredCount() {
        return this.triggeredCount_;
    }

    public final boolean hasLastTriggeredAt() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setLastTriggeredAt(Timestamp timestamp) {
        this.lastTriggeredAt_ = timestamp;
        this.bitField0_ |= 1;
    }

    public final void setTriggeredCount(long triggeredCount) {
        this.triggeredCount_ = triggeredCount;
    }
}

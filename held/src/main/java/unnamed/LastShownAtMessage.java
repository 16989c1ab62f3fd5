package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.List;

public final class LastShownAtMessage
extends GeneratedMessageLite
implements MessageLiteOrBuilder
{
	private static final LastShownAtMessage DEFAULT_INSTANCE;
	public static final int LAST_SHOWN_AT_FIELD_NUMBER = 1;
	private static volatile Parser PARSER;
	private Internal.ProtobufList lastShownAt_ = emptyProtobufList();

	static {
		LastShownAtMessage lastShownAtMessage = new LastShownAtMessage();
		DEFAULT_INSTANCE = lastShownAtMessage;
		GeneratedMessageLite.registerDefaultInstance(LastShownAtMessage.class, lastShownAtMessage);
	}

	public static LastShownAtMessage defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static LastShownAtMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final void addAllLastShownAt(ArrayList values){
		Internal.ProtobufList list = this.lastShownAt_;
		boolean mutable = list.isModifiable();
		if (!mutable)
		{
			list = GeneratedMessageLite.mutableCopy(list);
			this.lastShownAt_ = list;
		}
		AbstractMessageLite.addAll(values, list);
		}


	public final void addLastShownAt(Timestamp timestamp2)
	{
		Internal.ProtobufList protobufList = this.lastShownAt_;
		boolean m = protobufList.isModifiable();

		if (!m){
			protobufList = (Internal.ProtobufList) GeneratedMessageLite.mutableCopy(protobufList);
			this.lastShownAt_ = (Internal.ProtobufList) protobufList;
		}
		this.lastShownAt_.add(timestamp2);
	}

	public final void clearLastShownAt() {

		this.lastShownAt_ = GeneratedMessageLite.emptyProtobufList();
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument, Object extra) {
		switch (method){
			case NEW_MUTABLE_INSTANCE:
			return (Object) new LastShownAtMessage();
			case NEW_BUILDER:
				return (Object) new LastShownAtBuilder(LastShownAtMessage.defaultInstance());
			case BUILD_MESSAGE_INFO:

				Object[] objects = new Object[2];
				objects[0] = "lastShownAt_";
				objects[1] = Timestamp.class;
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;
			case GET_PARSER:
				Parser parser3 = (Parser) PARSER;
				if (parser3 == null)
				{
					Class<LastShownAtMessage> lockClass = LastShownAtMessage.class;
					synchronized (lockClass) {
						Parser parser2 = PARSER;
						if (parser2 == null)
						{
							parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
							PARSER = parser2;
						}
						return (Object) parser2;
					}
				}

				return (Object) parser3;


			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			default:

				break;
		}
		throw null;
	}

	final public List getLastShownAtList()
	{
		return this.lastShownAt_;
	}
}

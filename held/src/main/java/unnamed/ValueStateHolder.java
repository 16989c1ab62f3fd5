package unnamed;

/**
 * DraggableState backed by three snapshot booleans, all starting false. isDragging reads the first
 * one. drag runs a DragBlock in a coroutine scope, and mapValue converts floats through the
 * supplied mapper.
 */
public final class ValueStateHolder implements DraggableState {
    public final UnaryFunction mapper;
    public final FloatMapper floatMapper;
    public final SnapshotRegistry registry;
    public final ParcelableMutableState isDraggingState;
    public final ParcelableMutableState secondState;
    public final ParcelableMutableState thirdState;

    public ValueStateHolder(UnaryFunction mapper) {
        this.mapper = mapper;
        this.floatMapper = new FloatMapper(this);
        this.registry = new SnapshotRegistry();
        Boolean bool = Boolean.FALSE;
        this.isDraggingState = PermissionChecker.mutableStateOf(bool);
        this.secondState = PermissionChecker.mutableStateOf(bool);
        this.thirdState = PermissionChecker.mutableStateOf(bool);
    }

    @Override
    public final boolean isDragging() {
        return ((Boolean) this.isDraggingState.getValue()).booleanValue();
    }

    @Override
    public final Object drag(MutatePriority priority, Function2 block, ContinuationImpl continuation) {
        // A COROUTINE_SUSPENDED result is passed up so the caller suspends. Any other result is
        // replaced by Unit.
        Object result = CoroutineScopeUtils.runInScope(new DragBlock(this, priority, block, null, (byte) 14), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final float mapValue(float value) {
        // The float is boxed for the mapper, which must return a Number. Any other type throws
        // ClassCastException.
        return ((Number) this.mapper.invoke(value)).floatValue();
    }
}

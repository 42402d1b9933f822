package threading;

/** The lock MainThread holds as a static field. */
public final class Lock {
}

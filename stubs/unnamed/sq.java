package unnamed;

/**
 * Stand-in for a library base class of ClassRegistry, under its short name; nothing is called on
 * it.
 */
public abstract class sq {
}

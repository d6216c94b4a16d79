package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment, which Glide's with() overloads name; none is used
 * here.
 */
public class Fragment {
}

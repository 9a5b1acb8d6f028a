/*
 * Stand-in for the support library's Fragment (not served as a usable jar): the framework
 * Fragment under the support library's package.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}

/*
 * Stand-in for the old support library's Fragment, which isn't served: Ion 2.2.1 names it in an
 * overload of Ion.with, so javac needs the type to choose among the overloads. Nothing creates it.
 */
package android.support.v4.app;

public class Fragment {
}

/*
 * Stand-in for RxJava's Action1 under its obfuscated name: call(Object).
 */
package d.c;

import rx.functions.Action1;

public interface b_2 extends Action1<Object> {
}

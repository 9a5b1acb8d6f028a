/*
 * Stand-in for RxJava's Schedulers under its obfuscated name: c() is io().
 */
package d.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class d_2 {
    private d_2() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}

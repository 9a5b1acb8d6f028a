/*
 * Stand-in for RxAndroid's AndroidSchedulers under its obfuscated name: a() is mainThread().
 */
package d.a.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

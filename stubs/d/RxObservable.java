/*
 * Stand-in for RxJava's Observable under its obfuscated names, as the API methods of that form
 * return it: b(scheduler) is subscribeOn, a(scheduler) observeOn and a(onNext, onError)
 * subscribe. It hands on to an rx.Observable.
 */
package d;

import d.c.b_2;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public final class RxObservable<T> {
    private final Observable<T> observable;

    public RxObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public RxObservable<T> b(Scheduler scheduler) {
        return new RxObservable<>(observable.subscribeOn(scheduler));
    }

    public RxObservable<T> a(Scheduler scheduler) {
        return new RxObservable<>(observable.observeOn(scheduler));
    }

    public Subscription a(b_2 onNext, b_2 onError) {
        return observable.subscribe(onNext::call, onError::call);
    }
}

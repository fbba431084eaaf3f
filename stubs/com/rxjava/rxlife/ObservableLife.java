// Stands in for RxLife's lifecycle-bound Observable (com.rxjava.rxlife.ObservableLife), which no registry
// serves: it delivers on the main thread and stops delivering when its owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** An Observable bound to a lifecycle owner; subscribe with (onNext, onError) or an observer, on the main thread. */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream.observeOn(AndroidSchedulers.mainThread());
        this.owner = owner;
    }

    /**
     * Returns nothing, where RxLife hands back the Disposable.
     */
    public void subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        stopOnDestroy(upstream.subscribe(onNext, onError));
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.doOnSubscribe(this::stopOnDestroy).subscribe(observer);
    }

    private void stopOnDestroy(Disposable disposable) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}

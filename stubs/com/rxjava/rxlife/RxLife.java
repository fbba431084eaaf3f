// Stands in for RxLife's converter factory (com.rxjava.rxlife.RxLife), which no registry serves: it
// ties an rxjava3 Observable to a lifecycle owner (see ObservableLife).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/** Makes converters for Observable.to(...). */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}

// Stands in for RxLife's converter factory (com.rxjava.rxlife.h_2), which no registry serves: it
// ties an rxjava3 Observable to a lifecycle owner (see f_2).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/** Makes converters for Observable.to(...). */
public final class h_2 {

    private h_2() {
    }

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}

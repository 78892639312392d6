/*
 * An RxJava Observer whose callbacks all do nothing, used where a subscription needs no results
 * and no error handling.
 */
package network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptySubscriber<T> : Observer<T> {
    override fun onSubscribe(disposable: Disposable) {
    }

    override fun onNext(t: T & Any) {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onComplete() {
    }
}

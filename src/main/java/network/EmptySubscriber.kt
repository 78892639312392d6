package network

import h7.m_2
import k7.b_2

/**
 * Observer that ignores every signal, for calls whose result is not needed.
 */
class EmptySubscriber<T> : m_2<T> {
    override fun onSubscribe(disposable: b_2) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onComplete() {
    }
}

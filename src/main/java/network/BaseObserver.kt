/*
 * Base RxJava Observer for API calls that forwards each value to onSuccess. It turns any error
 * into an ApiError through ApiErrorMapper for onFailure, which by default lets ErrorHandler show
 * it. The subscription is added to an optional CompositeDisposable on onSubscribe. That link is
 * cut again by finish after a value, an error or completion.
 */
package network

import error.ApiError
import error.ApiErrorMapper
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.EndConsumerHelper
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM> @JvmOverloads constructor(
    private var compositeDisposable: CompositeDisposable? = null,
) : Observer<VM> {

    var disposable: Disposable? = null
        private set

    /**
     * Accepts the subscription only if EndConsumerHelper.validate allows it, then registers it for group disposal and
     * runs onBefore.
     */
    override fun onSubscribe(disposable: Disposable) {
        if (EndConsumerHelper.validate(this.disposable, disposable, this::class.java)) {
            compositeDisposable?.add(disposable)
            this.disposable = disposable
            onBefore()
        }
    }

    override fun onNext(value: VM & Any) {
        // finish runs after every value, so for a stream with several items the disposable leaves
        // the composite after the first one. onSuccess still runs for the later items.
        onSuccess(value)
        finish()
    }

    override fun onError(throwable: Throwable) {
        // The raw throwable is mapped before onFailure, so subclasses only ever see an ApiError,
        // which may be null.
        val error = ApiErrorMapper.fromThrowable(throwable)
        onFailure(error)
        throwable.printStackTrace()
        finish()
    }

    override fun onComplete() {
        finish()
    }

    fun onBefore() {}

    abstract fun onSuccess(value: VM)

    open fun onFailure(error: ApiError?) {
        ErrorHandler.handleError(error)

        uploadErrorMessage(error)
    }

    private fun finish() {
        disposable?.let {
            if (compositeDisposable != null) {
                // delete only removes the disposable from the composite without disposing it, so
                // the stream that has already ended is not disposed a second time.
                compositeDisposable!!.delete(it)
            }
            // Dropping the reference makes later finish calls skip the composite entirely.
            compositeDisposable = null
        }
    }

    fun uploadErrorMessage(error: ApiError?) {
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            error?.printStackTrace(pw)
            pw.flush()
            pw.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

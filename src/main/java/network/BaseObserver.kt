package network

import error.ApiError
import error.ApiErrorMapper
import h7.m_2
import k7.a_2
import k7.b_2
import v7.e_2
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM> @JvmOverloads constructor(
    private var compositeDisposable: a_2? = null,
) : m_2<VM> {

    var disposable: b_2? = null
        private set

    /**
     * Accepts the subscription only if e_2.c allows it, then registers it for group disposal and
     * runs onBefore.
     */
    override fun onSubscribe(disposable: b_2) {
        if (e_2.c(this.disposable, disposable, this::class.java)) {
            compositeDisposable?.b(disposable)
            this.disposable = disposable
            onBefore()
        }
    }

    /**
     * Each value triggers finish, so one value ends tracking in the composite.
     */
    override fun onNext(value: VM) {
        onSuccess(value)
        finish()
    }

    /**
     * The throwable is mapped to an ApiError before onFailure, which by default shows a message
     * through ErrorHandler.
     */
    override fun onError(throwable: Throwable) {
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

    /**
     * Removes the disposable from the composite and drops the reference, so later calls do nothing
     * more.
     */
    private fun finish() {
        disposable?.let {
            if (compositeDisposable != null) {
                compositeDisposable!!.a(it)
            }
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

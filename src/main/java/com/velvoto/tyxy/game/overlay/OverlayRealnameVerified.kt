/*
 * Shows a real-name form that checks a name and ID number and sends them to VerifiedRepository for
 * verification. onInit starts a background thread that reads a comma-separated word list and a
 * surname list from assets. The word list feeds NameTextWatcher, which clears the name field
 * whenever it contains a listed word. A submit click validates the fields locally and runs
 * RealNameHelper.adultCheck before subscribing VerifyResponseCallback. That callback reports 0
 * through resultCallback and closes the overlay two seconds after a successful response.
 */
package com.velvoto.tyxy.game.overlay

import callback.ResultCallback
import analytics.AppTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import toolkit.ToastUtils
import com.mivono.base.ui.BaseActivity
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayRealnameVerifiedBinding
import com.velvoto.tyxy.game.helper.RealNameHelper
import com.velvoto.tyxy.game.model.Resp
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.BaseObserver
import notify.IdChecker
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread
import app.api2.VerifiedRepository

class OverlayRealnameVerified(private val resultCallback: ResultCallback<Int>? = null) :
    BaseFragment<OverlayRealnameVerifiedBinding>() {

    /**
     * Written by the loader thread and read on the main thread; while it is still null,
     * containsBlockedWord returns false, so names typed before loading finishes are not filtered.
     */
    private var blockedWords: List<String>? = null
    private var surnames: List<String>? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OverlayRealnameVerifiedBinding {
        return OverlayRealnameVerifiedBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        context?.let {
            thread {
                try {
                    //时间统计
                    val time = System.currentTimeMillis()
                    val open: InputStream = it.assets.open("words.txt")
                    val bytes: ByteArray = open.readBytes()
                    open.close()

                    val openX: InputStream = it.assets.open("xing.txt")
                    //姓
                    surnames = openX.readBytes().decodeToString().replace("\r", "").split("\n")
                    openX.close()

                    //文字分隔为List
                    blockedWords =
                        bytes.decodeToString().split(',')
                            .sortedWith(LengthComparator())
                    //打印获取字符串的时间
                    println("userTime:${System.currentTimeMillis() - time}")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        binding?.apply {
            iconImage.setOnClickListener(this@OverlayRealnameVerified)
            closeImage.setOnClickListener(this@OverlayRealnameVerified)
            nameEdit.addTextChangedListener(NameTextWatcher(this, this@OverlayRealnameVerified))
        }
    }

    override fun onClickView(v: View?) {
        if (v?.id == R.id.divider) {
            showFragment(OverlayMinorTips {
            })
        } else if (v?.id == R.id.logoImage) {
            binding?.apply {
                val userName = nameEdit.text.trim().toString()
                val userId = idEdit.text.trim().toString()
                if (userName.isEmpty()) {
                    ToastUtils.showShort("")
                    return
                }
                // The name only has to be non-blank after trimming, while the ID must pass
                // IdChecker.validator before any network call is made.
                if (!IdChecker.validator.isValid(userId)) {
                    ToastUtils.showShort("")
                    return
                }
                // requireActivity throws if the fragment is detached; a host that is not a
                // BaseActivity makes the click do nothing.
                val baseActivity = requireActivity() as? BaseActivity ?: return
                // A true result from adultCheck stops submission before the request; the same
                // check runs again after a successful response.
                if (RealNameHelper.adultCheck(userId, baseActivity)) {
                    return
                }
                val observer = VerifyResponseCallback(baseActivity, disposable, userId, userName, this@OverlayRealnameVerified)
                VerifiedRepository.verifyIdCard(userName, userId).subscribe(observer)
                // Close is disabled while the request is in flight; VerifyResponseCallback
                // re-enables it on failure or error, but on success it stays disabled until the
                // overlay closes.
                binding?.closeImage?.isClickable = false
            }
        }
    }

    /**
     * Casts each element to String, so it only works on string lists and throws ClassCastException
     * otherwise.
     */
    private class LengthComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as String).length, (o2 as String).length)
        }
    }

    private class VerifyResponseCallback(
        private val activity: BaseActivity,
        loadingDialog: CompositeDisposable?,
        private val idNumber: String,
        private val name: String,
        private val verified: OverlayRealnameVerified
    ) :
        BaseObserver<Resp?>(loadingDialog) {
        override fun onSuccess(resp: Resp?) {
            resp?.message?.let {
                ToastUtils.showShort(it)
            }
            // Also catches a null response or a null success flag, treating both as failure.
            if (resp?.success != true) {
                val binding = verified.binding
                binding?.closeImage?.isClickable = true
                return
            }
            AppTracker.trackStatus("", "")
            if (RealNameHelper.adultCheck(idNumber, activity)) {
                return
            }
            // Runs in the fragment's lifecycleScope, so if the fragment is destroyed within the
            // two seconds the coroutine is cancelled and neither back(0) nor close runs.
            verified.lifecycleScope.launch {
                delay(2000)//延迟2秒执行
                verified.resultCallback?.back(0)
                verified.close()
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            val binding = verified.binding
            binding?.closeImage?.isClickable = true
        }
    }

    class NameTextWatcher(
        private val binding: OverlayRealnameVerifiedBinding,
        private val father: OverlayRealnameVerified
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isEmpty()) return
            //带有敏感词
            if (father.containsBlockedWord(s)) {
                ToastUtils.showShort("")
                // Clearing the text fires afterTextChanged again with an empty Editable, which the
                // check above returns from early.
                binding.nameEdit.setText("")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onDestroyView() {
        blockedWords = null
        super.onDestroyView()
    }

    private fun containsBlockedWord(p0: CharSequence): Boolean {
        blockedWords?.forEach {
            // Empty entries, such as one after a trailing comma in the file, are skipped because
            // every CharSequence contains the empty string and would always match.
            if (it == "") return@forEach
            if (p0.contains(it)) {
                return true
            }
        }
        return false
    }
}

/*
 * Lets the user enter an invite code and submit it through CooperationApi.bindMaster. The bt
 * button reaches submitInviteCode through click(), which checks the field and sends the request.
 * On success it shows a toast and calls the optional BackCallback given at construction, while the
 * back image and the title close the screen.
 */
package com.velvoto.tyxy.game.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.api.CooperationApi
import toolkit.ToastUtils

import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentFillcodeBinding

import network.BaseObserver

import callback.BackCallback

import error.ApiError

class FillCodeFragment(private val callback: BackCallback? = null) :
    AdaptBaseFragment<FragmentFillcodeBinding>(), View.OnClickListener {

    companion object {
        fun createInstance(callback: BackCallback?): FillCodeFragment {
            return FillCodeFragment(callback)
        }
    }

    private fun submitInviteCode() {
        val inviteCode = binding?.ed?.text.toString()
        // An empty code never reaches the server; the user only sees a prompt.
        if (!TextUtils.isEmpty(inviteCode)) {
            CooperationApi.bindMaster(inviteCode).subscribe(object :
                BaseObserver<String?>(disposable) {
                override fun onSuccess(t: String?) {
                    ToastUtils.showShort("绑定成功！")
                    // callback is null when none was passed, and then success only shows the
                    // toast.
                    callback?.back()
                }

                override fun onFailure(error: ApiError?) {
                    // The base handling runs first, then the error's displayMessage is shown as a
                    // toast.
                    super.onFailure(error)
                    ToastUtils.showShort(error?.displayMessage)
                }
            })
        } else {
            ToastUtils.showShort("请输入邀请码")
        }

    }

    override fun bindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentFillcodeBinding {
        return FragmentFillcodeBinding.inflate(inflater, container, false)
    }

    override fun click(view: View?) {
        when (view?.id) {
            R.id.backImage,
            R.id.title_text -> {
                close()
            }
            R.id.bt -> {
                submitInviteCode()
            }
        }
    }

    override fun onInit() {
        binding?.run {
            activity?.let { activity ->
                (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    AlienScreeUtils.getSafeTopInset(activity)

                toolbar.backImage.layoutParams = (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)
            }
            toolbar.titleText.text = "填写邀请码"
            toolbar.backImage.setOnClickListener(this@FillCodeFragment)
            // Without this listener the bt branch in click() would never run.
            bt.setOnClickListener(this@FillCodeFragment)
        }
    }

}

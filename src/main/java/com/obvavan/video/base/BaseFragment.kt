/*
 * Base fragment that wires up view binding, a lazily created view model, optional EventBus
 * registration and a reusable loading dialog. onCreateView inflates the binding through
 * getViewBinding. onViewCreated styles the status bar for top-level fragments, then runs initView,
 * initObserver and initData in that order. When useEventBus is true, the fragment is registered on
 * the default EventBus from onStart to onStop. onDestroyView dismisses the dialog and clears the
 * binding, so binding is valid only between onCreateView and onDestroyView.
 */
package com.obvavan.video.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.R
import org.greenrobot.eventbus.EventBus

/**
 * Fragment 基类
 * 提供 ViewBinding、ViewModel、EventBus（按需）、统一初始化流程
 * @param VB ViewBinding 子类
 * @param VM BaseVM 子类
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseVM>(private val vmClass: Class<VM>) : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    /**
     * Scoped to this fragment and created on first access, using vmClass to pick the type.
     */
    protected val vm: VM by lazy { ViewModelProvider(this)[vmClass] }

    /**
     * Created by the first showLoading call, reused afterwards, and dropped in onDestroyView.
     */
    private var loadingDialog: Dialog? = null

    /** 是否注册 EventBus，默认不注册，子类按需覆盖为 true */
    open fun useEventBus(): Boolean = false

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** 初始化 View */
    open fun initView() {}

    /** 观察数据，由子类覆盖 */
    open fun initObserver() {}

    /** 初始化数据 */
    open fun initData() {}

    /** 状态栏是否深色字体，默认 true，子类按需覆盖 */
    open fun isStatusBarDarkFont(): Boolean = true

    override fun onStart() {
        super.onStart()
        // useEventBus must return the same value here and in onStop, or registration and
        // unregistration fall out of step.
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, mirroring registration after super.onStart.
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initView()
        // Observers are set up before initData, so results produced by loading data are observed.
        initObserver()
        initData()
    }

    private fun initImmersionBar() {
        // Nested fragments leave the status bar to their parent.
        if (parentFragment != null) return //嵌套fragment不在设置
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(isStatusBarDarkFont())
            .init()
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the fragment's view.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
        _binding = null
    }

    /** Activity 跳转 */
    fun <T : Activity> startActivity(clazz: Class<T>, block: Intent.() -> Unit = {}) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val intent = Intent(requireContext(), clazz)
        // Lets the caller add extras or flags; the default block leaves the intent unchanged.
        intent.block()
        startActivity(intent)
    }

    /** 显示加载对话框 */
    protected fun showLoading(str: String = "加载中...", isCancel: Boolean = false) {
        // Checked before requireContext, which would throw on a detached fragment.
        if(!isAdded){
            return
        }
        // An already visible dialog keeps its current text.
        if (loadingDialog?.isShowing == true) return
        if (loadingDialog == null) {
            loadingDialog = Dialog(requireContext(), R.style.dialog).apply {
                setContentView(R.layout.dialog_loading)
                // Applied only when the dialog is first built, so a later call with a different
                // isCancel does not change it. For example, showLoading(isCancel = true) followed
                // later by showLoading(isCancel = false) still allows an outside touch to cancel.
                setCanceledOnTouchOutside(isCancel)
            }
        }
        // Text and rotation are reset on every show, because the dialog instance is reused.
        loadingDialog?.findViewById<TextView>(R.id.content_tv)?.text = str
        loadingDialog?.findViewById<ImageView>(R.id.loading_iv)?.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
        )
        loadingDialog?.show()
    }

    /** 隐藏加载对话框 */
    protected fun hideLoading() {
        // Keeps the instance so the next showLoading can reuse it.
        loadingDialog?.dismiss()
    }
}

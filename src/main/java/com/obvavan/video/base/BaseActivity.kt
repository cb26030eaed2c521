/*
 * Gives subclassing activities one start-up sequence: onCreate builds the subclass's view binding,
 * sets its root as the content view, makes the status bar transparent with the font shade
 * isStatusBarDarkFont picks, registers with the default EventBus when useEventBus allows, then
 * calls initView and initData in that order. The ViewModel is created on first access, scoped to
 * this activity, from the class given to the constructor.
 */
package com.obvavan.video.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 * Activity 基类
 * 提供 ViewBinding、ViewModel、EventBus（按需）、统一初始化流程
 * @param VB ViewBinding 子类
 * @param VM BaseVM 子类
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseVM>(private val vmClass: Class<VM>) : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    protected val vm: VM by lazy { ViewModelProvider(this)[vmClass] }

    /** 是否注册 EventBus，默认不注册，子类按需覆盖为 true */
    open fun useEventBus(): Boolean = false

    abstract fun getViewBinding(): VB

    /** 初始化 View */
    open fun initView() {}

    /** 初始化数据 */
    open fun initData() {}

    /** 状态栏是否深色字体，默认 true，子类按需覆盖 */
    open fun isStatusBarDarkFont(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(isStatusBarDarkFont())
            .init()
        // onDestroy calls useEventBus again to decide whether to unregister, so an override must
        // return the same value for the activity's whole life.
        if (useEventBus()) EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Activity 跳转 */
    fun <T : Activity> startActivity(clazz: Class<T>, block: Intent.() -> Unit = {}) {
        startActivity(Intent(this, clazz).apply(block))
    }

    /** 读取 String 类型的 extra，没有时返回空串 */
    fun getStringExtra(name: String): String = intent.getStringExtra(name) ?: ""
}

package com.tv.base.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** An activity whose content is the layout layoutId, reached through its binding. */
abstract class BaseDBActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B

    abstract val layoutId: Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
    }
}

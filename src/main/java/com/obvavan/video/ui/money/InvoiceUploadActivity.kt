package com.obvavan.video.ui.money

import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import coil.load
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityInvoiceUploadBinding
import com.obvavan.video.ui.common.copyToCache
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.UploadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发票上传：选择图片，上传后由 UploadPicCallback 回调 showSelectedFile 显示
 */
class InvoiceUploadActivity :
    BaseActivity<ActivityInvoiceUploadBinding, BaseVM>(BaseVM::class.java) {

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) upload(uri)
    }

    override fun getViewBinding(): ActivityInvoiceUploadBinding =
        ActivityInvoiceUploadBinding.inflate(layoutInflater)

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSelect.setOnClickListener { pickImage.launch("image/*") }
    }

    private fun upload(uri: Uri) {
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) { copyToCache(uri, "invoice.jpg") }
            if (file == null) {
                AppUtils.showToast("读取图片失败")
                return@launch
            }
            UploadUtils.uploadMultiple(listOf(file), UploadPicCallback(this@InvoiceUploadActivity))
        }
    }

    fun showSelectedFile(uri: Uri) {
        binding.ivInvoice.visibility = View.VISIBLE
        binding.ivInvoice.load(uri)
        binding.tvUrl.text = uri.toString()
    }
}

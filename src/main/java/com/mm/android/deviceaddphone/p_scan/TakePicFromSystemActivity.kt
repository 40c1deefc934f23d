/*
 * Scans a QR code and returns its saved capture and parsed serial to the calling screen. onCreate
 * wires the scanner view to this activity as its decode listener. onResultUpdated saves the
 * captured bitmap to the external cache and starts an async parse that fills qrSn. The confirm
 * button returns both values as result extras, and the retry button hides the result views and
 * scans again.
 */
package com.mm.android.deviceaddphone.p_scan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.care.common.utils.StatusBarUtils
import com.mm.android.deviceaddmoudle.databinding.ActivityTakePicScanQrcodeBinding
import com.mm.android.dhqrscanner.ScanResult2
import listener.ScanResultListener
import qrcode.QrCodeParser
import java.io.File

class TakePicFromSystemActivity:BaseActivity(), ScanResultListener {

    /**
     * NONE skips locking, since binding is first touched in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTakePicScanQrcodeBinding.inflate(layoutInflater)
    }

    /**
     * imagePath and qrSn stay null until a scan succeeds, and qrSn also stays null until the async
     * parse calls back.
     */
    private var imagePath:String? = null
    private var qrSn:String? = null
    override fun initImmerse(): Boolean {
        return false
    }

    override fun initImmersionBar(color: Int, isDark: Boolean, fitWindow: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this,Color.BLACK,true,true)
        initScanner()
        bindClickListeners()
    }

    private fun bindClickListeners(){
        binding.imageFirst.setOnClickListener {
            finish()
        }
        // The confirm button may send a null QRSn if parseAsync has not finished yet.
        binding.linearFirst.setOnClickListener {
            val intent = Intent()
            intent.putExtra("picUrl",imagePath)
            intent.putExtra("QRSn",qrSn)
            setResult(RESULT_OK,intent)
            finish()
        }

        // The retry button undoes the visibility changes made in onResultUpdated.
        binding.linearSecond.setOnClickListener {
            binding.scannerView.startScanning()
            binding.linearFirst.visibility = View.GONE
            binding.linearSecond.visibility = View.GONE
            binding.textSecond.visibility = View.GONE
        }
    }

    private fun initScanner(){
        binding.scannerView.setScanInRect(true)
        binding.scannerView.setDecodeListener(this)
        binding.scannerView.bindActivity(this);
        // Asks for the bitmap in results, which onResultUpdated requires before accepting a scan.
        binding.scannerView.setScanRetBitmap(true)
        binding.textFirst.text = intent.getStringExtra("deviceAuthCode")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.scannerView.unbindActivity(this);
    }

    /**
     * Finishing on stop means leaving the screen discards any pending scan without setting a
     * result.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    override fun onResultUpdated(scanResult: ScanResult2?) {
        // A result counts only if it has both text and bitmap; otherwise scanning restarts.
        if (scanResult != null && scanResult.text != null && scanResult.bitmap != null) {
            //图片识别成功
            binding.linearFirst.visibility = View.VISIBLE
            binding.linearSecond.visibility = View.VISIBLE
            binding.textSecond.visibility = View.VISIBLE
            val externalCacheDir: File = getExternalCacheDir()!!
            val absolutePath = externalCacheDir.absolutePath
            // The millisecond timestamp gives each capture its own file name.
            val picName = System.currentTimeMillis().toString()
            CommonHelper.savePhotoToLocal(File(absolutePath, picName).absolutePath, scanResult.bitmap)
            imagePath = "file://" + File(absolutePath, picName).absolutePath
            val qrContent = scanResult.text
            QrCodeParser.parseAsync(qrContent) {
                qrSn = it.sn
            }
        }else{
            binding.scannerView.startScanning()
        }
    }

}

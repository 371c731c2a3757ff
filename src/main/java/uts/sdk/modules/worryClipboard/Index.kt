/*
 * Exposes clipboard operations as top-level functions that forward to one shared MyClipboard, with
 * the Base64 and bitmap helpers it uses. Callbacks pass straight through and receive
 * ClipboardResult objects built by funCallResult. Images cross this boundary as Base64 PNG text.
 */
package uts.sdk.modules.worryClipboard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import io.dcloud.uts.UTSAndroid
import java.io.ByteArrayOutputStream

// ===== 全局工具函数（放在文件顶层）=====
// 定义 MyClipboard 对象
private val MyClipboardOb = MyClipboard(UTSAndroid.appContext!!)
// 提取 Bitmap 到 Base64 的转换函数
fun bitmaptoByte(bitmapData: Bitmap): String {
  val outputStream = ByteArrayOutputStream()
  bitmapData.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
  // Base64.DEFAULT wraps its output with line breaks, so the returned string contains newlines.
  val base64String = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
  return base64String
  }

fun base64ToBitmap(base64Data: String): Bitmap {
  val decodedString: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
  // decodeByteArray yields null for bytes that are not an image, so the !! throws; Base64.decode
  // throws on malformed input.
  return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)!!
}

// 提取 new ClipboardResult 对象到一个函数中
fun funCallResult(msg:String,data:String):ClipboardResult{
    return ClipboardResult(msg, data)
  }

/**
 * Returns the single MyClipboard built at file level from UTSAndroid.appContext, whose !! throws
 * if that context is still null when first used.
 */
fun getMyClipboardOb(): MyClipboard {
  return MyClipboardOb
}
  //复制
  fun ctrlC(data: String, callback: (result: ClipboardResult) -> Unit) {
    MyClipboardOb.copyClipboardData(data, callback); // 调用复制数据的方法
  }

  //粘贴
  fun ctrlV(callback: (result: ClipboardResult) -> Unit) {
    return MyClipboardOb.pasteClipboardData(callback); // 调用粘贴数据的方法
  }

  //复制图片
  fun ctrlCImg(base64: String ,callback: (result: ClipboardResult) -> Unit) {
    return MyClipboardOb.copyImage(base64 ,callback); // 调用复制图像的方法
  }

  //粘贴图片
  fun ctrlVImg(callback: (result: ClipboardResult) -> Unit) {
    return MyClipboardOb.pasteImage(callback); // 调用粘贴图像的方法
  }

  //清空剪贴板
  fun clearCV(callback: (result: ClipboardResult) -> Unit) {
    return MyClipboardOb.clearClipboardData(callback); 
  }

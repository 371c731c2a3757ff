/*
 * Wraps the system ClipboardManager to copy and paste plain text and images and to clear the
 * clipboard, reporting outcomes to a callback through funCallResult. A copied image is written as
 * a PNG in the app cache and placed on the clipboard as a FileProvider content URI. Pasting reads
 * the first clip item's URI through the content resolver and returns Base64 text.
 */
package uts.sdk.modules.worryClipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.core.content.FileProvider
import io.dcloud.uts.console
import java.io.File
import java.io.FileOutputStream

class MyClipboard (context: Context){
    lateinit var context: Context
    lateinit var myClipboardManager: ClipboardManager
    /**
     * The manager is looked up once from the given context and reused by every operation.
     */
    init{
        this.context = context
        this.myClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

      //复制文本
      public fun copyClipboardData(data: String, callback: (result: ClipboardResult) -> Unit) {
        val clipData: ClipData = ClipData.newPlainText("label", data)
        this.myClipboardManager.setPrimaryClip(clipData)
        // 调用回调函数表示操作完成
        callback(funCallResult("复制成功",data))
    }

    //粘贴纯文本
     public fun pasteClipboardData(callback: (result: ClipboardResult) -> Unit) {
      val myClipData: ClipData? = this.myClipboardManager.getPrimaryClip()
      if(myClipData != null && myClipData.getItemCount() > 0){
          // Only the first item is read; an item without text, such as a URI-only image clip, is
          // reported as empty.
          if(myClipData.getItemAt(0).getText() != null){
            val data: String = myClipData.getItemAt(0).getText().toString()
            // 调用回调函数并提供一个结果值
            callback(funCallResult("粘贴成功", data))
          }else{
            callback(funCallResult("剪切板是空的", ""))
          }
      }else{
        callback(funCallResult("剪切板是空的", ""));
      }
    }


    //清空剪贴板
    public fun clearClipboardData(callback: (result: ClipboardResult) -> Unit) {
      val myClipData: ClipData? = this.myClipboardManager.getPrimaryClip()
      if(myClipData != null && myClipData.getItemCount() > 0){
          // Clears only when a clip with items exists, otherwise the clipboard is left unchanged;
          // clearPrimaryClip requires API level 28 or higher.
          this.myClipboardManager.clearPrimaryClip()
          callback(funCallResult("清除剪切板成功", ""))
      }else{
        callback(funCallResult("剪切板是空的", ""))
      }
    }
  

    //复制图片 
    public fun copyImage(base64Data: String, callback: (result: ClipboardResult) -> Unit){
      try {
          
        val bitmap = base64ToBitmap(base64Data)
        
        // Each copy writes the same cache file, so a later image copy overwrites the file an
        // earlier clip's URI points to.
        val file = File(context.cacheDir, "copy_image.png")
        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.close()

        // 获取 FileProvider 应用程序的包名
        val packageName = this.context.getApplicationContext().getPackageName()

        // 获取文件的URI
        val imageUri = FileProvider.getUriForFile(context, "${packageName}.provider", file)      
        // 将图片URI复制到剪贴板
        val clipData = ClipData.newUri(this.context.getContentResolver(), "Image", imageUri)
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // or getUriForFile above throws and the catch reports failure.
        myClipboardManager.setPrimaryClip(clipData)

        // 调用回调函数表示操作完成
        callback(funCallResult("复制图片成功", "")) // 这里传空字符串是因为复制图片操作只返回一个结果值
      } catch (e: Throwable) {
         // 输出日志
        console.log(e); // 便于调试
        // Failures go to the callback with the failure label as msg and the exception text as
        // data.
        val msg = e.message ?: e.toString();
         // 调用回调函数
        callback(funCallResult("复制图片失败", msg));
      }
    
      }
      
      //粘贴图片
    public fun pasteImage(callback: (result: ClipboardResult) -> Unit){
      
      try {
        val contentResolver = this.context.getContentResolver()
        val myClipData: ClipData? = myClipboardManager.getPrimaryClip()
        if(myClipData != null && myClipData.getItemCount() > 0){
            // Only a URI item is treated as an image; a first item holding only text gives the
            // empty message.
            val myuri: Uri? = myClipData.getItemAt(0).getUri();
              if(myuri != null){
                  // 仅在能解析出 MIME 类型时读取图片
                  val type = contentResolver.getType(myuri)
                  // When getType returns null the paste is answered as failed.
                  if (type != null) {
                    // ImageDecoder needs API level 28; any read or decode error falls through to
                    // the catch.
                    val source = ImageDecoder.createSource(contentResolver,myuri)
                    val bitmap = ImageDecoder.decodeBitmap(source)                                       
                     // 将图片转换为 Base64
                    val data:String = bitmaptoByte(bitmap);
                
                     // 调用回调函数并提供一个结果值
                    callback(funCallResult("粘贴成功", data));
                  } else {
                    callback(funCallResult("粘贴失败", ""))
                  }
              }else{
                callback(funCallResult("剪切板是空的", ""))
              }     
        }else{
          callback(funCallResult("剪切板是空的", ""))  
        }
        
      } catch (e: Throwable) {
         // 输出日志
        console.log(e); // 便于调试
        // Here the exception text is sent as msg with empty data, unlike copyImage.
        val msg = e.message ?: e.toString();
        // 调用回调函数
        callback(funCallResult(msg, ""));
      }
    
    }


    

}

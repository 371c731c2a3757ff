package uni.UNI607E561

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import uts.sdk.modules.worryClipboard.base64ToBitmap
import uts.sdk.modules.worryClipboard.bitmaptoByte
import uts.sdk.modules.worryClipboard.ctrlC
import uts.sdk.modules.worryClipboard.ctrlCImg
import uts.sdk.modules.worryClipboard.ctrlV
import uts.sdk.modules.worryClipboard.ctrlVImg

/**
 * Native graphics mode lets bitmaps keep real pixels, so the colour read back can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipboardTest : AppTest() {
    @Test
    fun copiesAndPastesTextAndImages() {
        launch()
        val answers = ArrayList<String>()
        ctrlC("DD202506010001") { answers.add(it.msg + " " + it.data) }
        ctrlV { answers.add(it.msg + " " + it.data) }
        // The callbacks run before the calls return, so the answers arrive in call order.
        assertEquals(listOf("复制成功 DD202506010001", "粘贴成功 DD202506010001"), answers)

        val image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        var pasted = ""
        ctrlCImg(bitmaptoByte(image)) { answers.add(it.msg) }
        ctrlVImg { answers.add(it.msg); pasted = it.data }
        assertEquals("复制图片成功", answers[2])
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // An image is copied as a content URI to a cached PNG, not as raw bytes.
        assertEquals("content://com.zenmerel.app.provider/cache/copy_image.png", clip.getItemAt(0).uri.toString())
        assertEquals("粘贴成功", answers[3])
        val back = base64ToBitmap(pasted)
        // The pasted base64 decodes to the same 3×2 red bitmap, so the PNG round trip keeps both
        // size and colour.
        assertEquals(listOf(3, 2, Color.RED), listOf(back.width, back.height, back.getPixel(1, 1)))
    }
}

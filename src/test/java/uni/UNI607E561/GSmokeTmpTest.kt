package uni.UNI607E561

import org.junit.Test

class GSmokeTmpTest : AppTest() {
    @Test
    fun smoke() {
        launch()
        host.input("请输入手机号", "13800000004")
        host.click("获取验证码")
        host.settle()
        host.input("请输入验证码", server.lastCode("13800000004"))
        host.click("我已阅读并同意")
        host.click("登录")
        host.settle()
        println("ROUTE " + host.route + " TOASTS " + host.toasts)
        val node = host.findByClass("mb-2")!!
        host.fire(node, "click")
        println("CHOOSE " + host.chooseImageRequest?.count + " " + host.chooseImageRequest?.sourceType)
        val f = java.io.File.createTempFile("img", ".png"); f.writeBytes(byteArrayOf(1,2,3))
        host.answerChooseImage(listOf(f.path))
        host.settle()
        println("TOASTS2 " + host.toasts)
        println(dump().lines().filter { it.contains("image") }.joinToString("\n"))
        host.click("提交资料")
        host.settle()
        println("TOASTS3 " + host.toasts)
        clearToken()
        router.push(io.dcloud.uniapp.framework.extapi.NavigateToOptions(url = "/pages/settings/index"))
        host.settle()
        println("ROUTE4 " + host.pages)
    }
}

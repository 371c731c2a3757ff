/*
 * Handles the driver account flow: requesting an SMS code, looking up tenants by phone, logging
 * in, routing by certification status and logging out. Every login path stores the token and then
 * calls getDriverInfo, whose callback passes certificationStatus to permissionsJump to pick the
 * next page. checkTenantAndLogin saves the phone and captcha in storage so that
 * loginWithStoredInfo can finish the login after the tenant page. Most methods report a UTSError
 * with a toast and call the caller's callback, so the promise usually resolves and the page can
 * reset its UI.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 用户模块
 */
open class User {
  // 登录状态
  open var login_status: Boolean = true
  // 小程序版本
  open fun initAppVersion():Unit {
    // getAppBaseInfo(null) reads the app info synchronously, and "1.0.0" is used when appVersion
    // is null.
    var _data: GetAppBaseInfoResult = getAppBaseInfo(null)
    state.appVersion = _data.appVersion ?: "1.0.0"
  }
  // 初始化
  open fun init():UTSPromise<Unit> {
    // The version is read before the token check, so it is set on both branches. A null or empty
    // token goes to the login page; otherwise the driver info decides the page.
    return wrapUTSPromise(suspend w@{
      // 获取小程序版本
      initAppVersion();
      // 判断 token 是否存在
      if (((state.token == null) || (state.token == ""))) {
        // 用户未登录，默认跳转登录页面
        router.reLaunch(ReLaunchOptions(router.user["login"] as String))
      } else {
        try {
          // 根据用户角色与认证状态，判断跳转那个页面
          return@w getDriverInfo(fun(data):Unit{
            permissionsJump(data["certificationStatus"] as Number)
          }).await()
        }
        catch (e: Throwable) {
          // The error is only logged, so the init promise still resolves after a failure.
          console.error(e)
        }
      }
    })
  }
  
  /**
   * The callback always gets an array, empty when the response has no data, so callers can branch
   * on its length alone.
   */
  open fun getTenantListByPhone(phone:String, callbak:(UTSArray<UTSJSONObject>)->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      var _data = HttpRequest.post("/driver/personal/getListByPhone", _uO("phone" to phone)).await();
      // 返回数据
      var result = _data["data"] as UTSArray<UTSJSONObject>?;
      if (result != null) {
        callbak(result);
      } else {
        callbak(UTSArray<UTSJSONObject>());
      }
    })
  }
  
  /**
   * There is no catch here, so a failed request rejects the returned promise and the caller must
   * handle it.
   */
  open fun getTenantInfoById(tenantId:String):UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
      var _data = HttpRequest.post("/driver/tenant/getInfoById", _uO("tenantId" to tenantId)).await();
      console.log("租户信息", _data)
      return@w _data["data"] as UTSJSONObject;
    })
  }
  
  /**
   * The tenant count chooses the path. Two or more tenants open the tenant page, one tenant logs
   * in with that tenant's id, and none logs in without a tenantId.
   */
  open fun checkTenantAndLogin(phone:String, captcha:String, callbak:()->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        // 存储登录信息，用于可能的后续登录
        setStorageSync("tempLoginPhone", phone);
        setStorageSync("tempLoginCaptcha", captcha);
        try {
          // 1. 查询租户列表
          return@w getTenantListByPhone(phone, fun(lt){
            if(lt.length >= 2){
              // 多个租户，跳转到租户选择页面
              router.reLaunch(ReLaunchOptions(router.user["tenant"] as String));
              callbak();
            } else if(numberEquals(lt.length, 1)){
              // The id is turned into a string or null by toString_number_nullable before it is
              // sent and stored.
              var tenantId = toString_number_nullable(lt[0]["id"]);
              // 只有一个租户，直接登录
              login(_uO(
                "phone" to phone,
                "captcha" to captcha,
                "clientId" to Main.SYSTEM.clientID,
                "authType" to "PHONE",
                "loginType" to "DRIVER",
                "tenantId" to tenantId
              ), callbak)
              // login is not awaited, so the tenant id is stored while the login request is still
              // running.
              setTenantId(tenantId)
            } else {
              // 没有租户，不带租户ID直接登录
              login(_uO(
                "phone" to phone,
                "captcha" to captcha,
                "clientId" to Main.SYSTEM.clientID,
                "authType" to "PHONE",
                "loginType" to "DRIVER"
              ), callbak)
            }
          }).await()
        }
        catch (error: UTSError) {
          console.log(error, error.message);
          // Tenant lookup failures get a prefixed toast, and callbak still runs so the caller can
          // reset its state.
          showToast(ShowToastOptions(title = "获取租户列表失败：" + error.message, icon = "error"));
          callbak()
        }
      }
      catch (err: UTSError) {
        // The outer catch handles UTSErrors that escape the inner block, such as errors thrown
        // while saving the values to storage.
        showToast(ShowToastOptions(title = err.message, icon = "error"));
        callbak()
      }
    })
  }
  
  // 租户选择后的登录方法
  open fun loginWithStoredInfo(tenantId:String, callbak:()->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        try {
          // 获取存储的用户信息
          var phone = getStorageSync("tempLoginPhone") as String?;
          var captcha = getStorageSync("tempLoginCaptcha") as String?;
          // A missing or empty phone or captcha sends the user back to login. The finally block
          // still calls callbak after this early return.
          if (phone == null || phone == "" || captcha == null || captcha == "") {
            showToast(ShowToastOptions(title = "登录信息已过期，请重新登录", icon = "error"));
            router.reLaunch(ReLaunchOptions(router.user["login"] as String));
            return@w;
          }
          // 使用存储的信息进行登录
          var _data = HttpRequest.post("/driver/auth/login", _uO(
            "phone" to phone,
            "captcha" to captcha,
            "clientId" to Main.SYSTEM.clientID,
            "authType" to "PHONE",
            "loginType" to "DRIVER",
            "tenantId" to tenantId
          )).await();
          // The same login request as login() is used here, with the chosen tenantId added.
          var data = _data["data"] as UTSJSONObject;
          // 将token全局存储 用于下次免登录操作
          setToken(data["token"] as String);
          // 存储当前租户ID
          setTenantId(tenantId);
          // 清理临时存储的登录信息
          removeStorageSync("tempLoginPhone");
          // The temporary credentials are removed only after the token and tenant id have been
          // stored.
          removeStorageSync("tempLoginCaptcha");
          // 登录成功之后 需要判断当前司机的认证状态
          return@w getDriverInfo(fun(data):Unit{
            permissionsJump(data["certificationStatus"] as Number)
          }).await()
        }
        catch (error: UTSError) {
          // 清理可能存在的临时信息
          removeStorageSync("tempLoginPhone");
          // The credentials are also removed on failure, so a retry starts from the login page
          // with a new captcha.
          removeStorageSync("tempLoginCaptcha");
          showToast(ShowToastOptions(title = error.message, icon = "error"));
          // The 1500 ms delay lets the error toast show before the page is replaced.
          setTimeout(fun(){
            router.reLaunch(ReLaunchOptions(router.user["login"] as String));
          }, 1500);
        }
      }
      finally {
        // This runs on every exit, including the early return and the error path.
        callbak();
      }
    })
  }
  
  open fun login(params:UTSJSONObject, callcak:()->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        try {
          // params are sent as given, so the caller decides whether tenantId is included.
          val _data = HttpRequest.post("/driver/auth/login", params).await();
          var data = _data["data"] as UTSJSONObject;
          // 将token全局存储 用于下次免登录操作
          setToken(data["token"] as String);
          // 登录成功之后 需要判断当前司机的认证状态
          return@w getDriverInfo(fun(data){
            permissionsJump(data["certificationStatus"] as Number)
          }).await();
        }
        catch (error: UTSError) {
          showToast(ShowToastOptions(title = error.message, icon = "error"));
        }
      }
      finally {
        // callcak runs on success and on a handled error, so a loading state can always be
        // cleared.
        callcak();
      }
    })
  }
  
  // 权限跳转
  open fun permissionsJump(type:Number) {
    // A LOGIN status opens the home tab and, after 2000 ms, starts keep-alive with location
    // reporting as its callback. REGISTER and SUECCESS replace the stack with their pages. Any
    // other code does not navigate.
    if (numberEquals(type, PERMISSIONS_CODE["LOGIN"])) {
      router.switchTab(SwitchTabOptions(router.home["index"] as String));
      // 延迟启动保活并开始上报位置
      setTimeout(fun(){
        Main.KEEP_ALIVE.init(fun(){
          Main.BASE_API.startLocationReport()
        })
      }, 2000);
    } else if (numberEquals(type, PERMISSIONS_CODE["REGISTER"])) {
      router.reLaunch(ReLaunchOptions(router.user["register"] as String));
    } else if (numberEquals(type, PERMISSIONS_CODE["SUECCESS"])) {
      router.reLaunch(ReLaunchOptions(router.user["success"] as String));
    }
    // These two calls run whatever the status code is.
    Main.initCustomerServiceTel()
    Main.initTenantSettings()
  }
  
  /**
   * On a UTSError only a toast is shown and the callback is not called.
   */
  open fun getDriverStatisticsData(callbak:(UTSJSONObject)->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        val _data = HttpRequest.get("/driver/personal/statistics/today").await();
        callbak(_data["data"] as UTSJSONObject);
      }
      catch (error: UTSError) {
        showToast(ShowToastOptions(title = error.message, icon = "error"));
      }
    })
  }
  
  /**
   * Same pattern as the statistics call: the callback runs only on success.
   */
  open fun getDriverAccountInfo(callbak:(UTSJSONObject)->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        val _data = HttpRequest.get("/driver/personal/account").await();
        callbak(_data["data"] as UTSJSONObject);
      }
      catch (error: UTSError) {
        showToast(ShowToastOptions(title = error.message, icon = "error"));
      }
    })
  }
  
  open fun getDriverInfo(callbak:(UTSJSONObject)->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        val _data = HttpRequest.get("/driver/personal/info").await();
        // A response without data goes back to the login page and skips the callback, so
        // permissionsJump is not reached.
        if (_data["data"] == null) {
          router.reLaunch(ReLaunchOptions(router.user["login"] as String));
          return@w;
        }
        callbak(_data["data"] as UTSJSONObject);
      }
      catch (error: UTSError) {
        showToast(ShowToastOptions(title = error.message, icon = "error"));
      }
    })
  }
  
  /**
   * The boolean tells the caller whether the SMS request succeeded, for example so it can start a
   * countdown only on true.
   */
  open fun getCode(phone:String, callcak:(Boolean)->Unit):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        HttpRequest.get("/captcha/onSms", _uO("phone" to phone)).await();
        callcak(true);
      }
      catch (error: UTSError) {
        showToast(ShowToastOptions(title = error.message, icon = "error"));
        callcak(false);
      }
    })
  }
  
  /**
   * The server logout runs only when isHandle is true.
   */
  open fun loginOut(isHandle:Boolean):UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        if (isHandle) {
          try {
            HttpRequest.post("/driver/auth/logout").await();
          }
          catch (error: UTSError) {
            showToast(ShowToastOptions(title = error.message, icon = "error"));
          }
        }
      }
      finally {
        // Local cleanup and navigation are in finally, so they run even if the server logout
        // fails.
        stopLocationReport()
        clearToken();
        clearTenantId();
        clearTenantSettings();
        router.reLaunch(ReLaunchOptions(router.default_url));
      }
    })
  }
}

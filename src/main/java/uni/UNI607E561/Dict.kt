/*
 * Loads the car level and combo type lists from HTTP endpoints and serves them through
 * promise-returning companion functions. Each loader passes the response's data array to its
 * setter. On a UTSError it logs the error and sets an empty array instead, so its promise still
 * resolves. Getters use the cached state list when it is non-empty and fetch only otherwise, while
 * the refresh functions always fetch.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

open class Dict {

  companion object{
    fun initAllDicts(): UTSPromise<Unit> = wrapUTSPromise {
      // Both requests start before either is awaited, so they run concurrently, and each loader
      // catches its own UTSError.
      val initPromises = UTSPromise.all(
        _uA(
          initCarLevelDict(),
          initComboTypeDict()
        )
      )
      initPromises.await()
    }
    
    private fun initCarLevelDict(): UTSPromise<Unit> = wrapUTSPromise {
      try {
        val res = HttpRequest.get("/driver/common/dict/car_level").await()
        setCarLevelDict(res["data"] as UTSArray<UTSJSONObject>)
      } catch (e: UTSError) {
        console.error("初始化车型字典失败:", e.message)
        setCarLevelDict(UTSArray())
      }
    }
    
    private fun initComboTypeDict():UTSPromise<Unit> = wrapUTSPromise {
      try {
          val res = HttpRequest.get("/driver/common/dict/combo_type").await()
          setComboTypeDict(res["data"] as UTSArray<UTSJSONObject>)
      } catch (e: UTSError) {
          console.error("初始化套餐字典失败:", e.message)
          setComboTypeDict(UTSArray())
      }
    }

    // 安全获取车型字典
    fun getCarLevelDict(callback: (UTSArray<UTSJSONObject>) -> Unit): UTSPromise<Unit> = wrapUTSPromise {
      // An empty list counts as not loaded, so every call repeats the request while the list stays
      // empty.
      if (state.carLevelDict.length > 0) {
        callback(state.carLevelDict)
        return@wrapUTSPromise
      }
      
      initCarLevelDict().await()
      callback(state.carLevelDict)
    }

    // 安全获取套餐字典
    fun getComboTypeDict(callback: (UTSArray<UTSJSONObject>) -> Unit): UTSPromise<Unit> = wrapUTSPromise {
      if (state.comboTypeDict.length > 0) {
        callback(state.comboTypeDict)
        return@wrapUTSPromise
      }
      
      initComboTypeDict().await()
      callback(state.comboTypeDict)
    }
    
    // 刷新车型字典
    fun refreshCarLevelDict(): UTSPromise<Unit> = wrapUTSPromise {
      initCarLevelDict().await()
    }
    
    // 刷新套餐字典
    fun refreshComboTypeDict(): UTSPromise<Unit> = wrapUTSPromise {
      initComboTypeDict().await()
    }
  }
}
